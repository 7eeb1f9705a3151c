/*
 * Collects a mailing address (street, unit, city, state and zip) for a sidewalk request. bindView
 * finds the fields and then calls populateStates, which fills the state spinner, selects
 * California and sets the city to "Los Angeles". canSkipValidation opens a
 * SidewalkRepairErrorDialog for missing required data and shows inline errors for malformed
 * values. loadDetails and saveDetails copy values between the form and a SidewalkAccessDetails,
 * and only the state selection is kept across saveState/restoreState.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.dao.StateDao;
import org.dalrovio.myla311.model2.State;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.dialog.SidewalkRepairErrorDialog;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class StandardMailForm extends AbstractCallbackHelper implements SidewalkRepairErrorDialog.SidewalkRepairListener {

    /**
     * Written into the city field each time populateStates runs.
     */
    private static final String DEFAULT_CITY = "Los Angeles";

    private EditText editAddress;
    private EditText editUnit;
    private EditText editCity;
    private EditText editZipCode;
    private SpinnerTextView spinnerState;

    public StandardMailForm(Fragment fragment, RequestWrapper<SidewalkRequest> model, FormFieldPresenter<SidewalkRequest> presenter) {
        super(fragment, model, presenter);
    }

    private void populateStates() {
        StateDao stateDao = new StateDao();
        List<State> states = stateDao.findAll();

        ArrayAdapter<State> spinnerAdapter = new ArrayAdapter<State>(getActivity(), R.layout.list_item_dialog_default, R.id.textView);
        spinnerAdapter.addAll(states);
        spinnerState.setAdapter(spinnerAdapter);
        // Matches by state id rather than by name, so "CA" picks the entry whose id is "CA".
        spinnerState.selectMatchingItem("CA", new ItemMatcher<State, String>() {
            @Override
            public boolean matches(State object, String value) {
                return object.getStateId().equals(value);
            }
        });

        editCity.setText(DEFAULT_CITY);
    }

    @Override
    public void saveState(Bundle outState) {
        // Only the spinner position is saved; the text fields are not stored in this bundle.
        outState.putInt("SPINNER_STATE", spinnerState.getSelectedItemPosition());
    }

    @Override
    public void restoreState(Bundle savedState) {
        if (savedState == null) {
            return;
        }

        int spinnerStatePosition = savedState
                .getInt("SPINNER_STATE");
        // -1 means no state was selected; returning keeps the default California selection made by
        // populateStates.
        if (spinnerStatePosition == -1){
            return;
        }
        spinnerState.setSelectedItemPosition(spinnerStatePosition);
    }

    @Override
    public boolean canSkipValidation() {
        // A blank required field opens the error dialog with this form as its listener and stops
        // the checks. The same handling applies to street address, city, state and zip.
        if (StringUtils.isBlank(editAddress.getText().toString().trim())) {
            SidewalkRepairErrorDialog dialog = new SidewalkRepairErrorDialog(modelSource);
            dialog.setCallbackListener(this);
            dialog.show(getActivity());
            return false;
        }

        String unitNumber = editUnit.getText().toString().trim();
        // The unit is optional: blank or valid passes, while a non-blank invalid value gets an
        // inline error and focus.
        if (StringUtils.isBlank(unitNumber) || StringUtils.isValidUnit(unitNumber)) {

        } else {
            editUnit.requestFocus();
            editUnit.setError(getString(R.string.sr_details_sidewalk_access_request_error_enter_valid_unit));
            return false;
        }

        if (StringUtils.isBlank(editCity.getText().toString().trim())) {
            SidewalkRepairErrorDialog dialog = new SidewalkRepairErrorDialog(modelSource);
            dialog.setCallbackListener(this);
            dialog.show(getActivity());
            return false;
        }

        int selectedStatePos = spinnerState.getSelectedItemPosition();
        if (selectedStatePos == -1) {
            SidewalkRepairErrorDialog dialog = new SidewalkRepairErrorDialog(modelSource);
            dialog.setCallbackListener(this);
            dialog.show(getActivity());
            return false;
        }

        String zipCode = editZipCode.getText().toString().trim();
        if (StringUtils.isBlank(zipCode)) {

            SidewalkRepairErrorDialog dialog = new SidewalkRepairErrorDialog(modelSource);
            dialog.setCallbackListener(this);
            dialog.show(getActivity());
            return false;
        } else if (!StringUtils.isValidZipCode(zipCode)) {
            editZipCode.requestFocus();
            editZipCode.setError(getString(R.string.sr_details_sidewalk_access_request_error_enter_valid_zip_code));
            return false;
        }

        return true;
    }

    @Override
    public void loadDetails(SidewalkAccessDetails details) {
        editAddress.setText(details.getStreetAddress());
        editUnit.setText(details.getUnitNumber());
        editCity.setText(details.getCity());
        editZipCode.setText(details.getZip());

        // Selects the spinner entry whose state id equals the stored state.
        spinnerState.selectMatchingItem(details.getState(), new ItemMatcher<State, String>() {
            @Override
            public boolean matches(State object, String value) {
                return object.getStateId().equals(value);
            }
        });
    }

    @Override
    public void onCancel() {
        // Passes the dialog's cancel on to this helper's own callback listener, if one is set.
        SidewalkRepairErrorDialog.SidewalkRepairListener listener = getCallbackListener();
        if (listener != null){
            listener.onCancel();
        }
    }

    @Override
    public void onReviewEligibility() {

    }

    @Override
    public void saveDetails(SidewalkAccessDetails details) {
        details.setStreetAddress(editAddress.getText().toString().trim());
        details.setUnitNumber(editUnit.getText().toString().trim());
        details.setCity(editCity.getText().toString().trim());
        details.setZip(editZipCode.getText().toString().trim());
        // The adapter holds State objects, so the selected item is cast back and stored by its id.
        State selectedState = (State) spinnerState.getSelectedItem();
        details.setState(selectedState.getStateId());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.helper_standard_mail_item, parent, false);
    }

    @Override
    protected void bindView(View view) {
        this.editAddress = (EditText)view.findViewById(R.id.editAddress);
        this.editUnit = (EditText)view.findViewById(R.id.editUnit);
        this.editCity = (EditText)view.findViewById(R.id.editCity);
        this.editZipCode = (EditText)view.findViewById(R.id.editZipCode);
        this.spinnerState = (SpinnerTextView)view.findViewById(R.id.spinnerState);
        // Picking a state hides the keyboard that an earlier text field may have left open.
        this.spinnerState.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter sender, int position) {
                KeyboardUtils.hideKeyboard(spinnerState);
            }
        });

        // Runs after all views are bound because it sets both the state spinner and the city
        // field.
        populateStates();
    }
}
