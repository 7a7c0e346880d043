package com.TalreMex.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.MapsItems.ProductsDicValue;
import com.lordevex.wsMobile.responses.InformationResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Activity que crea el menu en el que se integraran todas las funcionalidades
 * móviles para el punto de venta.
 */
public class MenuBarActivity extends Activity {

	protected String emailUser = Labels.Empty.getValue();
	protected String emailPassword = Labels.Empty.getValue();
	protected String emailSubject = Labels.Empty.getValue();
	protected String emailMessage = Labels.Empty.getValue();
	StringBuilder logBuilder = new StringBuilder();

	// Objetos de comunicación y navegación
	Button taeButton;
	Button servicesButton;
	Button oServicesButton;
	Button reportButton;
	GestureDetector gestureDetector;
	ViewFlipper viewFlipper;
	Button menuButton;
	Button exitButton;
	RelativeLayout menuView;
	TextView titleView;
	RelativeLayout menuBar;
	// Barra inferior de opciones para el menú
	LinearLayout menuBar2;
	// Botón de ACERCA DE y MAS ACCIONES
	Button aboutButton;
	Button moreActionsButton;
	// Contexto a utilizar
	Context context;
	// Cuadro de diálogo de resultados y de logout
	AlertDialog resultDialog;
	// Cuadro de progreso con datos a mostrar al usuario
	ProgressDialog progressDialog;

