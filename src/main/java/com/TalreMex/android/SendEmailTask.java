/*
 * Emails a saved ticket file to a given address in the background. It first copies the sender
 * account, password, subject and body from NetworkUtils.applicativeConfigs into the activity's
 * email fields. It then builds a message with the ticket file attached and the body as a second
 * part, and sends it through MailSender. A failure during sending is caught in the background and
 * returned as false with the exception message, which onPostExecute shows in an error dialog.
 */
package com.TalreMex.android;

import android.os.AsyncTask;
import android.os.Environment;

import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.responses.GetApplicativeConfigurationsResult;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.internet.MimeBodyPart;

final class SendEmailTask extends AsyncTask<Void, Integer, Boolean> {
	final MenuBarActivity activity;
	String email;
	String ticketName;
	/**
	 * Why the ticket was not sent; onPostExecute shows it.
	 */
	String errorMessage;

	public SendEmailTask(MenuBarActivity activity, String email, String ticketName) {
		this.activity = activity;
		this.email = email;
		this.ticketName = ticketName;
	}

	/**
	 * Returns false when the ticket could not be sent, with the reason in errorMessage; always ends
	 * at progress 100.
	 */
	private Boolean sendTicketEmail() {
		publishProgress(0);

		// Each config entry is matched by key. A key that appears more than once keeps its last
		// value, and a key that never appears leaves the activity's earlier value in place.
		// Subject and message values are passed through NetworkUtils.getLabel rather than used as
		// they are.
		for (GetApplicativeConfigurationsResult cfgResult : NetworkUtils.applicativeConfigs) {
			if (cfgResult.getApplicative_Key().equals(Configurations.Config_Email.getValue()))
				this.activity.emailUser = cfgResult.getApplicative_Value();
			if (cfgResult.getApplicative_Key().equals(Configurations.Config_Password.getValue()))
				this.activity.emailPassword = cfgResult.getApplicative_Value();
			if (cfgResult.getApplicative_Key().equals(Configurations.Config_Email_Subject.getValue())) {
				this.activity.emailSubject = NetworkUtils.getLabel(cfgResult.getApplicative_Value());
			}
			if (cfgResult.getApplicative_Key().equals(Configurations.Config_Email_Message.getValue()))
				this.activity.emailMessage = NetworkUtils.getLabel(cfgResult
						.getApplicative_Value());
		}

		// The sender is built after the loop so it gets the account and password just read.
		MailSender mailSender = new MailSender(
				this.activity.emailUser, this.activity.emailPassword);
		try {
			this.activity.logBuilder = new StringBuilder();
			this.activity.logBuilder.append(Environment
					.getExternalStorageDirectory().toString());
			this.activity.logBuilder.append(Labels.Slash.getValue());
			this.activity.logBuilder.append(this.ticketName);
			this.activity.logBuilder.append(Configurations.TicketFileExt
					.getValue());

			// The path is the storage root, a slash, the ticket name and the ticket extension, the
			// same file that DeleteTicketClickListener removes.
			String ticketPath = this.activity.logBuilder.toString();

			BodyPart messageBodyPart = new MimeBodyPart();
			FileDataSource source = new FileDataSource(ticketPath);
			messageBodyPart.setDataHandler(new DataHandler(source));
			messageBodyPart.setFileName(ticketPath);

			mailSender.multipart.addBodyPart(messageBodyPart);
			mailSender.attachmentPaths.add(ticketPath);

			messageBodyPart = new MimeBodyPart();
			messageBodyPart.setText(this.activity.emailMessage);

			mailSender.multipart.addBodyPart(messageBodyPart);

			mailSender.sendMail(this.activity.emailSubject, this.activity.emailMessage,
					this.activity.emailUser, this.email);
		} catch (Exception localException) {
			// getMessage can be null for some exceptions, and that null is what onPostExecute then
			// shows.
			this.errorMessage = localException.getMessage();
			publishProgress(100);
			return false;
		}

		publishProgress(100);
		return true;
	}

	protected final Boolean doInBackground(Void[] arrayOfVoid) {
		return sendTicketEmail();
	}

	protected final void onCancelled() {
		this.activity.progressDialog.dismiss();
		cancel(true);
	}

	protected final void onPostExecute(Boolean paramBoolean) {
		this.activity.progressDialog.dismiss();
		cancel(true);
		// On success nothing more is shown; the progress dialog simply closes.
		if (!paramBoolean) {
			this.activity.showMessage(this.errorMessage, Labels.Error.getValue());
		}
	}

	protected final void onPreExecute() {
		this.activity.progressDialog.setOnCancelListener(new SendEmailCancelListener(this));
		this.activity.progressDialog.setProgress(0);
		this.activity.progressDialog.show();
	}

	protected final void onProgressUpdate(Integer[] paramArrayOfInteger) {
		this.activity.progressDialog
				.setProgress(paramArrayOfInteger[0].intValue());
	}
}
