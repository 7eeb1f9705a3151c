/*
 * Drives the details form for a loose-animal request: it inflates the layout, binds the animal
 * fields and an optional address section, checks the input, and moves values between the widgets,
 * a saved Bundle and an AnimalLooseDetail. bindView loads the street-direction, suffix and state
 * lists first, then setupForm fills the spinners and sets the address switch from whether the
 * validated location is an intersection. The switch decides where the address comes from. When
 * checked, the residence flag is "Y", the section is hidden and cleared, and collectDetails copies
 * the address from the validated location. When unchecked, the section is shown, prefilled from
 * the logged-in profile, and what the user typed is collected. Spinner positions are turned back
 * into ids through the same lists the adapters were filled from, so those lists are state shared
 * across the methods.
 */
package org.dalrovio.myla311.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.dao.AnimalSizeDao;
import org.dalrovio.myla311.dao.PersonalAddressDao;
import org.dalrovio.myla311.dao.StateDao;
import org.dalrovio.myla311.dao.StreetDirectionDao;
import org.dalrovio.myla311.dao.StreetSuffixDao;
import org.dalrovio.myla311.model.ServiceRequestLocation;
import org.dalrovio.myla311.model2.Address;
import org.dalrovio.myla311.model2.NamedItem;
import org.dalrovio.myla311.model2.PlainItem;
import org.dalrovio.myla311.model2.State;
import org.dalrovio.myla311.model2.ValueItem;
import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.complaints.AnimalLooseDetail;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Form helper that overrides BaseDetailsHelper's hooks for inflating, binding, saving and
 * restoring state, validating, and applying or collecting details.
 */
public class AnimalLooseDetailsForm extends BaseDetailsHelper {

    private EditText editAnimalColor;
    private EditText editAnimalMarking;
    private EditText editAnimalID;
    private SpinnerTextView spinnerAnimalSize;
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
     * Loaded in bindView and used both to fill the direction spinner and to map a spinner position
     * back to an item id, so list index equals spinner position.
     */
    private List<NamedItem> streetDirections;
    /**
     * Fills the suffix spinner, is read by index in the adapter's getView for spoken descriptions,
     * and maps a selected position back to an item id.
     */
    private List<PlainItem> streetSuffix;
    /**
     * State names with "Other" and "Puerto Rico" removed; spinnerState positions are read through
     * this list, while populateStates drops the same two names from the State list, so the two
     * lists are used as if index-aligned.
     */
    private List<String> allStateNames;

    /**
     * Passes all three arguments straight to BaseDetailsHelper; no views or lists exist until
     * bindView runs.
     */
    public AnimalLooseDetailsForm(Fragment fragment, RequestWrapper<AnimalLooseInfo> requestWrapper, FormFieldPresenter<AnimalLooseInfo> analyticsTracker) {
        super(fragment, requestWrapper, analyticsTracker);

    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the caller decides when the returned view is added to the
        // container.
        return inflater.inflate(R.layout.helper_dog_animal_loose_type, container, false);
    }

