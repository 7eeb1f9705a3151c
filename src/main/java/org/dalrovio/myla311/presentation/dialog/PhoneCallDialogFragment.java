package org.dalrovio.myla311.presentation.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dialog.BaseDialog;

/**
 * Asks whether to call the given phone number (customer care, from the configuration table); the
 * call button hands the number to the listener, which places the call.
 */
public class PhoneCallDialogFragment extends BaseDialog implements View.OnClickListener {

    public interface OnCallClickListener {
        void onCall(String phone);
    }

    private String phNumber;
    private OnCallClickListener onCallClickListener;
    private AppCompatDialog dialog;

    public void setPhNumber(String phNumber) {
        this.phNumber = phNumber;
    }

    public void setOnCallClickListener(OnCallClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

    @Override
    public AppCompatDialog createDialog(Context context) {
        dialog = new AppCompatDialog(context);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_phone_call);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textPhoneNumber = (TextView) dialog.findViewById(R.id.textPhoneNumber);
        textPhoneNumber.setText(phNumber);
        dialog.findViewById(R.id.btnCall).setOnClickListener(this);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCall && onCallClickListener != null) {
            onCallClickListener.onCall(phNumber);
        }
        dialog.dismiss();
    }
}
