/*
 * Collects the contact number for a video call on a sidewalk access request. The field is
 * formatted as a phone number while the user types, checked before the step continues, and stored
 * in the details as digits only. An empty number opens an error dialog that reports back to this
 * form, and the form passes the dialog's cancel on to its own callback listener.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.lang.ref.WeakReference;

import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog;
import org.dalrovio.myla311.utils.PhoneTextWatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.EditText;

public class VideoTelephoneForm extends AbstractCallbackHelper implements SidewalkRepairErrorDialog.SidewalkRepairListener {


    private EditText editTelephone;

    public VideoTelephoneForm(Fragment fragment, RequestWrapper<SidewalkRequest> wrapper, FormFieldPresenter<SidewalkRequest> helper) {
        super(fragment, wrapper, helper);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.helper_video_telephone_item, container, false);
    }

    @Override
    protected void bindView(View view) {
        this.editTelephone = view.findViewById(R.id.editTelephone);
        // The watcher reaches the field only through a weak reference, so the watcher alone does
        // not keep the field alive.
        this.editTelephone.addTextChangedListener(new PhoneTextWatcher(new WeakReference<EditText>(editTelephone)));
    }

    @Override
    public void saveState(Bundle savedInstanceState) {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    /**
     * Returns true only for a non-empty, valid number. An empty field returns false and opens the
     * error dialog with this form as its listener, so a cancel there reaches onCancel below. An
     * invalid number sets an inline error and focus instead.
     */
    @Override
    public boolean canSkipValidation() {

        String value = editTelephone.getText().toString().trim();
        if (value.isEmpty()) {
            SidewalkRepairErrorDialog dialog = new SidewalkRepairErrorDialog(modelSource);
            dialog.setCallbackListener(this);
            dialog.show(getActivity());
            return false;
        }

        if (!StringUtils.isValidPhoneNumber(value)) {
            this.editTelephone.setError(getString(R.string.sr_details_sidewalk_access_request_error_enter_valid_video_telephone));
            this.editTelephone.requestFocus();
         return false;
        }
        return true;
    }

    /**
     * The stored number is reduced to digits and formatted again, so it appears the same way as
     * typed input.
     */
    @Override
    public void loadDetails(SidewalkAccessDetails details) {
        String value = details.getVideoContactNumber();
        value = ViewUtils.digitsOnly(value);
        value = ViewUtils.formatPhoneNumber(value);
        this.editTelephone.setText(value);
    }

    /**
     * Formatting characters added while typing are stripped, so only digits reach the details.
     */
    @Override
    public void saveDetails(SidewalkAccessDetails details) {
        String value = this.editTelephone.getText().toString();
        value = ViewUtils.digitsOnly(value);
        value = ViewUtils.digitsOnly(value);
        details.setVideoContactNumber(value);
    }

    @Override
    public void onReviewEligibility() {
        // noop
    }

    /**
     * Passes the dialog's cancel on to this form's callback listener, when one is set.
     */
    @Override
    public void onCancel() {
        SidewalkRepairErrorDialog.SidewalkRepairListener callbackListener = getCallbackListener();
        if (callbackListener != null)
            callbackListener.onCancel();
    }
}