    @Override
    protected void bindView(View view) {
        // The three lists are loaded before setupForm runs, because the populate methods and the
        // address prefill read them at once.
        streetDirections = new StreetDirectionDao().findAll();
        streetSuffix = new StreetSuffixDao().findAll();
        allStateNames = new StateDao().getStateNames();
        // Iterator.remove drops entries while walking the list without a
        // ConcurrentModificationException; null entries are kept.
        Iterator<String> stateNamesIT = allStateNames.iterator();
        while (stateNamesIT.hasNext()) {
            String item= stateNamesIT.next();
            if (item != null && (item.equals("Other") || item.equals("Puerto Rico"))) {
                stateNamesIT.remove();
            }
        }

        editAnimalColor = view.findViewById(R.id.editAnimalColor);
        editAnimalMarking = view.findViewById(R.id.editAnimalMarking);
        editAnimalID = view.findViewById(R.id.editAnimalID);
        spinnerAnimalSize = view.findViewById(R.id.spinnerAnimalSize);
        switchAddressInfo = view.findViewById(R.id.switchAddressInfo);
        layoutAddressInfo = view.findViewById(R.id.layoutAddressInfo);
        editUnitNumber = (EditText) view.findViewById(R.id.editUnitNumber);
        spinnerStreetDirection = (SpinnerTextView) view.findViewById(R.id.spinnerStreetDirection);
        editStreetName = (EditText) view.findViewById(R.id.editStreetName);
        spinnerStreetSuffix = (SpinnerTextView) view.findViewById(R.id.spinnerStreetSuffix);
        editAptNumber = (EditText) view.findViewById(R.id.editAptNumber);
        editCity = (EditText) view.findViewById(R.id.editCity);
        spinnerState = (SpinnerTextView) view.findViewById(R.id.spinnerState);
        editZipCode = (EditText) view.findViewById(R.id.editZipCode);
        // The listener is installed before setupForm, so its setChecked calls, when they change
        // the state, also show or hide the section and fill or clear it.
        switchAddressInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The keyboard is hidden before the address section is shown or hidden.
                KeyboardUtils.hideKeyboard(switchAddressInfo);
                setAddressVisible(isChecked);
            }
        });

        setupForm();
    }

    /**
     * Fills the direction, suffix and state spinners, sets the address switch from the validated
     * location, then fills the animal size spinner.
     */
    private void setupForm() {
        populateStreetDirections();
        populateStreetSuffixes();
        populateStates();

        ServiceRequestLocation serviceLocation = ((RequestData)wrapper.getArgument("org.myla311.extras.LocationWrapper")).getAddressValidationResponseData();
        // isIntersection is a string flag; only the exact text "true" counts as an intersection.
        String isIntersection = serviceLocation.isIntersection();
        // For an intersection the switch is forced off and made unclickable, and
        // setAddressVisible(false) shows the section and prefills it from the profile, so an
        // address has to be typed. Otherwise the switch starts on and stays changeable.
        if (isIntersection.equals("true")) {
            switchAddressInfo.setChecked(false);
            switchAddressInfo.setClickable(false);
            setAddressVisible(false);
        } else {
            switchAddressInfo.setChecked(true);
            switchAddressInfo.setClickable(true);
        }

        List<ValueItem> animalSizes = new AnimalSizeDao().findAll();
        ArrayAdapter<ValueItem> spinnerAnimalSizeAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView);
        spinnerAnimalSizeAdapter.addAll(animalSizes);
        spinnerAnimalSize.setAdapter(spinnerAnimalSizeAdapter);
    }

    /**
     * Clears the view components for the Address and resets the state to the default.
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
        // The state goes back to the name for id "CA" rather than to no selection; indexOf gives
        // -1 if that name is absent, which is the no-selection position that validate checks for.
        String defaultState = new StateDao().findStateNameById("CA");
        if (defaultState != null) {
            spinnerState.setSelectedItemPosition(allStateNames.indexOf(defaultState));
        }
        editZipCode.getText().clear();
    }

    /** Shows or hides the Address information.
     *
     * @param visible the switch state: false shows the Address section and fills it from the profile address,
     *                true hides the Address section and clears it
     */
    private void setAddressVisible(boolean visible) {
        if (!visible) {
            layoutAddressInfo.setVisibility(View.VISIBLE);
            // The prefill runs each time the section is shown and overwrites only the fields for
            // which a profile address supplies values.
            populateAddressFromLocation();
        } else {
            layoutAddressInfo.setVisibility(View.GONE);
            clearAddressFields();
        }
    }

    /**
     * Setting the switch first lets the listener run its show or clear step before the stored
     * address is written, so the values from populateAddressFields are the ones left in the
     * fields. Any flag other than "Y" is treated as a typed address.
     */
    private void restoreAddressSwitch(AnimalLooseDetail info) {
        if (info.getResidenceAddressFlg().equals("Y")) {
            switchAddressInfo.setChecked(true);
        } else {
            switchAddressInfo.setChecked(false);
            populateAddressFields(info);
        }
    }

    private void populateAnimalFields(AnimalLooseDetail details) {
        editAnimalColor.setText(details.getAnimalColor());

        // The size spinner is selected by matching each ValueItem's item id against the stored
        // size string.
        spinnerAnimalSize.selectMatchingItem(details.getAnimalSize(), new ItemMatcher<ValueItem, String>() {
            @Override
            public boolean matches(ValueItem model, String target) {
                return model.getItemId().equals(target);
            }
        });

        editAnimalMarking.setText(details.getAnimalMarking());
        editAnimalID.setText(details.getAnimalId());
    }

    private void populateAddressFields(AnimalLooseDetail details) {
        editUnitNumber.setText(details.getAddressNumber());

        // The loop has no break, so the last matching position wins. A match at position 0 is
        // treated like no match and sets the spinner to -1. For example, an id found at position 2
        // selects position 2, and an unknown id gives -1.
        int indexStreetDirection = -1;
        for(int i = 0; i < (streetDirections.size()); i++) {
            if (streetDirections.get(i).getItemId().equals(details.getDirection())) {
                indexStreetDirection = i;
            }
        }
        if (indexStreetDirection <= 0) {
            spinnerStreetDirection.setSelectedItemPosition(-1);
        } else {
            spinnerStreetDirection.setSelectedItemPosition(indexStreetDirection);
        }

        editStreetName.setText(details.getStreetName());

        // Same matching as for directions: last match wins, and positions 0 or -1 leave the suffix
        // spinner at -1.
        int indexStreetSuffix = -1;
        for (int i = 0; i < (streetSuffix.size()); i++) {
            if (streetSuffix.get(i).getItemId().equals(details.getSuffix())) {
                indexStreetSuffix = i;
            }
        }
        if (indexStreetSuffix <= 0) {
            spinnerStreetSuffix.setSelectedItemPosition(-1);
        } else {
            spinnerStreetSuffix.setSelectedItemPosition(indexStreetSuffix);
        }

        editAptNumber.setText(details.getApartmentNumber());
        editCity.setText(details.getCity());
        // The stored state id is mapped to a name and then to its position in allStateNames; a
        // null name leaves the state spinner as it was.
        String selectedState = new StateDao().findStateNameById(details.getState());
        if (selectedState != null) {
            spinnerState.setSelectedItemPosition(allStateNames.indexOf(selectedState));
        }
        editZipCode.setText(details.getZipCode());
    }

    /**
     * Prefills the address only when logged in, an active profile address exists, and its state id
     * maps to a name; in every other case the fields are left untouched.
     */
    private void populateAddressFromLocation() {
        if (SessionManager.isLoggedIn()) {
            Address homeAddress = new PersonalAddressDao().findActiveProfileAddress();
            if (homeAddress != null) {
                String selectedState = new StateDao().findStateNameById(homeAddress.getState());
                if (selectedState != null) {
                    // These two states are not in the state spinner, so the whole prefill is
                    // skipped, not only the state.
                    if (selectedState.equals("Other") || selectedState.equals("Puerto Rico")) {
                        return;
                    }
                    editUnitNumber.setText(homeAddress.getStreetNumber());
                    editStreetName.setText(homeAddress.getStreetName());
                    editCity.setText(homeAddress.getCity());
                    editZipCode.setText(homeAddress.getZipCode());

                    // Set Street Direction.
                    int streetDirectionIndex = -1;
                    for(int i = 0; i < (streetDirections.size()); i++) {
                        if (streetDirections.get(i).getItemId().equals(homeAddress.getStreetDirection())) {
                            streetDirectionIndex = i;
                        }
                    }
                    if (streetDirectionIndex <= 0) {
                        spinnerStreetDirection.setSelectedItemPosition(-1);
                    } else {
                        spinnerStreetDirection.setSelectedItemPosition(streetDirectionIndex);
                    }

                    // Set Street Suffix.
                    PlainItem homeStreetSuffix = new StreetSuffixDao().findBySuffix(homeAddress.getStreetSuffix());
                    // homeStreetSuffix, resolved from the profile's suffix text, is matched by
                    // item id; when it is null nothing matches and the spinner is cleared.
                    int streetSuffixIndex = -1;
                    for(int i = 0; i < (streetSuffix.size()); i++) {
                        if (homeStreetSuffix != null && streetSuffix.get(i).getItemId().equals(homeStreetSuffix.getItemId())) {
                            streetSuffixIndex = i;
                        }
                    }
                    if (streetSuffixIndex <= 0) {
                        spinnerStreetSuffix.setSelectedItemPosition(-1);
                    } else {
                        spinnerStreetSuffix.setSelectedItemPosition(streetSuffixIndex);
                    }

                    // Set State.
                    String selectedValue = new StateDao().findStateNameById(homeAddress.getState());
                    if (selectedValue != null) {
                        // indexOf gives -1 if the name is not among allStateNames.
                        spinnerState.setSelectedItemPosition(allStateNames.indexOf(selectedValue));
                    }
                }
            }
        }
    }

    /**
     * Copies the validated service location into the detail, used when the switch says the
     * residence address applies. City and state are always set to "LA" and "CA". The other fields
     * are written only when the location has a value, so earlier values in the detail stay
     * otherwise.
     */
    private void fillAddressFromLocation(AnimalLooseDetail detail) {
        RequestData srAddrValResponseData = (RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper");
        if (srAddrValResponseData != null) {
            ServiceRequestLocation serviceLocation = srAddrValResponseData.getAddressValidationResponseData();

            String streetNumber = serviceLocation.getSrHouseNumber();
            if (streetNumber != null) {
                detail.setAddressNumber(streetNumber);
            }

            detail.setCity("LA");
            detail.setState("CA");

            String streetName = serviceLocation.getSrStreetName();
            if (streetName != null) {
                detail.setStreetName(streetName);
            }

            String direction = serviceLocation.getSrDirection();
            if (direction != null) {
                // Abbreviated directions are spelled out, for example "NE" becomes "Northeast";
                // any other code leaves the detail's direction unchanged.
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

            String suffix = serviceLocation.getSrSuffix();
            if (suffix != null) {
                detail.setSuffix(suffix);
            }

            String zipCode = serviceLocation.getZipCode();
            if (zipCode != null) {
                detail.setZipCode(zipCode);
            }
        }
    }

    /**
     * Fills the state spinner with State objects minus the two excluded names, then selects the
     * "CA" state by the position of its name in allStateNames, so the default depends on both
     * filtered lists keeping the same order.
     */
    private void populateStates() {
        List<State> allStates = new StateDao().findAll();
        Iterator<State> allStateIT = allStates.iterator();
        while (allStateIT.hasNext()) {
            State strState = allStateIT.next();
            if (strState != null && (strState.getStateName().equals("Other") || strState.getStateName().equals("Puerto Rico"))) {
                allStateIT.remove();
            }
        }

        ArrayAdapter<State> spinnerStateAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView);
        spinnerStateAdapter.addAll(allStates);
        spinnerState.setAdapter(spinnerStateAdapter);

        String defaultState = new StateDao().findStateNameById("CA");
        if (defaultState != null) {
            spinnerState.setSelectedItemPosition(allStateNames.indexOf(defaultState));
        }
    }

    /**
     * The direction adapter holds the same list, in the same order, as streetDirections, which
     * keeps positions and list indices equal.
     */
    private void populateStreetDirections() {
        ArrayAdapter<NamedItem> spinnerStreetDirAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView);
        spinnerStreetDirAdapter.addAll(streetDirections);
        spinnerStreetDirection.setAdapter(spinnerStreetDirAdapter);
    }

    private void populateStreetSuffixes() {
        ArrayAdapter<PlainItem> spinnerStreetSuffAdapter = new ArrayAdapter<PlainItem>(getActivity(),
                R.layout.list_item_dialog_default) {
            // Attaches a spoken description from the item's value, reading streetSuffix at the
            // same index because the adapter was filled from that list in order.
            @Override
            public View getView(int index, View convertView, ViewGroup parent) {
                View view = super.getView(index, convertView, parent);
                ViewUtils.setSpokenDescription(view, streetSuffix.get(index).getItemValue());
                return view;
            }
        };
        spinnerStreetSuffAdapter.addAll(streetSuffix);

        spinnerStreetSuffix.setAdapter(spinnerStreetSuffAdapter);
    }

    /**
     * Address values are stored only when the switch is off; when it is on the section is hidden
     * and cleared and the address comes from the location.
     */
    @Override
    public void saveState(Bundle state) {
        state.putString("EDIT_ANIMAL_COLOR", editAnimalColor.getText().toString());
        state.putInt("SPINNER_ANIMAL_SIZE", spinnerAnimalSize.getSelectedItemPosition());
        state.putString("EDIT_ANIMAL_MARKING", editAnimalMarking.getText().toString());
        state.putString("EDIT_ANIMAL_ID", editAnimalID.getText().toString());
        state.putBoolean("SWITCH_ADDRESS_INFO", switchAddressInfo.isChecked());
        if (!switchAddressInfo.isChecked()) {
            state.putString("EDIT_UNIT_NUMBER", editUnitNumber.getText().toString());
            state.putInt("SPINNER_STREET_DIRECTION", spinnerStreetDirection.getSelectedItemPosition());
            state.putString("EDIT_STREET_NAME", editStreetName.getText().toString());
            state.putInt("SPINNER_STREET_SUFFIX", spinnerStreetSuffix.getSelectedItemPosition());
            state.putString("EDIT_APARTMENT_NUMBER", editAptNumber.getText().toString());
            state.putString("EDIT_CITY", editCity.getText().toString());
            state.putInt("SPINNER_STATE", spinnerState.getSelectedItemPosition());
            state.putString("EDIT_ZIPCODE", editZipCode.getText().toString());
        }
    }

    /**
     * Restoring the switch first lets the listener show and prefill, or hide and clear, the
     * section before the saved values are written over it. Bundle.getInt gives 0 for a missing
     * key, and missing strings come back null.
     */
    @Override
    public void restoreState(Bundle state) {
        if (state == null) {
            return;
        }

        String animalColor = state.getString("EDIT_ANIMAL_COLOR");
        editAnimalColor.setText(animalColor);

        int animalSize = state.getInt("SPINNER_ANIMAL_SIZE");
        spinnerAnimalSize.setSelectedItemPosition(animalSize);

        String animalMarking = state.getString("EDIT_ANIMAL_MARKING");
        editAnimalMarking.setText(animalMarking);

        String animalID = state.getString("EDIT_ANIMAL_ID");
        editAnimalID.setText(animalID);

        boolean addressSwitch = state.getBoolean("SWITCH_ADDRESS_INFO");
        switchAddressInfo.setChecked(addressSwitch);
        if (!switchAddressInfo.isChecked()) {
            String unitNumber = state.getString("EDIT_UNIT_NUMBER");
            editUnitNumber.setText(unitNumber);

            int strDirection = state.getInt("SPINNER_STREET_DIRECTION");
            spinnerStreetDirection.setSelectedItemPosition(strDirection);

            String strName = state.getString("EDIT_STREET_NAME");
            editStreetName.setText(strName);

            int strSuffix = state.getInt("SPINNER_STREET_SUFFIX");
            spinnerStreetSuffix.setSelectedItemPosition(strSuffix);

            String aptNumber = state.getString("EDIT_APARTMENT_NUMBER");
            editAptNumber.setText(aptNumber);

            String city = state.getString("EDIT_CITY");
            editCity.setText(city);

            int selectedStateIndex = state.getInt("SPINNER_STATE");
            spinnerState.setSelectedItemPosition(selectedStateIndex);

            String zipcode = state.getString("EDIT_ZIPCODE");
            editZipCode.setText(zipcode);
        }
    }

    /**
     * Checks the fields in form order and stops at the first failure, returning false. Text fields
     * get an inline error and focus, and a spinner left at -1 gets a short Toast. Address fields
     * are checked only while the section is visible; direction, suffix and apartment number are
     * not required.
     */
    @Override
    public boolean validate() {
        String animalColor = editAnimalColor.getText().toString().trim();
        if (StringUtils.isBlank(animalColor)) {
            editAnimalColor.setError(getString(R.string.sr_details_animal_confined_stray_animal_error_add_animal_color));
            editAnimalColor.requestFocus();
            return false;
        }

        if (spinnerAnimalSize.getSelectedItemPosition() == -1) {
            String errorAnimalSize = getString(R.string.sr_details_animal_confined_stray_animal_error_select_animal_size);
            Toast.makeText(getActivity(), errorAnimalSize, Toast.LENGTH_SHORT).show();
            return false;
        }

        // The section is visible when the switch is off, including the locked intersection case.
        if (layoutAddressInfo.getVisibility() == View.VISIBLE) {
            String unitNumberString = editUnitNumber.getText().toString().trim();
            if (StringUtils.isBlank(unitNumberString)) {
                editUnitNumber.setError(getString(R.string.sr_details_animal_service_error_add_unit_number));
                editUnitNumber.requestFocus();
                return false;
            }

            String streetNameString = editStreetName.getText().toString().trim();
            if (StringUtils.isBlank(streetNameString)) {
                editStreetName.setError(getString(R.string.sr_details_animal_service_error_add_street_name));
                editStreetName.requestFocus();
                return false;
            }
            if (!StringUtils.isValidStreetName(streetNameString)) {
                editStreetName.requestFocus();
                editStreetName.setError(getString(R.string.sr_details_animal_service_error_invalid_street_name));
                return false;
            }

            String cityString = editCity.getText().toString().trim();
            if (StringUtils.isBlank(cityString)) {
                editCity.setError(getString(R.string.sr_details_animal_service_error_add_city));
                editCity.requestFocus();
                return false;
            }
            if (!StringUtils.isValidCityName(cityString)) {
                editCity.requestFocus();
                editCity.setError(getString(R.string.sr_details_animal_service_error_invalid_city));
                return false;
            }

            if (spinnerState.getSelectedItemPosition() == -1) {
                String errorState = getString(R.string.sr_details_animal_service_error_select_state);
                Toast.makeText(getActivity(), errorState, Toast.LENGTH_SHORT).show();
                return false;
            }

            String zipcodeString = editZipCode.getText().toString().trim();
            if (StringUtils.isBlank(zipcodeString)) {
                editZipCode.setError(getString(R.string.sr_details_animal_service_error_add_zip_ode));
                editZipCode.requestFocus();
                return false;
            }
            if (!StringUtils.isValidZipCode(zipcodeString)) {
                editZipCode.requestFocus();
                editZipCode.setError(getString(R.string.sr_details_animal_service_error_enter_valid_zip_code));
                return false;
            }
        }

        return true;
    }

    /**
     * Ignores the wrapper and only asks the listener, if one is set, to refresh.
     */
    @Override
    public void bindCallback(RequestWrapper<AnimalLooseInfo> requestWrapper) {
        HelperListener listener = getDetailsAddedListener();
        if (listener != null) listener.onRefresh();
    }

    @Override
    public void applyDetails(AnimalLooseDetail detailAnimal) {
        // The animal fields are filled before the switch is restored, since only the address part
        // depends on the switch.
        populateAnimalFields(detailAnimal);
        restoreAddressSwitch(detailAnimal);
    }

    /**
     * Writes the form into asmd; the animal size is the item id of the selected ValueItem. Switch
     * on stores flag "Y" and the address from the validated location; switch off stores flag "N"
     * and the typed address.
     */
    @Override
    public void collectDetails(AnimalLooseDetail asmd) {
        asmd.setAnimalColor(editAnimalColor.getText().toString());
        asmd.setAnimalSize(((ValueItem)spinnerAnimalSize.getSelectedItem()).getItemId());
        asmd.setAnimalMarking(editAnimalMarking.getText().toString());
        asmd.setAnimalId(editAnimalID.getText().toString());
        if (switchAddressInfo.isChecked()) {
            asmd.setResidenceAddressFlg("Y");
            fillAddressFromLocation(asmd);
        } else {
            asmd.setResidenceAddressFlg("N");
            asmd.setAddressNumber(editUnitNumber.getText().toString());
            // A position of 0 or below stores an empty direction; otherwise position 3, for
            // example, stores the item id of streetDirections.get(3).
            int streetDirectionPosition = spinnerStreetDirection.getSelectedItemPosition();
            if (streetDirectionPosition <= 0) {
                asmd.setDirection("");
            } else {
                asmd.setDirection(streetDirections.get(streetDirectionPosition).getItemId());
            }
            asmd.setStreetName(editStreetName.getText().toString());
            // Suffix follows the same rule: 0 or below gives an empty string, otherwise the item
            // id at that position in streetSuffix.
            int streetSuffixPosition = spinnerStreetSuffix.getSelectedItemPosition();
            if (streetSuffixPosition <= 0) {
                asmd.setSuffix("");
            } else {
                asmd.setSuffix(streetSuffix.get(streetSuffixPosition).getItemId());
            }
            asmd.setApartmentNumber(editAptNumber.getText().toString());
            asmd.setCity(editCity.getText().toString());
            // The state position becomes a name through allStateNames and then an id through
            // StateDao; if no id is found, the detail keeps its earlier state.
            String selectedState = allStateNames.get(spinnerState.getSelectedItemPosition());
            String selectedStateId = new StateDao().findStateIdByName(selectedState);
            if (selectedStateId != null) {
                asmd.setState(selectedStateId);
            }
            asmd.setZipCode(editZipCode.getText().toString());
        }
    }

}
