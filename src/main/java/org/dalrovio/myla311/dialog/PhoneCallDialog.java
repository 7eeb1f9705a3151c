/*
 * Builds an untitled dialog from the dialog_phone_number layout that shows phNumber and has call
 * and cancel buttons. The dialog itself handles both clicks: each click dismisses it, and only the
 * call button forwards the number to OnCallClickListener. phNumber must be set before the dialog
 * is created for it to show.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;

/**
 * Shows a phone number; the call button hands it to the listener, which places the call.
 */
public class PhoneCallDialog extends BaseDialog implements View.OnClickListener {

    public interface OnCallClickListener {
        void onCallClick(String number);
    }

    /**
     * Read twice: once for the label when the dialog is built, and again when call is tapped.
     */
    private String phNumber;
    private OnCallClickListener onCallClickListener;
    /**
     * Kept so that onClick can dismiss the dialog it built.
     */
    private AppCompatDialog dialog;

    public String getPhNumber() {
        return phNumber;
    }

    public void setPhNumber(String phNumber) {
        this.phNumber = phNumber;
    }

    public void setOnCallClickListener(OnCallClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

    @Override
    protected AppCompatDialog createDialog(Context context) {
        dialog = new AppCompatDialog(context);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_phone_number);
        // Makes the dialog as wide as the screen and as tall as its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.textPhoneNumber)).setText(phNumber);
        dialog.findViewById(R.id.btnCall).setOnClickListener(this);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so both buttons close the dialog even when no listener is set.
        dialog.dismiss();
        // Cancel, or call without a listener, ends after the dismiss.
        if (v.getId() == R.id.btnCall && onCallClickListener != null) {
            onCallClickListener.onCallClick(phNumber);
        }
    }
}
