/*
 * Builds a details section for an animal complaint: color, size, marking and ID, plus a residence
 * address. A switch picks the address source. Checked uses the request's validated location, with
 * the address panel hidden and cleared. Unchecked shows the panel, prefilled from the logged-in
 * user's profile. bindView loads the direction, suffix and state lists, binds views, wires the
 * switch and then calls initSpinners, so the lists and views exist before loadRequest,
 * populateRequest, saveState, restoreState or validate run. loadRequest fills fields from a
 * record, and populateRequest writes them back.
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
import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.complaints.AnimalConfined;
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

public class AnimalConfinedStrayForm extends AbstractDetailsItemB {

    private EditText editAnimalColor;
    private SpinnerTextView spinnerAnimalSize;
    private EditText editAnimalMarking;
    private EditText editAnimalID;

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
     * Backs the street direction spinner, so spinner positions index this list directly; position
     * 0 is treated as no direction when filling and saving.
     */
    private List<NamedItem> streetDirections;
    private List<PlainItem> streetSuffix;
    /**
     * State names with "Other" and "Puerto Rico" removed in bindView; an index into this list is
     * used as the state spinner position, and indexOf gives -1 for a name not present.
     */
    private List<String> allStateNames;

    public AnimalConfinedStrayForm(Fragment fragment, RequestWrapper<ServiceRequest> requestWrapper,
                                   FormFieldPresenter<ServiceRequest> formPresenter) {
        super(fragment, requestWrapper, formPresenter);
    }

    /**
     * The switch listener is already attached when this runs, so each setChecked that changes the
     * state also calls toggleAddressInfo.
     */
    private void initSpinners() {
        populateStreetDirections();
        populateStreetSuffixes();
        populateStates();

        RequestData requestData = (RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper");
        ServiceRequestLocation serviceRequestLocation = requestData.getAddressValidationResponseData();
        // isIntersection returns a String, so it is compared with "true". An intersection forces a
        // typed address: the switch is unchecked and made unclickable. The explicit
        // toggleAddressInfo(false) covers a switch that was already unchecked, where the listener
        // would not fire.
        if (serviceRequestLocation.isIntersection().equals("true")) {
            switchAddressInfo.setChecked(false);
            toggleAddressInfo(false);
            switchAddressInfo.setClickable(false);
        } else {
            switchAddressInfo.setChecked(true);
            switchAddressInfo.setClickable(true);
        }

        // Sizes are ValueItems; populateRequest later stores the selected item's id, and
        // fillAnimalFields matches a stored size against the same ids.
        List<ValueItem> animalSizes = new AnimalSizeDao().findAll();
        ArrayAdapter<ValueItem> sizesAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.list_item_dialog_default,
                R.id.textView);
        sizesAdapter.addAll(animalSizes);
        spinnerAnimalSize.setAdapter(sizesAdapter);
    }

    /**
     * Resets every address input and restores the two spinner titles. The state spinner goes back
     * to the state whose id is "CA" when the DAO knows it; otherwise it stays reset.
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
        String defaultState = new StateDao().findStateNameById("CA");
        if(defaultState != null) {
            spinnerState.setSelectedItemPosition(allStateNames.indexOf(defaultState));
        }
        editZipCode.getText().clear();
    }

    /**
     * The argument is the switch state. False shows the panel and prefills from the profile. True
     * hides the panel and clears it, so reopening starts again from profile values, or from empty
     * fields when there is no profile address.
     */
    private void toggleAddressInfo(boolean useLocationAddress) {
        if (!useLocationAddress) {
            layoutAddressInfo.setVisibility(View.VISIBLE);
            fillAddressFromProfile();
        } else {
            layoutAddressInfo.setVisibility(View.GONE);
            clearAddressFields();
        }
    }

    /**
     * setChecked(false) fires the listener when the state changes, which shows the panel and
     * prefills from the profile. fillAddressFields runs afterwards so the record's values
     * overwrite that prefill.
     */
    private void restoreAddressSwitch(AnimalConfined request) {
        if (request.getResidenceAddressFlg().equals("Y")) {
            switchAddressInfo.setChecked(true);
        } else {
            switchAddressInfo.setChecked(false);
            fillAddressFields(request);
        }
    }

    private void fillAnimalFields(AnimalConfined serviceRequest) {
        editAnimalColor.setText(serviceRequest.getAnimalColor());
        // Matches the stored size string against each ValueItem id to select the spinner entry.
        spinnerAnimalSize.selectMatchingItem(serviceRequest.getAnimalSize(), new ItemMatcher<ValueItem, String>() {
            @Override
            public boolean matches(ValueItem idm, String s) {
                return idm.getItemId().equals(s);
            }
        });
        editAnimalMarking.setText(serviceRequest.getAnimalMarking());
        editAnimalID.setText(serviceRequest.getAnimalId());
    }

    /**
     * Text fields are copied as they are. Direction and suffix ids are located in their lists, and
     * the state id is turned into a name and then into a position in allStateNames.
     */
    private void fillAddressFields(AnimalConfined request) {
        editUnitNumber.setText(request.getAddressNumber());

        int addressesSearchedIndex = -1;
        // There is no break, so with duplicate ids the last match wins. If the match is at index
        // 3, position 3 is selected; a match at index 0 or no match (-1) ends up as -1.
        for(int i = 0; i < streetDirections.size(); i++) {
            NamedItem streetDirection = streetDirections.get(i);
            if(streetDirection.getItemId().equals(request.getDirection())) {
                addressesSearchedIndex = i;
            }
        }
        // the first entry counts as no selection
        if(addressesSearchedIndex <= 0) {
            spinnerStreetDirection.setSelectedItemPosition(-1);
        } else {
            spinnerStreetDirection.setSelectedItemPosition(addressesSearchedIndex);
        }

        editStreetName.setText(request.getStreetName());

        // The index is reset before reuse; otherwise a direction match could leak into the suffix
        // selection.
        addressesSearchedIndex = -1;
        for(int i = 0; i < streetSuffix.size(); i++) {
            PlainItem plainItem = streetSuffix.get(i);
            if(plainItem.getItemId().equals(request.getSuffix())) {
                addressesSearchedIndex = i;
            }
        }

        if(addressesSearchedIndex <= 0) {
            spinnerStreetSuffix.setSelectedItemPosition(-1);
        } else {
            spinnerStreetSuffix.setSelectedItemPosition(addressesSearchedIndex);
        }

        editAptNumber.setText(request.getApartmentNumber());
        editCity.setText(request.getCity());

        // The record stores a state id; it is mapped to its name because the spinner positions
        // follow allStateNames.
        String stateName = new StateDao().findStateNameById(request.getState());
        if(stateName != null) {
            spinnerState.setSelectedItemPosition(allStateNames.indexOf(stateName));
        }

        editZipCode.setText(request.getZipCode());
    }

    /**
     * Prefills only when a user is logged in, has an active profile address, and that address's
     * state name is known and is neither "Other" nor "Puerto Rico", which the spinner lists lack.
     * In every other case the fields are left as they are.
     */
    private void fillAddressFromProfile() {
        if (SessionManager.isLoggedIn()) {
            Address activeProfileAddress = new PersonalAddressDao().findActiveProfileAddress();
            if (activeProfileAddress != null) {
                String stateName = new StateDao().findStateNameById(activeProfileAddress.getState());
                if (stateName != null) {
                    if (stateName.equals("Other") || stateName.equals("Puerto Rico")) {
                        //do nothing
                    } else {
                        editUnitNumber.setText(activeProfileAddress.getStreetNumber());
                        editStreetName.setText(activeProfileAddress.getStreetName());
                        editCity.setText(activeProfileAddress.getCity());
                        editZipCode.setText(activeProfileAddress.getZipCode());

                        int addressesSearchedIndex = -1;
                        for(int i = 0; i < streetDirections.size(); i++) {
                            NamedItem streetDirection = streetDirections.get(i);
                            if(streetDirection.getItemId().equals(activeProfileAddress.getStreetDirection())) {
                                addressesSearchedIndex = i;
                            }
                        }

                        if(addressesSearchedIndex <= 0)
                            spinnerStreetDirection.setSelectedItemPosition(-1);
                        else
                            spinnerStreetDirection.setSelectedItemPosition(addressesSearchedIndex);

                        // The profile's suffix is resolved to a PlainItem first, and its id is
                        // then matched against the spinner list.
                        PlainItem plainItem = new StreetSuffixDao().findBySuffix(activeProfileAddress.getStreetSuffix());

                        addressesSearchedIndex = -1;

                        for(int i = 0; i < streetSuffix.size(); i++) {
                            PlainItem plainIt = streetSuffix.get(i);
                            // plainItem is null when the profile suffix is not found, which leaves
                            // no match.
                            if(plainItem != null && plainIt.getItemId().equals(plainItem.getItemId())) {
                                addressesSearchedIndex = i;
                            }
                        }

                        if(addressesSearchedIndex <= 0)
                            spinnerStreetSuffix.setSelectedItemPosition(-1);
                        else
                            spinnerStreetSuffix.setSelectedItemPosition(addressesSearchedIndex);

                        // The state name is looked up again here rather than reusing the earlier
                        // lookup; it gives the position of the profile's state in the filtered
                        // name list.
                        stateName = new StateDao().findStateNameById(activeProfileAddress.getState());
                        if(stateName != null) {
                            spinnerState.setSelectedItemPosition(allStateNames.indexOf(stateName));
                        }
                    }
                }
            }
        }
    }

    /**
     * Used when the switch is checked. City and state are always set to "LA" and "CA". House
     * number, street name, suffix and ZIP are copied only when non-null, so null location values
     * leave the request's existing values in place. Nothing happens without a location argument.
     */
    private void copyLocationToRecord(AnimalConfined serviceRequest) {
        RequestData data = (RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper");

        if (data != null) {
            ServiceRequestLocation serviceRequestLocation = data.getAddressValidationResponseData();

            String houseNumber = serviceRequestLocation.getSrHouseNumber();
            if (houseNumber != null) {
                serviceRequest.setAddressNumber(houseNumber);
            }

            serviceRequest.setCity("LA");
            serviceRequest.setState("CA");

            String srStreetName = serviceRequestLocation.getSrStreetName();
            if (srStreetName != null) {
                serviceRequest.setStreetName(srStreetName);
            }

            String srStreetDirection = serviceRequestLocation.getSrDirection();
            if (srStreetDirection != null) {
                // Expands the location's direction code into a full word, for example "NW" becomes
                // "Northwest". Codes not listed leave the request's direction unchanged.
                switch (srStreetDirection) {
                    case "N":
                        serviceRequest.setDirection("North");
                        break;
                    case "E":
                        serviceRequest.setDirection("East");
                        break;
                    case "W":
                        serviceRequest.setDirection("West");
                        break;
                    case "S":
                        serviceRequest.setDirection("South");
                        break;
                    case "SW":
                        serviceRequest.setDirection("Southwest");
                        break;
                    case "SE":
                        serviceRequest.setDirection("Southeast");
                        break;
                    case "NW":
                        serviceRequest.setDirection("Northwest");
                        break;
                    case "NE":
                        serviceRequest.setDirection("Northeast");
                        break;
                }
            }

            String srStreetSuffix = serviceRequestLocation.getSrSuffix();
            if (srStreetSuffix != null) {
                serviceRequest.setSuffix(srStreetSuffix);
            }

            String srZIPcode = serviceRequestLocation.getZipCode();
            if (srZIPcode != null) {
                serviceRequest.setZipCode(srZIPcode);
            }

        }
    }

    /**
     * Applies the same "Other" / "Puerto Rico" removal to the State objects that bindView applies
     * to allStateNames, then preselects the state with id "CA".
     */
    private void populateStates() {
        List<State> states = new StateDao().findAll();

        // An Iterator is used so that items can be removed while looping; a null entry is skipped
        // and stays in the list.
        for (Iterator<State> iterator = states.iterator(); iterator.hasNext(); ) {
            State s = iterator.next();
            if (s != null) {
                if (s.getStateName().equals("Other") || s.getStateName().equals("Puerto Rico")) {
                    iterator.remove();
                }
            }
        }

        ArrayAdapter<State> statesAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.list_item_dialog_default,
                R.id.textView);
        statesAdapter.addAll(states);
        spinnerState.setAdapter(statesAdapter);

        String stateName = new StateDao().findStateNameById("CA");
        if (stateName != null) {
            spinnerState.setSelectedItemPosition(allStateNames.indexOf(stateName));
        }
    }

    /**
     * Reads the streetDirections field loaded in bindView, so this must run after that load.
     */
    private void populateStreetDirections() {
        ArrayAdapter<NamedItem> streetDirectionsAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.list_item_dialog_default,
                R.id.textView);
        streetDirectionsAdapter.addAll(streetDirections);
        spinnerStreetDirection.setAdapter(streetDirectionsAdapter);
    }

    /**
     * Backed directly by streetSuffix. Each row's spoken description is set to the item's value,
     * while the row shows the item's default text.
     */
    private void populateStreetSuffixes() {
        ArrayAdapter<PlainItem> streetSuffixAdapter = new ArrayAdapter<PlainItem>(
                getActivity(), R.layout.list_item_dialog_default,
                streetSuffix) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ViewUtils.setSpokenDescription(view, streetSuffix.get(position).getItemValue());
                return view;
            }
        };
        spinnerStreetSuffix.setAdapter(streetSuffixAdapter);
    }

    /**
     * The address fields are saved only when the switch is off, since a checked switch means the
     * location address is used. The keys must match restoreState.
     */
    @Override
    public void saveState(Bundle outBundle) {
        outBundle.putString("EDIT_ANIMAL_COLOR", editAnimalColor.getText().toString());
        outBundle.putInt("SPINNER_ANIMAL_SIZE", spinnerAnimalSize.getSelectedItemPosition());
        outBundle.putString("EDIT_ANIMAL_MARKING", editAnimalMarking.getText().toString());
        outBundle.putString("EDIT_ANIMAL_ID", editAnimalID.getText().toString());

        outBundle.putBoolean("SWITCH_ADDRESS_INFO", switchAddressInfo.isChecked());
        if (!switchAddressInfo.isChecked()) {
            outBundle.putString("EDIT_UNIT_NUMBER", editUnitNumber.getText().toString());
            outBundle.putInt("SPINNER_STREET_DIRECTION", spinnerStreetDirection.getSelectedItemPosition());
            outBundle.putString("EDIT_STREET_NAME", editStreetName.getText().toString());
            outBundle.putInt("SPINNER_STREET_SUFFIX", spinnerStreetSuffix.getSelectedItemPosition());
            outBundle.putString("EDIT_APARTMENT_NUMBER", editAptNumber.getText().toString());
            outBundle.putString("EDIT_CITY", editCity.getText().toString());
            outBundle.putInt("SPINNER_STATE", spinnerState.getSelectedItemPosition());
            outBundle.putString("EDIT_ZIPCODE", editZipCode.getText().toString());
        }
    }

    /**
     * The switch is restored before the fields. Its listener may prefill from the profile or clear
     * the panel, and the bundle values written afterwards overwrite that. Missing int keys read as
     * 0.
     */
    @Override
    public void restoreState(Bundle inBundle) {
        if (inBundle == null) return;

        String editAnimalColorText = inBundle.getString("EDIT_ANIMAL_COLOR");
        editAnimalColor.setText(editAnimalColorText);
        int animalSize = inBundle.getInt("SPINNER_ANIMAL_SIZE");
        spinnerAnimalSize.setSelectedItemPosition(animalSize);
        String markingText = inBundle.getString("EDIT_ANIMAL_MARKING");
        editAnimalMarking.setText(markingText);
        String animalIDText = inBundle.getString("EDIT_ANIMAL_ID");
        editAnimalID.setText(animalIDText);
        boolean addressBool = inBundle.getBoolean("SWITCH_ADDRESS_INFO");
        switchAddressInfo.setChecked(addressBool);
        if (!switchAddressInfo.isChecked()) {
            String unitNumber = inBundle.getString("EDIT_UNIT_NUMBER");
            editUnitNumber.setText(unitNumber);
            int streetDir = inBundle.getInt("SPINNER_STREET_DIRECTION");
            spinnerStreetDirection.setSelectedItemPosition(streetDir);
            String streetName = inBundle.getString("EDIT_STREET_NAME");
            editStreetName.setText(streetName);
            int streetSuffix = inBundle.getInt("SPINNER_STREET_SUFFIX");
            spinnerStreetSuffix.setSelectedItemPosition(streetSuffix);
            String aptNumber = inBundle.getString("EDIT_APARTMENT_NUMBER");
            editAptNumber.setText(aptNumber);
            String city = inBundle.getString("EDIT_CITY");
            editCity.setText(city);
            int state = inBundle.getInt("SPINNER_STATE");
            spinnerState.setSelectedItemPosition(state);
            String zip = inBundle.getString("EDIT_ZIPCODE");
            editZipCode.setText(zip);
        }
    }

    /**
     * Checks run in order and stop at the first failure, which sets an error or shows a toast,
     * focuses the field and returns false. Address checks run only while the panel is visible.
     * Apartment number, marking, ID, direction and suffix are never checked.
     */
    @Override
    public boolean validate() {
        String editAnimalColorText = editAnimalColor.getText().toString().trim();
        if (StringUtils.isBlank(editAnimalColorText)) {
            editAnimalColor.setError(getString(R.string.sr_details_animal_confined_stray_animal_error_add_animal_color));
            editAnimalColor.requestFocus();
            return false;
        }

        // -1 is the spinner's no-selection value; populateRequest casts the selected size, so this
        // check must pass first.
        if (spinnerAnimalSize.getSelectedItemPosition() == -1) {
            String errorAnimalSize = getString(R.string.sr_details_animal_confined_stray_animal_error_select_animal_size);
            Toast.makeText(getActivity(), errorAnimalSize, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (layoutAddressInfo.getVisibility() == View.VISIBLE) {
            String unitNumText = editUnitNumber.getText().toString().trim();
            if (StringUtils.isBlank(unitNumText)) {
                editUnitNumber.setError(getString(R.string.sr_details_animal_service_error_add_unit_number));
                editUnitNumber.requestFocus();
                return false;
            }

            String streetNameText = editStreetName.getText().toString().trim();
            if (StringUtils.isBlank(streetNameText)) {
                editStreetName.setError(getString(R.string.sr_details_animal_service_error_add_street_name));
                editStreetName.requestFocus();
                return false;
            } else if (!StringUtils.isValidStreetName(streetNameText)) {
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

            if (spinnerState.getSelectedItemPosition() == -1) {
                String errorState = getString(R.string.sr_details_animal_service_error_select_state);
                Toast.makeText(getActivity(), errorState, Toast.LENGTH_SHORT).show();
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
    public void proceed(RequestWrapper<ServiceRequest> model) {
        // The model is not used; continuing depends only on a non-null listener.
        StepCallback call = getDetailsAddedListener();
        if (call != null) {
            call.onContinue();
        }
    }

    /**
     * Assumes validate passed: a size position of -1, or a state position of -1 with the switch
     * off, would fail on the cast or the list lookup.
     */
    @Override
    public void populateRequest(AnimalConfined serviceRequest) {
        serviceRequest.setAnimalColor(editAnimalColor.getText().toString());
        serviceRequest.setAnimalSize(((ValueItem) spinnerAnimalSize.getSelectedItem()).getItemId());
        serviceRequest.setAnimalMarking(editAnimalMarking.getText().toString());
        serviceRequest.setAnimalId(editAnimalID.getText().toString());

        // Checked means the location address: the flag becomes "Y" and the fields come from the
        // validated location, not from the hidden panel.
        if (switchAddressInfo.isChecked()) {
            serviceRequest.setResidenceAddressFlg("Y");
            copyLocationToRecord(serviceRequest);
        } else {
            serviceRequest.setResidenceAddressFlg("N");

            serviceRequest.setAddressNumber(editUnitNumber.getText().toString());

            int selected = spinnerStreetDirection.getSelectedItemPosition();
            // Position 0 or no selection saves an empty direction. For example, position 2 saves
            // streetDirections.get(2)'s id.
            if (selected <= 0) {
                serviceRequest.setDirection("");
            } else {
                NamedItem namedItem = streetDirections.get(selected);
                serviceRequest.setDirection(namedItem.getItemId());
            }

            serviceRequest.setStreetName(editStreetName.getText().toString());

            selected = spinnerStreetSuffix.getSelectedItemPosition();
            if (selected <= 0) {
                serviceRequest.setSuffix("");
            } else {
                PlainItem item = streetSuffix.get(selected);
                serviceRequest.setSuffix(item.getItemId());
            }

            serviceRequest.setApartmentNumber(editAptNumber.getText().toString());
            serviceRequest.setCity(editCity.getText().toString());

            // Spinner position maps to a name in allStateNames, then the DAO maps the name to an
            // id. If no id is found, the request's state is left unchanged.
            int index = spinnerState.getSelectedItemPosition();
            String state = allStateNames.get(index);
            String stateIdString = new StateDao().findStateIdByName(state);
            if(stateIdString != null) {
                serviceRequest.setState(stateIdString);
            }

            serviceRequest.setZipCode(editZipCode.getText().toString());
        }
    }

    @Override
    public void loadRequest(AnimalConfined serviceRequest) {
        // Animal fields first; restoreAddressSwitch then decides whether the record's address or
        // the location is shown.
        fillAnimalFields(serviceRequest);
        restoreAddressSwitch(serviceRequest);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.helper_cat_dog_equine_stray_animal_confined_type, parent, false);
    }

    @Override
    protected void bindView(View rootView) {
        // The lists are loaded before anything else because initSpinners and the fill methods
        // index into them.
        streetDirections = new StreetDirectionDao().findAll();
        streetSuffix = new StreetSuffixDao().findAll();
        allStateNames = new StateDao().getStateNames();

        for (Iterator<String> iterator = allStateNames.iterator(); iterator.hasNext(); ) {
            String s = iterator.next();
            if (s != null) {
                if (s.equals("Other") || s.equals("Puerto Rico")) {
                    iterator.remove();
                }
            }
        }

        editAnimalColor = (EditText) rootView.findViewById(R.id.editAnimalColor);
        editAnimalMarking = (EditText) rootView.findViewById(R.id.editAnimalMarking);
        editAnimalID = (EditText) rootView.findViewById(R.id.editAnimalID);
        spinnerAnimalSize = rootView.findViewById(R.id.spinnerAnimalSize);

        switchAddressInfo = rootView.findViewById(R.id.switchAddressInfo);
        layoutAddressInfo = rootView.findViewById(R.id.layoutAddressInfo);
        editUnitNumber = (EditText) rootView.findViewById(R.id.editUnitNumber);
        spinnerStreetDirection = rootView.findViewById(R.id.spinnerStreetDirection);
        editStreetName = (EditText) rootView.findViewById(R.id.editStreetName);
        spinnerStreetSuffix = rootView.findViewById(R.id.spinnerStreetSuffix);
        editAptNumber = (EditText) rootView.findViewById(R.id.editAptNumber);
        editCity = (EditText) rootView.findViewById(R.id.editCity);
        spinnerState = rootView.findViewById(R.id.spinnerState);
        editZipCode = (EditText) rootView.findViewById(R.id.editZipCode);

        // Attached before initSpinners so the switch changes made there already show or hide the
        // address panel.
        switchAddressInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KeyboardUtils.hideKeyboard(switchAddressInfo);
                toggleAddressInfo(isChecked);
            }
        });

        initSpinners();
    }
}
