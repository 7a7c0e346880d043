package com.TalreMex.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.WcfClient;

import org.json.JSONObject;

/**
 * Pantalla inicial de la aplicación. Verifica la conectividad a la red e
 * inicia la carga de los datos de configuración necesarios para la operación
 * de la aplicación.
 */
public class MainActivity extends Activity {
	// Mensaje a mostrar al usuario final
	String message;
	// Datos de respuesta de la comunicación con el servicio web
	JSONObject jsonData;
	EditText userField;
	EditText passwordField;
	Button loginButton;
	// Contexto a utilizar por la funcionalidad
	Context activityContext;
	// Título de la pantalla
	TextView titleView;
	// Objeto con información para iniciar nueva actividad
	Intent launchIntent;
	// Cuadro de diálogo con mensaje de progreso
	ProgressDialog progressDialog;
	// Tarea de autenticación
	LoginTask loginTask;
	// Tarea de carga de datos en segundo plano
	private ConfigLoadTask loadTask;

	WcfClient webClient = null;

	private void startLoading() {
		// Only starts the load when a network is present; otherwise it shows an error and
		// schedules exit, so no load task runs offline.
		if (NetworkUtils.isNetworkConnected(activityContext)) {
			// Muestra cuadro de progreso de inicio de carga de datos al usuario
			progressDialog = new ProgressDialog(activityContext);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(Labels.Loading.getValue());
			progressDialog.setCancelable(false);
			progressDialog.setMax(150);
			// Ejecuta la carga de datos en segundo plano
			loadTask = new ConfigLoadTask(this);
			// A new task instance is created on every call and receives this activity.
			loadTask.execute();
		} else {
			// Muestra mensaje de error de conexión física a la red
			StringBuilder errorMessage = new StringBuilder();
			errorMessage.append(Labels.Error_Connection.getValue());
			try {
				// The version suffix is optional: if package info can't be read, the message keeps
				// only the connection error text.
				errorMessage.append(Labels.New_Line.getValue())
						.append(Configurations.App_Name.getValue())
						.append(Labels.Blank_Space.getValue()).append("v")
						.append(activityContext.getPackageManager() // Version number
								.getPackageInfo(
										activityContext.getPackageName(), 0)
								.versionName);
			}
			// Ignora error al obtener versión de la aplicación
			catch (Exception e) {
			}
			// Muestra mensaje al usuario sobre falta de conectividad
			ProgressDialog error = new ProgressDialog(activityContext);
			error.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			error.setMessage(errorMessage.toString());
			error.setTitle(Labels.Error.getValue());
			// Not cancelable, so the user can't dismiss the error before the exit runnable runs.
			error.setCancelable(false);
			error.setMax(5000);
			error.show();
			// Pausa por 5 segundos en mensaje de error antes de ejecutar la
			// tarea de salida
			final Handler handler = new Handler();
			// After 5000 ms ExitAppRunnable runs; the error dialog stays up until then.
			handler.postDelayed(new ExitAppRunnable(this), 5000);
		}
	}

	// Muestra un mensaje corto al usuario
	static void showToast(MainActivity activity, CharSequence text) {
		// Uses the stored context, so this only works after onCreate has set it.
		NetworkUtils.showToast(text, activity.activityContext);
	}

	static boolean isAnyTrue(boolean first, boolean second) {
		return first || second;
	}

	// Al regresar de otra actividad se reinicia la carga de datos
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning activity, whatever its request or result code, repeats the connectivity
		// check and the load.
		startLoading();
	}

	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before startLoading, which uses it for the network check and the dialogs.
		activityContext = this;
		// Inicia la carga de datos
		startLoading();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
