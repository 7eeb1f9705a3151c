/*
 * Builds the location-services AlertDialog, with a settings button, a cancel button and an
 * optional cancel listener. Both listeners are set through setters before the dialog is shown. The
 * positive button opens the system location settings directly, and the negative button only
 * notifies onDeclinedListener.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;

/**
 * Asks the user to turn on location services: the positive button opens the location settings,
 * the negative one tells the declined listener.
 */
public class GpsPromptDialog extends BaseDialog {

    public interface OnDeclinedListener {
        void onDeclined();
    }

    /**
     * Read when the negative button is clicked, so it can be set even after the dialog is built.
     */
    private OnDeclinedListener onDeclinedListener;
    /**
     * Passed to the builder inside createDialog, so a value set after the dialog exists has no
     * effect on it.
     */
    private DialogInterface.OnCancelListener onCancelListener;

    public void setOnDeclinedListener(OnDeclinedListener onDeclinedListener) {
        this.onDeclinedListener = onDeclinedListener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    protected AppCompatDialog createDialog(final Context context) {
        // A back press or an outside tap goes to onCancelListener, not onDeclined; these are
        // separate paths.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_gps_title)
                .setMessage(R.string.dialog_gps_message)
                .setOnCancelListener(onCancelListener)
                .setPositiveButton(R.string.dialog_gps_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the context given to createDialog; no listener is told that the
                        // user went to the settings.
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, the negative button only closes the dialog.
                        if (onDeclinedListener != null) {
                            onDeclinedListener.onDeclined();
                        }
                    }
                })
                .create();
    }
}
