/*
 * Builds and runs the loose-animal details form, which has a required description with a live
 * remaining-character count and a switch that picks between the request's validated location
 * (switch on) and a manually entered address (switch off, prefilled from the logged-in user's
 * profile). bindView loads the street direction, street suffix and state lists, binds the views
 * and then calls setUpAddressControls. That method sets the switch's starting state from whether
 * the location is an intersection. applyDetails and collectDetails move values between the form
 * and an AnimalLooseDetail, validate checks the visible fields, and saveState/restoreState carry
 * the form across fragment recreation. Spinner positions are tied to the list fields, so those
 * lists must be loaded before any selection is set.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.dao.PersonalAddressDao;
import org.dalrovio.myla311.dao.StateDao;
import org.dalrovio.myla311.dao.StreetDirectionDao;
import org.dalrovio.myla311.dao.StreetSuffixDao;
import org.dalrovio.myla311.model2.Address;
import org.dalrovio.myla311.model2.NamedItem;
import org.dalrovio.myla311.model2.PlainItem;
import org.dalrovio.myla311.model2.State;
import org.dalrovio.myla311.model.ServiceRequestLocation;
import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.complaints.AnimalLooseDetail;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.SimpleTextWatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class AnimalLooseTypeForm extends BaseDetailsHelper {

    private EditText editAnimalDescription;
    private TextView textRemainingDescCharacters;
    private SwitchCompat switchAddressInfo;
    private View layoutAddressInfo;

    private EditText editUnitNumber;
    private SpinnerTextView spinnerStreetDirection;
    private EditText editStreetName;
    private SpinnerTextView spinnerStreetSuffix;
    private EditText editAptNumber;
    private EditText editCity;
    private SpinnerTextView spinnerState;
    private EditText editZipCode;


    /**
     * Lookup lists loaded once in bindView. Spinner positions index into them directly, so
     * collectDetails and the fill methods turn a position into an item id, and an id back into a
     * position, through these lists.
     */
    private List<NamedItem> streetDirections;
    private List<PlainItem> streetSuffix;
    /**
     * State display names with "Other" and "Puerto Rico" removed, the same two entries
     * populateStates drops from the state adapter. This lets indexOf on this list give the spinner
     * position used for a state.
     */
    private List<String> allStateNames;

    /**
     * Maximum description length, read from an integer resource in bindView; the
     * remaining-character label shows this minus the current text length.
     */
    private int descCharacterLength;

    public AnimalLooseTypeForm(Fragment fragment, RequestWrapper<AnimalLooseInfo> model, FormFieldPresenter<AnimalLooseInfo> presenter) {
        super(fragment, model, presenter);
    }


    /**
     * Adds streetDirections to the adapter in list order, so adapter position i is
     * streetDirections.get(i), which collectDetails relies on.
     */
    private void populateStreetDirections() {
        ArrayAdapter<NamedItem> spinnerAdapter = new ArrayAdapter<NamedItem>(getActivity(), R.layout.list_item_dialog_default, R.id.textView);
        spinnerAdapter.addAll(streetDirections);
        spinnerStreetDirection.setAdapter(spinnerAdapter);
    }

    /**
     * Backs the suffix spinner with the streetSuffix list itself and gives each row a spoken
     * description taken from the item's value, for accessibility services.
     */
    private void populateStreetSuffixes() {
        ArrayAdapter<PlainItem> spinnerAdapter = new ArrayAdapter<PlainItem>(getActivity(), R.layout.list_item_dialog_default, streetSuffix) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ViewUtils.setSpokenDescription(view, streetSuffix.get(position).getItemValue());
                return view;
            }

        };
        spinnerStreetSuffix.setAdapter(spinnerAdapter);
    }

    /**
     * Must run after bindView has loaded the lists and bound the views, because populateStates
     * reads allStateNames and the switch state comes from the location argument passed with the
     * request.
     */
    private void setUpAddressControls() {
        populateStreetDirections();
        populateStreetSuffixes();
        populateStates();
        RequestData locationWrapper = (RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper");
        ServiceRequestLocation serviceRequestLocation = locationWrapper.getAddressValidationResponseData();
        // isIntersection() returns a string compared with "true"; any other value, such as
        // "false", takes the else branch.
        if (serviceRequestLocation.isIntersection().equals("true")) {
            // For an intersection the switch is forced off, the manual address section is shown
            // and prefilled, and the switch is locked so the user cannot turn it back on.
            switchAddressInfo.setChecked(false);
            setAddressVisible(false);
            switchAddressInfo.setClickable(false);
        } else {
            // The change listener is already registered by this point, so if this changes the
            // switch it also hides and clears the manual fields.
            switchAddressInfo.setChecked(true);
            switchAddressInfo.setClickable(true);
        }
    }

    /**
     * Resets every manual-address input and returns the spinners to their placeholder titles. The
     * state spinner goes back to California when "CA" resolves to a name, matching the form's
     * starting state.
     */
    private void clearAddressFields() {
        editUnitNumber.getText().clear();
        spinnerStreetDirection.resetSelection();
        spinnerStreetDirection.setTitle(R.string.sr_details_animal_service_spinner_text_street_direction);
        editStreetName.getText().clear();
        spinnerStreetSuffix.resetSelection();
        spinnerStreetSuffix.setTitle(R.string.sr_details_animal_service_spinner_text_street_suffix);
        editAptNumber.getText().clear();
        editCity.getText().clear();
        spinnerState.resetSelection();

        StateDao stateDao = new StateDao();
        String code = stateDao.findStateNameById("CA");
        if (code != null) {
            spinnerState.setSelectedItemPosition(allStateNames.indexOf(code));
        }
        editZipCode.getText().clear();
    }

    /**
     * Runs on every switch toggle. The keyboard is hidden first because the field that had focus
     * may be about to be hidden.
     */
    private void onAddressSwitchChanged(CompoundButton view, boolean checked) {
        KeyboardUtils.hideKeyboard(switchAddressInfo);
        setAddressVisible(checked);
    }

    /**
     * The flag is the switch value. Unchecked shows the manual section and prefills it from the
     * profile; checked hides it and clears its fields.
     */
    private void setAddressVisible(boolean checked) {
        if (!checked) {
            layoutAddressInfo.setVisibility(View.VISIBLE);
            fillAddressFromLocation();
        } else {
            layoutAddressInfo.setVisibility(View.GONE);
            clearAddressFields();
        }
    }

    /**
     * Flag "Y" means the request location was used. Any other value, including "N", turns the
     * switch off; the listener may then prefill from the profile, and fillAddressFields runs
     * afterwards so the stored values replace that prefill.
     */
    private void applyAddressSwitch(AnimalLooseDetail detail) {
        if (detail.getResidenceAddressFlg().equals("Y")) {
            switchAddressInfo.setChecked(true);
        } else {
            switchAddressInfo.setChecked(false);
            fillAddressFields(detail);
        }
    }

    private void fillDescription(AnimalLooseDetail detail) {
        editAnimalDescription.setText(detail.getDescription());
    }

    /**
     * Maps stored ids back to spinner positions by scanning the lists. The loop has no break, so
     * if several items match, the last one wins.
     */
    private void fillAddressFields(AnimalLooseDetail detail) {
        editUnitNumber.setText(detail.getAddressNumber());

        int index = -1;
        for (int i = 0; i < streetDirections.size(); i++) {
            NamedItem item = streetDirections.get(i);
            if (item.getItemId().equals(detail.getDirection())) {
                index = i;
            }
        }

        // Index 0 and no match both become -1 (no selection), mirroring collectDetails, which
        // writes an empty direction for any position up to 0. For example, a direction found at
        // index 3 selects position 3, while one found at 0 or not found clears the selection.
        if (index <= 0) {
            spinnerStreetDirection.setSelectedItemPosition(-1);
        } else {
            spinnerStreetDirection.setSelectedItemPosition(index);
        }

        editStreetName.setText(detail.getStreetName());

        int index1 = -1;
        for (int i = 0; i < streetSuffix.size(); i++) {
            PlainItem item = streetSuffix.get(i);
            if (item.getItemId().equals(detail.getSuffix())) {
                index1 = i;
            }
        }

        // Same rule as for the direction: index 0 or no match leaves the suffix unselected.
        if (index1 <= 0) {
            spinnerStreetSuffix.setSelectedItemPosition(-1);
        } else {
            spinnerStreetSuffix.setSelectedItemPosition(index1);
        }

        editAptNumber.setText(detail.getApartmentNumber());
        editCity.setText(detail.getCity());

        // The detail holds a state id, which is turned into a display name and then into a
        // position in allStateNames. A null name leaves the current selection as it is; a name
        // removed from allStateNames gives indexOf -1, meaning no selection.
        StateDao stateDao = new StateDao();
        String stateName = stateDao.findStateNameById(detail.getState());
        if (stateName != null) {
            spinnerState.setSelectedItemPosition(allStateNames.indexOf(stateName));
        }

        editZipCode.setText(detail.getZipCode());
    }

    /**
     * Prefills only when a user is logged in and has an active profile address. Otherwise the
     * manual fields keep what they hold, which is empty after clearAddressFields.
     */
    private void fillAddressFromLocation() {
        if (SessionManager.isLoggedIn()) {
            PersonalAddressDao addressDao = new PersonalAddressDao();
            Address address = addressDao.findActiveProfileAddress();
            if (address != null) {

                StateDao stateDao = new StateDao();
                String stateName = stateDao.findStateNameById(address.getState());
                // Returns before touching any field when the profile state has no name or is one
                // of the two states removed from the spinner, so a partial profile address is
                // never shown.
                if (stateName == null || stateName.equals("Other") || stateName.equals("Puerto Rico")) {
                    return;
                }

                editUnitNumber.setText(address.getStreetNumber());

                editStreetName.setText(address.getStreetName());
                editCity.setText(address.getCity());
                editZipCode.setText(address.getZipCode());

                // Same scan-and-threshold rule as fillAddressFields: the last match wins, and
                // index 0 or no match leaves no direction selected.
                int index = -1;
                for (int i = 0; i < streetDirections.size(); i++) {
                    NamedItem item = streetDirections.get(i);
                    if (item.getItemId().equals(address.getStreetDirection())) {
                        index = i;
                    }
                }
                if (index <= 0) {
                    spinnerStreetDirection.setSelectedItemPosition(-1);
                } else {
                    spinnerStreetDirection.setSelectedItemPosition(index);
                }

                StreetSuffixDao streetSuffixDao = new StreetSuffixDao();
                // The profile holds a suffix string, which is resolved to a PlainItem to get its
                // id. A suffix with no match leaves streetSuffix null and no suffix selected.
                PlainItem streetSuffix = streetSuffixDao.findBySuffix(address.getStreetSuffix());

                // Compares item ids, so a null from findBySuffix leaves index1 at -1 and the
                // suffix unselected.
                int index1 = -1;
                for (int i = 0; i < this.streetSuffix.size(); i++) {
                    PlainItem item = this.streetSuffix.get(i);
                    if (streetSuffix != null && item.getItemId().equals(streetSuffix.getItemId())) {
                        index1 = i;
                    }
                }

                if (index1 <= 0) {
                    spinnerStreetSuffix.setSelectedItemPosition(-1);
                } else {
                    spinnerStreetSuffix.setSelectedItemPosition(index1);
                }

                // Repeats the lookup already done for stateName above; here the name is converted
                // to a position in the filtered allStateNames.
                String code = stateDao.findStateNameById(address.getState());
                if (code != null) {
                    spinnerState.setSelectedItemPosition(allStateNames.indexOf(code));
                }
            }
        }
    }

    /**
     * Used while the switch is on, to copy the validated request location into the detail. When
     * the location argument exists, city and state are always set to "LA" and "CA". Each other
     * field is copied only when non-null, so a null keeps the detail's earlier value. With no
     * location argument the detail is left untouched.
     */
    private void copyLocationInto(AnimalLooseDetail detail) {
        RequestData locationWrapper = (RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper");
        if (locationWrapper != null) {
            ServiceRequestLocation serviceRequestLocation = locationWrapper.getAddressValidationResponseData();
            String houseNumber = serviceRequestLocation.getSrHouseNumber();
            if (houseNumber != null) {
                detail.setAddressNumber(houseNumber);
            }
            detail.setCity("LA");
            detail.setState("CA");

            String streetName = serviceRequestLocation.getSrStreetName();
            if (streetName != null) {
                detail.setStreetName(streetName);
            }

            // Direction abbreviations are expanded to full words; for example "NE" becomes
            // "Northeast". A code not listed here leaves the detail's direction unchanged.
            String direction = serviceRequestLocation.getSrDirection();
            if (direction != null) {
                switch (direction) {
                    case "N":
                        detail.setDirection("North");
                        break;
                    case "S":
                        detail.setDirection("South");
                        break;
                    case "E":
                        detail.setDirection("East");
                        break;
                    case "W":
                        detail.setDirection("West");
                        break;
                    case "NE":
                        detail.setDirection("Northeast");
                        break;
                    case "NW":
                        detail.setDirection("Northwest");
                        break;
                    case "SE":
                        detail.setDirection("Southeast");
                        break;
                    case "SW":
                        detail.setDirection("Southwest");
                        break;
                }
            }

            String suffix = serviceRequestLocation.getSrSuffix();
            if (suffix != null) {
                detail.setSuffix(suffix);
            }

            String zipCode = serviceRequestLocation.getZipCode();
            if (zipCode != null) {
                detail.setZipCode(zipCode);
            }
        }
    }

    /**
     * Filters "Other" and "Puerto Rico" out of the adapter the same way bindView filters
     * allStateNames, so a position found by allStateNames.indexOf selects the same state here.
     * California is selected by default when "CA" has a name.
     */
    private void populateStates() {
        StateDao stateDao = new StateDao();
        List<State> states = stateDao.findAll();
        Iterator<State> iterator = states.iterator();
        while (iterator.hasNext()) {
            State state = iterator.next();
            if (state != null && (state.getStateName().equals("Other") || state.getStateName().equals("Puerto Rico"))) {
                iterator.remove();
            }
        }

        ArrayAdapter<State> spinnerAdapter = new ArrayAdapter<State>(getActivity(), R.layout.list_item_dialog_default, R.id.textView);
        spinnerAdapter.addAll(states);
        spinnerState.setAdapter(spinnerAdapter);

        StateDao stateDao1 = new StateDao();
        String code = stateDao1.findStateNameById("CA");
        if (code != null) {
            spinnerState.setSelectedItemPosition(allStateNames.indexOf(code));
        }
    }

    /***
     * The following methods are for storing/restoring fragment state.
     * *********************************************************************
     */
    @Override
    public void saveState(Bundle outState) {
        // The address fields are saved only while the switch is off, because in the other mode
        // they are hidden and cleared.
        outState.putString("EDIT_ANIMAL_DESCRIPTION", editAnimalDescription.getText().toString());
        outState.putBoolean("SWITCH_ADDRESS_INFO", switchAddressInfo.isChecked());

        if (!switchAddressInfo.isChecked()) {
            outState.putString("EDIT_UNIT_NUMBER", editUnitNumber.getText().toString());
            outState.putInt("SPINNER_STREET_DIRECTION", spinnerStreetDirection.getSelectedItemPosition());
            outState.putString("EDIT_STREET_NAME", editStreetName.getText().toString());
            outState.putInt("SPINNER_STREET_SUFFIX", spinnerStreetSuffix.getSelectedItemPosition());
            outState.putString("EDIT_APARTMENT_NUMBER", editAptNumber.getText().toString());
            outState.putString("EDIT_CITY", editCity.getText().toString());
            outState.putInt("SPINNER_STATE", spinnerState.getSelectedItemPosition());
            outState.putString("EDIT_ZIPCODE", editZipCode.getText().toString());
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Missing keys read as Bundle defaults: null for strings, 0 for ints and false for
        // booleans.
        String description_val = savedInstanceState.getString("EDIT_ANIMAL_DESCRIPTION");
        editAnimalDescription.setText(description_val);

        // Setting the switch first can fire the change listener, which prefills or clears the
        // address fields. The saved values are applied afterwards so they take precedence.
        switchAddressInfo.setChecked(savedInstanceState.getBoolean("SWITCH_ADDRESS_INFO"));

        if (!switchAddressInfo.isChecked()) {
            String unit_number_val = savedInstanceState.getString("EDIT_UNIT_NUMBER");
            editUnitNumber.setText(unit_number_val);
            int street_direction_val = savedInstanceState.getInt("SPINNER_STREET_DIRECTION");
            spinnerStreetDirection.setSelectedItemPosition(street_direction_val);
            String street_name_val = savedInstanceState.getString("EDIT_STREET_NAME");
            editStreetName.setText(street_name_val);
            int street_suffix_val = savedInstanceState.getInt("SPINNER_STREET_SUFFIX");
            spinnerStreetSuffix.setSelectedItemPosition(street_suffix_val);
            String aptNo_val = savedInstanceState.getString("EDIT_APARTMENT_NUMBER");
            editAptNumber.setText(aptNo_val);
            String city_val = savedInstanceState.getString("EDIT_CITY");
            editCity.setText(city_val);
            int state_val = savedInstanceState.getInt("SPINNER_STATE");
            spinnerState.setSelectedItemPosition(state_val);
            String zipCode_val = savedInstanceState.getString("EDIT_ZIPCODE");
            editZipCode.setText(zipCode_val);
        }
    }

    /***
     * *********************************************************************
     * End of Storing / Restoring
     */

    @Override
    public boolean validate() {
        // Checks run in order and stop at the first failure, which gets an inline error and focus.
        // The description is always required.
        if (StringUtils.isBlank(editAnimalDescription.getText().toString().trim())) {

            editAnimalDescription.setError(getString(R.string.sr_details_animal_loose_multiple_dogs_animal_type_error_add_animal_description));
            editAnimalDescription.requestFocus();
            return false;
        }

        // Address checks apply only while the manual section is visible. Apartment number,
        // direction and suffix are optional.
        if (layoutAddressInfo.getVisibility() == View.VISIBLE) {
            if (StringUtils.isBlank(editUnitNumber.getText().toString().trim())) {

                editUnitNumber.setError(getString(R.string.sr_details_animal_service_error_add_unit_number));
                editUnitNumber.requestFocus();
                return false;
            }
            String street_name = editStreetName.getText().toString().trim();
            if (StringUtils.isBlank(street_name)) {

                editStreetName.setError(getString(R.string.sr_details_animal_service_error_add_street_name));
                editStreetName.requestFocus();
                return false;
            } else if (!StringUtils.isValidStreetName(street_name)) {
                editStreetName.requestFocus();
                editStreetName.setError(getString(R.string.sr_details_animal_service_error_invalid_street_name));
                return false;
            }
            String city = editCity.getText().toString().trim();
            if (StringUtils.isBlank(city)) {

                editCity.setError(getString(R.string.sr_details_animal_service_error_add_city));
                editCity.requestFocus();
                return false;
            } else if (!StringUtils.isValidCityName(city)) {
                editCity.requestFocus();
                editCity.setError(getString(R.string.sr_details_animal_service_error_invalid_city));
                return false;
            }

            int selectedStatePos = spinnerState.getSelectedItemPosition();
            // -1 means no state is selected, and this case is reported with a toast instead of an
            // inline error.
            if (selectedStatePos == -1) {
                String errorMsg = getString(R.string.sr_details_animal_service_error_select_state);
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                return false;
            }

            String zipCode = editZipCode.getText().toString().trim();
            if (StringUtils.isBlank(zipCode)) {

                editZipCode.setError(getString(R.string.sr_details_animal_service_error_add_zip_ode));
                editZipCode.requestFocus();
                return false;
            } else if (!StringUtils.isValidZipCode(zipCode)) {
                editZipCode.requestFocus();
                editZipCode.setError(getString(R.string.sr_details_animal_service_error_enter_valid_zip_code));
                return false;
            }
        }

        return true;
    }

    @Override
    public void bindCallback(RequestWrapper<AnimalLooseInfo> model) {
        // Only asks the listener, if one is set, to refresh; the model argument is not read.
        HelperListener listener = getDetailsAddedListener();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void applyDetails(AnimalLooseDetail detail) {
        fillDescription(detail);
        applyAddressSwitch(detail);
    }

    @Override
    public void collectDetails(AnimalLooseDetail detail) {
        detail.setDescription(editAnimalDescription.getText().toString());
        if (switchAddressInfo.isChecked()) {
            detail.setResidenceAddressFlg("Y");
            copyLocationInto(detail);
        } else {
            detail.setResidenceAddressFlg("N");
            detail.setAddressNumber(editUnitNumber.getText().toString());
            // Positions index streetDirections directly; position 0 or -1 is stored as an empty
            // direction.
            int index1 = spinnerStreetDirection.getSelectedItemPosition();
            if (index1 <= 0) {
                detail.setDirection("");
            } else {
                detail.setDirection(streetDirections.get(index1).getItemId());
            }

            detail.setStreetName(editStreetName.getText().toString());

            int index2 = spinnerStreetSuffix.getSelectedItemPosition();
            if (index2 <= 0) {
                detail.setSuffix("");
            } else {
                detail.setSuffix(streetSuffix.get(index2).getItemId());
            }

            detail.setApartmentNumber(editAptNumber.getText().toString());
            detail.setCity(editCity.getText().toString());
            // The selected position indexes allStateNames, and the name is converted back to a
            // state id. A null lookup leaves the detail's state unchanged.
            String selStateName = allStateNames.get(spinnerState.getSelectedItemPosition());
            String strCode = new StateDao().findStateIdByName(selStateName);
            if (strCode != null) {
                detail.setState(strCode);
            }
            detail.setZipCode(editZipCode.getText().toString());
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.helper_multiple_dogs_animal_loose_type, container, false);
    }

    @Override
    protected void bindView(View view) {
        // These lists are loaded before the views are wired because setUpAddressControls, called
        // at the end, builds the spinners from them.
        StreetDirectionDao streetDirectionDao = new StreetDirectionDao();
        streetDirections = streetDirectionDao.findAll();

        StreetSuffixDao streetSuffixDao = new StreetSuffixDao();
        streetSuffix = streetSuffixDao.findAll();

        StateDao stateDao = new StateDao();
        allStateNames = stateDao.getStateNames();

        // Removes the same two names as populateStates so positions in this list match the state
        // adapter.
        Iterator<String> iterator = allStateNames.iterator();
        while (iterator.hasNext()) {
            String stateName = iterator.next();
            if (stateName != null && (stateName.equals("Other") || stateName.equals("Puerto Rico"))) {
                iterator.remove();
            }
        }

        descCharacterLength = ResourceUtils.getContext().getResources().getInteger(R.integer.sr_details_animal_service_desc_length);

        editAnimalDescription = (EditText) view.findViewById(R.id.editAnimalDescription);
        textRemainingDescCharacters = (TextView) view.findViewById(R.id.textRemainingCommentCharacters);
        // The initial label shows the full allowance before any text is typed.
        textRemainingDescCharacters.setText(textRemainingDescCharacters.getContext().getString(R.string.text_label_max_250_chars, descCharacterLength));

        switchAddressInfo = (SwitchCompat) view.findViewById(R.id.switchAddressInfo);
        layoutAddressInfo = view.findViewById(R.id.layoutAddressInfo);

        editUnitNumber = (EditText) view.findViewById(R.id.editUnitNumber);

        spinnerStreetDirection = (SpinnerTextView) view.findViewById(R.id.spinnerStreetDirection);

        editStreetName = (EditText) view.findViewById(R.id.editStreetName);

        spinnerStreetSuffix = (SpinnerTextView) view.findViewById(R.id.spinnerStreetSuffix);

        editAptNumber = (EditText) view.findViewById(R.id.editAptNumber);

        editCity = (EditText) view.findViewById(R.id.editCity);

        spinnerState = (SpinnerTextView) view.findViewById(R.id.spinnerState);

        editZipCode = (EditText) view.findViewById(R.id.editZipCode);

        editAnimalDescription.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, with a limit of 250 and 40 characters typed, the label shows 210.
                int rem_length = descCharacterLength - s.length();
                textRemainingDescCharacters.setText(textRemainingDescCharacters.getContext().getString(R.string.text_label_max_250_chars, String.valueOf(rem_length)));
            }
        });

        // Registered before setUpAddressControls, so the setChecked calls made there go through
        // the same show-and-hide logic as a user toggle.
        switchAddressInfo.setOnCheckedChangeListener((button, checked) -> onAddressSwitchChanged(button, checked));

        setUpAddressControls();
    }
}
