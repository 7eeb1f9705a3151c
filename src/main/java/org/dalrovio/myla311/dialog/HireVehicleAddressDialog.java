/*
 * Shows an address-hint dialog like the plain address info dialog, but with two buttons. OK only
 * dismisses, while Continue calls the ValidationClickListener's onConfirm and then dismisses. The
 * example and extra-info texts come from a CharSequence field when non-null, else from a positive
 * resource id. When neither source supplies extra info, its layout is hidden. The listener is
 * fixed in the constructor and is read only when Continue is tapped.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;

public class HireVehicleAddressDialog extends BaseDialog {

    private CharSequence addressExample;
    private int          addressExampleResId;
    private CharSequence extraAddressInfo;
    private int          extraAddressInfoResId;
    /**
     * Must not be null when Continue can be tapped, since confirmAndDismiss calls it without a
     * check.
     */
    private ValidationClickListener onUserValidationClickListener;

    public HireVehicleAddressDialog(int addressExampleResId, int extraAddressInfoResId, ValidationClickListener onUserValidationClickListener) {
        this.extraAddressInfoResId = extraAddressInfoResId;
        this.addressExampleResId = addressExampleResId;
        this.onUserValidationClickListener = onUserValidationClickListener;
    }

    /**
     * The callback runs first, while the dialog is still showing. If onConfirm throws, dismiss is
     * never reached.
     */
    private void confirmAndDismiss(AppCompatDialog dialog, View view) {
        onUserValidationClickListener.onConfirm();
        dialog.dismiss();
    }

    @Override
    protected AppCompatDialog createDialog(Context context) {
        AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_location_address_info_for_hire_vehicle);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textAddressExample = dialog.findViewById(R.id.textAddressExample);
        View layoutExtraAddressInfo = dialog.findViewById(R.id.layoutExtraAddressInfo);
        TextView textExtraAddressInfo = dialog.findViewById(R.id.textExtraAddressInfo);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnContinue = dialog.findViewById(R.id.btnContinue);
        // OK closes without calling the listener, so the caller learns only of a confirmation,
        // never of a plain close.
        btnOk.setOnClickListener(view -> dialog.dismiss());
        btnContinue.setOnClickListener(view -> confirmAndDismiss(dialog, view));
        if (addressExample != null) {
            textAddressExample.setText(addressExample);
        } else if (addressExampleResId > 0) {
            textAddressExample.setText(addressExampleResId);
        }

        if (extraAddressInfo != null) {
            textExtraAddressInfo.setText(extraAddressInfo);
        } else if (extraAddressInfoResId > 0) {
            // Ids of 0 or below count as absent. Only this extra-info branch hides a layout; a
            // missing example just keeps the layout's own text.
            textExtraAddressInfo.setText(extraAddressInfoResId);
        } else {
            layoutExtraAddressInfo.setVisibility(View.GONE);
        }

        return dialog;
    }

    /**
     * Callback for the Continue button. It is the only way this dialog reports a user choice.
     */
    public interface ValidationClickListener {

        /** Continue button clicked */
        void onConfirm();
    }

}
