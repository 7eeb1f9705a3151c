/*
 * Builds a title-less, full-width dialog that shows an address example and an optional block of
 * extra address information, closed by one OK button. createDialog inflates the layout and wires
 * OK to dismiss. It then fills each text from its CharSequence field when that is non-null, and
 * otherwise from its string resource id when the id is positive. The constructor sets only the
 * resource ids.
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

public class AddressInfoDialog extends BaseDialog {

    private CharSequence addressExample;
    private int          addressExampleResId;
    private CharSequence extraAddressInfo;
    private int          extraAddressInfoResId;

    /**
     * A resource id of 0 or below means no resource. For the example this keeps whatever text the
     * layout already holds; for the extra info it hides the whole extra-info layout.
     */
    public AddressInfoDialog(int addressExampleResId, int extraAddressInfoResId) {
        this.extraAddressInfoResId = extraAddressInfoResId;
        this.addressExampleResId = addressExampleResId;
    }

    @Override
    protected AppCompatDialog createDialog(Context context) {
        AppCompatDialog dialog = new AppCompatDialog(context);
        // The no-title feature is requested before setContentView because AppCompat rejects window
        // features requested after the content has been created.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_location_address_info);
        // Makes the window as wide as its parent and only as tall as its content, so the dialog is
        // not shown in the narrower default dialog width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textAddressExample = dialog.findViewById(R.id.textAddressExample);
        View layoutExtraAddressInfo = dialog.findViewById(R.id.layoutExtraAddressInfo);
        TextView textExtraAddressInfo = dialog.findViewById(R.id.textExtraAddressInfo);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Precedence: a non-null CharSequence wins over the id. For example, with the field null
        // and addressExampleResId 0, neither branch runs and the TextView keeps its layout text.
        if (addressExample != null) {
            textAddressExample.setText(addressExample);
        } else if (addressExampleResId > 0) {
            textAddressExample.setText(addressExampleResId);
        }

        if (extraAddressInfo != null) {
            textExtraAddressInfo.setText(extraAddressInfo);
        } else if (extraAddressInfoResId > 0) {
            textExtraAddressInfo.setText(extraAddressInfoResId);
        } else {
            layoutExtraAddressInfo.setVisibility(View.GONE);
        }

        return dialog;
    }
}
