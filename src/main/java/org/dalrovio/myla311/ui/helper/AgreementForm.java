/*
 * Adds a form section with one agreement switch. The switch is read from the complaint's flag ("Y"
 * turns it on) and written back as "Y" or "N". Its state is kept across bundle saves under a
 * single key, and validation fails with a toast while it is off. bindView assigns the switch, and
 * every other method dereferences it, so it must run first.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.AnimalComplaintsInfo;
import org.dalrovio.myla311.complaints.AnimalComplaint;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class AgreementForm extends AbstractDetailsItem {

    private SwitchCompat switchAgreement;

    public AgreementForm(Fragment fragment, RequestWrapper<AnimalComplaintsInfo> requestWrapper,
                         FormFieldPresenter<AnimalComplaintsInfo> formPresenter) {
        super(fragment, requestWrapper, formPresenter);
    }

    @Override
    public void onSaveState(Bundle outState) {
        // The key must match the one read in onRestoreState, or the restored switch falls back to
        // the Bundle default of false.
        outState.putBoolean("SWITCH_AGREEMENT", switchAgreement.isChecked());
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        // A null bundle means nothing was saved, so the switch keeps whatever state it has. A
        // missing key reads as false and turns the switch off.
        if (savedState == null) return;
        boolean agreementFlag = savedState.getBoolean("SWITCH_AGREEMENT");
        switchAgreement.setChecked(agreementFlag);
    }

    @Override
    public boolean validate() {
        if (!switchAgreement.isChecked()) {
            String errorAgreementFlag = getString(R.string.sr_details_animal_confined_pet_animal_error_checkbox_ack);
            Toast.makeText(getActivity(), errorAgreementFlag, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onDataLoaded(RequestWrapper<AnimalComplaintsInfo> model) {
        // The loaded model is ignored; the only effect is asking the listener to refresh, and a
        // null listener makes this a no-op.
        Refreshable listener = getDetailsAddedListener();
        if (listener != null) {
            listener.refresh();
        }
    }

    @Override
    public void populateFromModel(AnimalComplaint animalComplainRequest) {
        String flag = animalComplainRequest.getComplaintFlag();
        // Only "Y" turns the switch on; a null flag leaves it off.
        if ("Y".equals(flag)) {
            switchAgreement.setChecked(true);
        } else {
            switchAgreement.setChecked(false);
        }
    }

    @Override
    public void onModelSaved(AnimalComplaint animalComplainRequest) {
        // "N" is written instead of leaving the flag untouched, so after saving the flag is always
        // set. For example, a record holding null loads as off and saves back as "N".
        if (switchAgreement.isChecked()) {
            animalComplainRequest.setComplaintFlag("Y");
        } else {
            animalComplainRequest.setComplaintFlag("N");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.helper_chicken_rooster_animal_complaint_type, parent, false);
    }

    @Override
    protected void bindView(View rootView) {
        // This is the only view lookup, so every method above depends on bindView having run on
        // the inflated layout.
        switchAgreement = rootView.findViewById(R.id.switchAgreement);
    }
}
