/*
 * Sidewalk access section with one TTY telephone field, formatted while typing by a
 * PhoneTextWatcher. An empty number opens a SidewalkRepairErrorDialog with this helper as its
 * listener, and the dialog's cancel is passed on to the listener the owner set. Loading formats
 * the stored number for display and saving strips it back, so the detail keeps digits only.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.lang.ref.WeakReference;

import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.utils.PhoneTextWatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.EditText;

public class TtyTelephoneHelper
        extends AbstractCallbackHelper
        implements SidewalkRepairErrorDialog.SidewalkRepairListener {

    private EditText editTelephone;

    public TtyTelephoneHelper(Fragment fragment, RequestWrapper<SidewalkRequest> model,
                              FormFieldPresenter<SidewalkRequest> itemListener) {
        super(fragment, model, itemListener);
    }

    @Override
    public boolean canSkipValidation() {

        // Returns false in both failure cases, and true only for a non-blank number that
        // StringUtils.isValidPhoneNumber accepts.
        String phoneNumber = editTelephone.getText().toString().trim();
        if (phoneNumber.isEmpty()) {
            // The dialog gets the model source and reports back through onCancel and
            // onReviewEligibility below.
            SidewalkRepairErrorDialog errorDialog = new SidewalkRepairErrorDialog(modelSource);
            errorDialog.setCallbackListener(this);
            errorDialog.show(getActivity());
            return false;
        }

        if (!StringUtils.isValidPhoneNumber(phoneNumber)) {
            // A filled but malformed number is marked on the field itself instead of through the
            // dialog.
            editTelephone.setError(getString(R.string.sr_details_sidewalk_access_request_error_enter_valid_tty_telephone));
            editTelephone.requestFocus();
            return false;
        }

        return true;
    }


    @Override
    public void loadDetails(SidewalkAccessDetails details) {

        String ttyNumber = details.getTtyNumber();
        // Non-digits are removed first, so punctuation already in the stored value does not reach
        // the formatter.
        ttyNumber = ViewUtils.digitsOnly(ttyNumber);
        ttyNumber = ViewUtils.formatPhoneNumber(ttyNumber);

        editTelephone.setText(ttyNumber);
    }

    @Override
    public void saveDetails(SidewalkAccessDetails details) {
        String ttyNumber = editTelephone.getText().toString();
        // Removes the formatting the watcher added, leaving only digits to save.
        ttyNumber = ViewUtils.digitsOnly(ttyNumber);
        ttyNumber = ViewUtils.digitsOnly(ttyNumber);

        details.setTtyNumber(ttyNumber);
    }

    @Override
    public void onReviewEligibility() {
        // nothing to do
    }

    @Override
    public void onCancel() {
        SidewalkRepairErrorDialog.SidewalkRepairListener listener = getCallbackListener();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.helper_tty_telephone_item, container, false);
    }

    @Override
    protected void bindView(View view) {
        editTelephone = (EditText) view.findViewById(R.id.editTelephone);

        // The watcher holds the field through a WeakReference, not a strong reference.
        editTelephone.addTextChangedListener(new PhoneTextWatcher(new WeakReference<>(editTelephone)));
    }

    @Override
    public void saveState(Bundle state) {

    }

    @Override
    public void restoreState(Bundle state) {

    }
}
