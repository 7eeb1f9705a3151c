/*
 * Shows a notification's title and message in a dialog and finishes as soon as that dialog is
 * cancelled or clicked, so the activity exists only to carry the dialog. The Notification arrives
 * as a serializable intent extra; when the extra is missing, the activity finishes at once without
 * showing anything.
 */
package org.dalrovio.myla311.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.dalrovio.myla311.dialog.AlertMessageDialog;
import org.dalrovio.myla311.locale.LocaleHelper;
import org.dalrovio.myla311.model3.Notification;

public class NotificationHandlerActivity extends AppCompatActivity implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

	@Override
	protected void attachBaseContext(Context newBase){
		super.attachBaseContext(LocaleHelper.INSTANCE.wrapContext(newBase));
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		
		finish();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		// getSerializableExtra returns null when the extra is absent, which the check below turns
		// into an immediate finish.
		Notification notification = (Notification)intent.getSerializableExtra("org.myla311.extras.NOTIFICATION_DETAILS");
		if(notification == null) {
			
			finish();
			return;
		}
		
		AlertMessageDialog dialog = new AlertMessageDialog(notification.getNotificationTitle(), notification.getNotificationMessage());
		dialog.setOnCancelListener(this);
		dialog.setOnClickListener(this);

		dialog.show(this);
	}
}
