/*
 * Manages the reporter's email field for a sidewalk request. bindView finds the field and prefills
 * it from a ReporterInfo argument, and canSkipValidation checks it. loadDetails and saveDetails
 * move the value between the field and SidewalkAccessDetails. A blank email opens a
 * SidewalkRepairErrorDialog with this helper as its listener, and that dialog's cancel is passed
 * on to the helper's own callback listener.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.ReporterInfo;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog;
import org.dalrovio.myla311.widget.EditText;

public class EmailHelper extends AbstractCallbackHelper implements SidewalkRepairErrorDialog.SidewalkRepairListener {

    private EditText editEmail;

    public EmailHelper(Fragment hostFragment, RequestWrapper<SidewalkRequest> modelSource, FormFieldPresenter<SidewalkRequest> presenter) {
        super(hostFragment, modelSource, presenter);
    }

    /**
     * Populate contact email if available
     */
    private void loadContactEmail() {
        // Check if contact info was pre-fetched, if so - preload the email
        final ReporterInfo reporterInfo = (ReporterInfo) modelSource.getArgument("org.myla311.extras.ContactInfo");
        // Without pre-fetched contact info the field is left untouched.
        if (reporterInfo == null) return;

        // Load it
        editEmail.setText(reporterInfo.getEmail());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.helper_email_item, parent, false);
    }

    @Override
    protected void bindView(View view) {
        editEmail = (EditText)view.findViewById(R.id.editEmail);
        loadContactEmail();
    }

    @Override
    public void saveState(Bundle outState) {
        // Noop - Not applicable
    }

    @Override
    public void restoreState(Bundle savedState) {
        // Noop - Not applicable
    }

    @Override
    public boolean canSkipValidation() {
        // Validate not empty and then check if its a valid email too
        final String email = editEmail.getText().toString().trim();

        // Blank and malformed input take different paths: a blank value such as "   " trims to
        // empty and opens the error dialog, while any non-blank text goes on to the format check
        // below.
        if (StringUtils.isBlank(email)) {
            final SidewalkRepairErrorDialog errorDialog = new SidewalkRepairErrorDialog(modelSource);
            // Registering this helper routes the dialog's cancel to onCancel below.
            errorDialog.setCallbackListener(this);
            errorDialog.show(getActivity());
            return false;
        }
        final boolean isValidOrEmpty = StringUtils.isValidEmail(email);
        if (!isValidOrEmpty) {
            // An invalid format is reported on the field itself with setError and focus, not
            // through the dialog.
            editEmail.setError(getString(R.string.sr_details_sidewalk_access_request_error_enter_valid_email));
            editEmail.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void loadDetails(SidewalkAccessDetails accessDetails) {
        editEmail.setText(accessDetails.getEmailAddress());
    }

    @Override
    public void onReviewEligibility() {

    }

    @Override
    public void onCancel() {
        // Forwards the dialog's cancel to the listener held by the base class; with none set, the
        // cancel is dropped.
        final SidewalkRepairErrorDialog.SidewalkRepairListener repairListener = getCallbackListener();
        if (repairListener != null) {
            repairListener.onCancel();
        }
    }

    @Override
    public void saveDetails(SidewalkAccessDetails accessDetails) {
        // Trimmed the same way canSkipValidation trims, so the stored value is the one that was
        // checked.
        accessDetails.setEmailAddress(editEmail.getText().toString().trim());
    }
}
