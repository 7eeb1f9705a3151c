/*
 * Manages the reporter's voice telephone field for a sidewalk request. bindView attaches a
 * PhoneTextWatcher and prefills the number from a ReporterInfo argument, and canSkipValidation
 * requires a non-empty, valid number. loadDetails and saveDetails convert between the text shown
 * in the field and the digits-only value stored in SidewalkAccessDetails. An empty number opens a
 * SidewalkRepairErrorDialog with this helper as its listener, and the dialog's cancel is forwarded
 * to the helper's callback listener.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.lang.ref.WeakReference;

import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.ReporterInfo;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.utils.PhoneTextWatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog;
import org.dalrovio.myla311.widget.EditText;

public class VoiceTelephoneHelper extends AbstractCallbackHelper implements SidewalkRepairErrorDialog.SidewalkRepairListener {

    private EditText editTelephone;

    public VoiceTelephoneHelper(Fragment hostFragment, RequestWrapper<SidewalkRequest> modelSource, FormFieldPresenter<SidewalkRequest> presenter) {
        super(hostFragment, modelSource, presenter);
    }

    /**
     * Load prefetched contact telephone if it exists into field
     */
    private void loadContactTelephone() {
        // Check if contact info was pre-fetched, if so - preload the telephone
        final ReporterInfo reporterInfo = (ReporterInfo) modelSource.getArgument("org.myla311.extras.ContactInfo");
        if (reporterInfo == null) return;

        // Load it
        editTelephone.setText(reporterInfo.getPhone());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.helper_voice_telephone_item, parent, false);
    }

    @Override
    protected void bindView(View view) {
        editTelephone = (EditText)view.findViewById(R.id.editTelephone);
        // The watcher gets a WeakReference to the field, so it does not hold the EditText
        // strongly.
        editTelephone.addTextChangedListener(new PhoneTextWatcher(new WeakReference<>(editTelephone)));
        loadContactTelephone();
    }

    @Override
    public void saveState(Bundle outState) {
        // Not applicable
    }

    @Override
    public void restoreState(Bundle savedState) {
        // Not applicable
    }

    @Override
    public boolean canSkipValidation() {
        // Validate not empty and then check if its a valid telephone too
        final String enteredTelephone = editTelephone.getText().toString().trim();

        // isEmpty runs after trim, so input of only spaces counts as empty and opens the error
        // dialog rather than the inline error.
        if (enteredTelephone.isEmpty()) {
            final SidewalkRepairErrorDialog errorDialog = new SidewalkRepairErrorDialog(modelSource);
            errorDialog.setCallbackListener(this);
            errorDialog.show(getActivity());
            return false;
        }

        // The check runs on the trimmed field text as displayed, not on a digits-only copy.
        final boolean isValidOrEmpty = StringUtils.isValidPhoneNumber(enteredTelephone);
        if (!isValidOrEmpty) {
            editTelephone.setError(getString(R.string.sr_details_sidewalk_access_request_error_enter_valid_voice_telephone));
            editTelephone.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void loadDetails(SidewalkAccessDetails accessDetails) {
        // Reduces the stored value to digits before formatting, so the field shows the same
        // formatted text whether or not the stored value had separators.
        final String telephoneNumber = ViewUtils.formatPhoneNumber(ViewUtils.digitsOnly(accessDetails.getTelephoneNumber()));
        editTelephone.setText(telephoneNumber);
    }

    @Override
    public void onReviewEligibility() {

    }

    @Override
    public void onCancel() {
        final SidewalkRepairErrorDialog.SidewalkRepairListener repairListener = getCallbackListener();
        // Forwards cancel from the error dialog; dropped if no callback listener is set.
        if (repairListener != null) {
            repairListener.onCancel();
        }
    }

    @Override
    public void saveDetails(SidewalkAccessDetails accessDetails) {
        // The field may hold formatted text, but only its digits are stored; for example "(213)
        // 555-0100" is saved as "2135550100".
        final String rawTelephoneNumber = ViewUtils.digitsOnly(editTelephone.getText().toString());
        final String normalizedTelephoneNumber = ViewUtils.digitsOnly(rawTelephoneNumber);
        accessDetails.setTelephoneNumber(normalizedTelephoneNumber);
    }
}
