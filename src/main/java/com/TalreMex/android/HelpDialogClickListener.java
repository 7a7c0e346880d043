/*
 * Click handler that, after the shared hide-menu click, shows a help picture for the product
 * chosen in the services spinner. The selected item's text is lower-cased and passed to
 * Help.drawableOf to get a drawable id. That id is set on a zoom view inside the inflated help
 * layout. The dialog is stored on the shared activities object, and its cancel button is wired to
 * a close-dialog listener.
 */
package com.TalreMex.android;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.TalreMex.android.enumerators.Help;
import com.TalreMex.android.enumerators.Labels;

final class HelpDialogClickListener extends HideMenuClickListener {
	final Activities activities;

	HelpDialogClickListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final void onClick(View view) {
		int IdBackGround;
		// The base click and the lookup share one try, so a missing selection or a failed lookup
		// shows the not-found toast and returns before any dialog is built.
		try {
			super.onClick(view);
			IdBackGround = Help.drawableOf(activities.servicesProductSpinner
					.getSelectedItem().toString().toLowerCase());
		} catch (Exception ex) {
			activities.showToast(Labels.NoReferenceFound.getValue());
			return;
		}

		try {
			AlertDialog.Builder builderQuestion = new AlertDialog.Builder(
					activities.context);

			LayoutInflater li = (LayoutInflater) activities
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = li.inflate(R.layout.help, null);
			Button btnCancelHelp = (Button) layout
					.findViewById(R.id.btnCancelHelp);
			ZoomView zoomView = (ZoomView) layout
					.findViewById(R.id.imgViewHelp);
			zoomView.setIdBackGround(IdBackGround);
			builderQuestion.setView(layout);

			activities.resultDialog = builderQuestion.create();

			btnCancelHelp
					.setOnClickListener(new CloseDialogClickListener(activities));
			activities.resultDialog.show();
		} catch (Exception ex) {
			// Any failure while inflating, wiring or showing the dialog ends with an
			// internal-error toast instead.
			activities.showToast(Labels.Internal_Error.getValue());
		}
	}
}
