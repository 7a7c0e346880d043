/*
 * Click listener that saves the ticket as an image, then opens a second dialog from the email
 * layout that asks for a recipient address. That dialog's send button starts the mail through
 * SendMailClickListener. Its cancel button deletes the saved ticket file through
 * DeleteTicketClickListener, so a cancelled send leaves no file behind. The dialog that delivered
 * this click is cancelled last, whether or not building the email dialog succeeded.
 */
package com.TalreMex.android;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

final class EmailDialogClickListener implements View.OnClickListener {
	final MenuBarActivity activity;
	final String ticketText;
	final String ticketName;
	final AlertDialog dialog;

	EmailDialogClickListener(MenuBarActivity activity, String ticketText,
			String ticketName, AlertDialog dialog) {
		this.activity = activity;
		this.ticketText = ticketText;
		this.ticketName = ticketName;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		try {
			this.activity.saveTicketAsImage(this.ticketText, this.ticketName);
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity.context);

			View viewLayout = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.email, null);

			Button sendButton = (Button) viewLayout.findViewById(R.id.btnMailOk);
			Button cancelButton = (Button) viewLayout.findViewById(R.id.btnMailCancel);

			EditText mainEditText = (EditText) viewLayout.findViewById(R.id.txtToEmail);
			mainEditText.setOnFocusChangeListener(new EmailFocusListener(this.activity));

			localBuilder.setView(viewLayout);

			// The dialog is created before the button listeners are set because each listener is
			// given this dialog so it can close it. Any exception, including a failed save, shows
			// its text in a toast.
			AlertDialog localAlertDialog = localBuilder.create();

			sendButton.setOnClickListener(new SendMailClickListener(this.activity, mainEditText, this.ticketName, localAlertDialog));

			cancelButton.setOnClickListener(new DeleteTicketClickListener(this.activity, this.ticketName, localAlertDialog));

			localAlertDialog.show();
		} catch (Exception localException) {
			this.activity.showToast(localException.toString());
		}

		this.dialog.cancel();

	}
}