	/**
	 * Oculta el teclado en pantalla de la actividad indicada
	 */
	static void hideKeyboard(MenuBarActivity activity) {
		// getCurrentFocus returns null when no view has focus; any failure here is ignored, so
		// hiding the keyboard never interrupts the caller.
		try {
			((InputMethodManager) activity
					.getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * The login response is held in NetworkUtils; it is null before login and after
	 * LogoutDialogListener clears it.
	 */
	public static InformationResponse getCurrentSession() {
		return NetworkUtils.labelResponse;
	}

	public static HashMap<Integer, List<ProductsDicValue>> getProductsMap() {
		return NetworkUtils.productsDic;
	}

	/**
	 * Muestra el menu
	 */
	public void showMenu() {
		// menuBar2 is left unchanged here; callers hide it themselves when needed.
		menuView.setVisibility(View.VISIBLE);
		viewFlipper.setVisibility(View.GONE);
		menuBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Muestra el mensaje de texto
	 * 
	 * @param text
	 *            Mensaje a mostrar
	 */
	public final void showToast(CharSequence text) {
		NetworkUtils.showToast(text, context);
	}

	/**
	 * Muestra el mensaje en un nuevo cuadro de diálogo
	 * 
	 * @param title
	 *            Título del mensaje
	 * @param text
	 *            Mensaje a mostrar
	 */
	public final void showMessage(String title, String text) {
		NetworkUtils.showMessageDialog(title, text, context);
	}

	/**
	 * Muestra el resultado en un cuadro de diálogo
	 * 
	 * @param text
	 *            Texto del resultado
	 * @param num
	 *            Folio a mostrar
	 * @param pin
	 *            Valor del PIN obtenido; vacío si la operación no fue exitosa
	 * @param ticket
	 *            Ticket de la operación
	 */
	public final void showResultDialog(String text, String num, String pin,
			String ticket) {
		// Infla la vista del resultado
		View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.result_notification, null);
		AlertDialog.Builder resultDialogBuilder = new AlertDialog.Builder(
				context);
		TextView num_Content = (TextView) view
				.findViewById(R.id.TranResulFolio);
		TextView pin_Content = (TextView) view.findViewById(R.id.TranResulTxt);
		Button mailButton = (Button) view.findViewById(R.id.btnAction);
		ImageView imgSuccess = (ImageView) view.findViewById(R.id.imgSuccess);
		// Establece datos obtenidos en los campos correspondientes
		pin_Content.setText(text);

		num_Content.setText(num);
		
		view.setBackgroundColor(Color.WHITE);
		resultDialogBuilder.setView(view);
		resultDialog = resultDialogBuilder.create();
		// An empty pin marks a failed operation (close button and fail image); any other pin
		// offers the ticket and shows the success image.
		if (pin.equals(Labels.Empty.getValue())) {
			mailButton.setText(Labels.Close.getValue());
			imgSuccess.setImageDrawable(getResources().getDrawable(
					R.drawable.sx_fail));
		} else {
			mailButton.setText(Labels.ViewTicket.getValue());
			imgSuccess.setImageDrawable(getResources().getDrawable(
					R.drawable.sx_success));
		}
		// The same listener is used in both cases and receives pin and ticket either way.
		mailButton.setOnClickListener(new ConfirmSendClickListener(this, pin,
				ticket));
		resultDialog.show();
	}

	/**
	 * Genera imagen del ticket generado por el punto de venta y la guarda en
	 * el almacenamiento externo.
	 * 
	 * @param ticket_title
	 *            texto del ticket
	 * @param template
	 *            nombre del archivo de la imagen
	 */
	public final void saveTicketAsImage(String ticket_title, String template) {

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView tv = new TextView(context);
		// Agrega 5 líneas vacías al inicio del texto del ticket
		logBuilder = new StringBuilder();
		// The leading lines are part of the text, so they count toward noOfLines and the image
		// height.
		logBuilder.append(Labels.Five_New_Lines.getValue());
		logBuilder.append(ticket_title);
		Paint paint = new Paint();
		Rect bounds = new Rect();
		for (String line : logBuilder.toString().split("\\n"))
			if (10 > line.length()) {
				paint.getTextBounds(line, 0, line.length(), bounds);
			}
		// The height allows 20 px per line plus one extra line. For example, text that splits into
		// 12 lines gives 13 * 20 = 260 px at a fixed width of 320 px. split drops trailing empty
		// strings, so trailing blank lines are not counted.
		int noOfLines = logBuilder.toString().split("\\n").length + 1;
		tv.setLayoutParams(lp);
		// Lines are counted on the text before this replacement, so the replacement does not
		// change the height.
		tv.setText(logBuilder.toString().replace(Labels.New_Line.getValue(),
				Labels.New_Line_Tab.getValue()));
		// The view is never attached to a window, so it is measured and laid out by hand. Without
		// this its size stays 0 and createBitmap rejects a zero width. The EXACTLY specs make the
		// measured size exactly 320 x noOfLines*20.
		tv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec
						.makeMeasureSpec(noOfLines * 20, View.MeasureSpec.EXACTLY));
		tv.layout(0, 0, 320, noOfLines * 20);
		tv.setBackgroundColor(Color.WHITE);
		tv.setTextColor(Color.BLACK);
		Bitmap bitmap = Bitmap.createBitmap(tv.getMeasuredWidth(),
				tv.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		tv.draw(canvas);
		// logBuilder is reused to build the path: external storage directory, slash, template,
		// then the ticket extension.
		logBuilder = new StringBuilder();
		logBuilder.append(Environment.getExternalStorageDirectory().toString());
		logBuilder.append(Labels.Slash.getValue());
		logBuilder.append(template);
		logBuilder.append(Configurations.TicketFileExt.getValue());
		File file = new File(logBuilder.toString());

		if (bitmap != null) {
			try {
				// An existing file with the same name is replaced.
				if (file.exists()) {
					file.delete();
				}
				file.createNewFile();
				try (FileOutputStream out = new FileOutputStream(file)) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
				}
				// The toast with the full file path appears only after the PNG is written and
				// closed.
				showToast(logBuilder.toString());
			} catch (Exception e) {
				// The ticket was not saved: the error says why.
				showMessage(e.getMessage(), Labels.Error.getValue());
			}
		} else
			showToast("bit map null");

	}

	/**
	 * Muestra el valor del ticket generado al usuario final
	 * 
	 * @param text
	 *            Valor del ticket
	 * @param ticketName
	 *            Nombre del ticket
	 */
	public final void showTicketDialog(String text, String ticketName) {
		AlertDialog.Builder alertDialogBuilder;
		LayoutInflater layoutInflater;
		View inflatedView;
		alertDialogBuilder = new AlertDialog.Builder(context);
		// Infla la vista del ticket
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		inflatedView = layoutInflater.inflate(R.layout.ticket, null);
		TextView textView = (TextView) inflatedView
				.findViewById(R.id.txtTicket);
		textView.setText(text);
		Button mailButton = (Button) inflatedView.findViewById(R.id.btnSendMail);
		Button cancelButton = (Button) inflatedView
				.findViewById(R.id.btnCancelMail);
		Button ticketButton = (Button) inflatedView
				.findViewById(R.id.btnSaveTicket);
		alertDialogBuilder.setView(inflatedView);

		AlertDialog mailDialog = alertDialogBuilder.create();
		// Por cada botón le agrega su clickListener correspondiente
		mailButton.setOnClickListener(new EmailDialogClickListener(this, text,
				ticketName, mailDialog));
		cancelButton.setOnClickListener(new DialogCancelListener(this,
				mailDialog));
		ticketButton.setOnClickListener(new ConfirmClickListener(this, text,
				ticketName, mailDialog));
		mailDialog.show();
	}

	/**
	 * Muestra el resultado al usuario
	 * 
	 * @param text
	 *            Texto del resultado
	 * @param num
	 *            Folio a mostrar
	 */
	public final void showSimpleResult(String text, String num) {
		// The empty pin and ticket make showResultDialog use the close button and the fail image.
		showResultDialog(text, num, Labels.Empty.getValue(), Labels.Empty.getValue());
	}

	/**
	 * Al presionar botón atrás de la actividad menú se muestra un cuadro de
	 * diálogo para finalizar sesión
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Cierra el menú Mas acciones
		menuBar2.setVisibility(View.GONE);
		// Muestra cuadro de diálogo para logout si el login fue válido
		if (NetworkUtils.labelResponse != null) {
			// With a logged-in session, the user must confirm logout; the dialog is kept in
			// resultDialog.
			AlertDialog.Builder logoutAlert = new AlertDialog.Builder(context);
			logoutAlert.setMessage(Labels.LogOutMsg.getValue())
					.setTitle(Labels.LogOutTitle.getValue()).setCancelable(true)
					.setPositiveButton(Labels.AndroidOk.getValue(),
							new LogoutClickListener(this))
					.setNegativeButton(Labels.AndroidCancel.getValue(),
							new CancelDialogListener(this));
			resultDialog = logoutAlert.create();
			resultDialog.show();
		} else {
			// Si el login no fue satisfactorio, cierra la aplicación
			super.onBackPressed();
			finish();
		}
	}

	/**
	 * Inicializa el menu y obtiene sus vistas
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.barra_menu);

			viewFlipper = (ViewFlipper) this.findViewById(R.id.DroidInner);
			// viewFlipper must be looked up before the gesture listener is built, because the
			// listener receives it.
			gestureDetector = new GestureDetector(this, new FlipGestureListener(this,
					this, viewFlipper));
			// context must be set before any dialog or toast helper uses it.
			context = this;

			taeButton = (Button) findViewById(R.id.DroidTaeBtn);
			servicesButton = (Button) findViewById(R.id.DroidServBtn);
			reportButton = (Button) findViewById(R.id.DroidReportBtn);
			oServicesButton = (Button) findViewById(R.id.DroidOServBtn);
			oServicesButton.setEnabled(false);
			menuButton = (Button) findViewById(R.id.DroidMenuBtn);
			exitButton = (Button) findViewById(R.id.DroidExitBtn);
			menuView = (RelativeLayout) findViewById(R.id.DroidMenuVw);
			titleView = (TextView) findViewById(R.id.DroidTitle);
			titleView.setText(Configurations.App_Name.getValue());
			menuBar = (RelativeLayout) findViewById(R.id.DroidMenuBar);

			menuBar2 = (LinearLayout) findViewById(R.id.DroidMenuBar2);
			aboutButton = (Button) findViewById(R.id.DroidAboutBtn);
			moreActionsButton = (Button) findViewById(R.id.DroidMoreActionsBtn);

			menuView.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			// Fallo en creación del menú
		}
	}

	/**
	 * Captura el evento del botón MENU de android
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Si el evento del toque es del botón menú, oculta botones "Acerca de"
		// y "Mas Opciones"
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Hides the extra options bar before showing the main menu; the key still goes to
			// super.
			menuBar2.setVisibility(View.GONE);
			showMenu();
		}

		return super.onKeyDown(keyCode, event);
	}

	private float minScale = 1.0f;
	private float maxScale = 1.0f;

}
