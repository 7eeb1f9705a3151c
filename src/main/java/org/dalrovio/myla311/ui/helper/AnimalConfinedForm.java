/*
 * Runs the detail step of a confined-animal request. It binds the animal fields and an optional
 * address block, loads and saves them to an AnimalConfined request, and checks them before the
 * step continues. bindView loads the street direction, suffix and state lists, finds the widgets,
 * attaches the switch listener and then calls initForm, so the spinner setups can rely on both the
 * lists and the widgets. The switch decides where the address comes from: when it is on,
 * copyLocationToRequest copies the location passed in the wrapper; when it is off, the user types
 * an address into the visible layout. Spinner positions are turned into ids by indexing the lists
 * held in fields, so those lists must keep the same order as the adapters.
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

public class AnimalConfinedForm extends AbstractDetailsItemB {

    private EditText editAnimalType;
    private EditText editAnimalColor;
    /**
     * Holds ValueItem entries, so the selection can be matched or cast back by item id.
     */
    private SpinnerTextView spinnerAnimalSize;
    private EditText editAnimalMarking;
    private EditText editAnimalID;


    /**
     * When checked, the address is taken from the request location. When unchecked, the address
     * layout is shown and its typed fields are sent.
     */
    private SwitchCompat switchAddressInfo;

    // Address stuff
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
     * Loaded in bindView and added to the direction adapter in the same order, so a spinner
     * position indexes this list directly.
     */
    private List<NamedItem> streetDirections;
    /**
     * The suffix adapter is backed by this list itself, so a spinner position is also an index
     * here.
     */
    private List<PlainItem> streetSuffix;
    /**
     * State names with Other and Puerto Rico removed. Indexes into this list serve as state
     * spinner positions, and setupStateSpinner drops the same two names from the adapter's list.
     */
    private List<String> allStateNames;


    public AnimalConfinedForm(Fragment parent,
                              RequestWrapper<ServiceRequest> wrapper,
                              FormFieldPresenter<ServiceRequest> presenter) {
        super(parent, wrapper, presenter);
    }

    /**
     * Must run after bindView has loaded the lists and found the widgets, because the spinner
     * setups read both.
     */
    private void initForm() {

        setupDirectionSpinner();
        setupSuffixSpinner();
        setupStateSpinner();


        // The location is read from the wrapper argument and used right away, so it is expected to
        // be present when the form is bound.
        RequestData requestData = (RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper");


        // isIntersection returns a string that is compared with "true". An intersection gets the
        // switch forced off and locked, so the user has to enter the address by hand.
        if (requestData.getAddressValidationResponseData().isIntersection().equals("true")) {

            switchAddressInfo.setChecked(false);

            // Called directly because setChecked notifies the listener only when the state
            // actually changes. Passing false shows the layout and runs the profile prefill.
            setAddressVisible(false);

            switchAddressInfo.setClickable(false);


        } else {


            // Any other location starts with the switch on, so the request location is used unless
            // the user turns it off.
            switchAddressInfo.setChecked(true);
            switchAddressInfo.setClickable(true);


        }

        // Sizes are read again each time the form is built. The adapter holds ValueItem objects so
        // populateRequest can cast the selected entry and read its id.
        AnimalSizeDao animalSizeDao = new AnimalSizeDao();

        List<ValueItem> animalSizeList = animalSizeDao.findAll();

        final ArrayAdapter<ValueItem> animalSizeAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.list_item_dialog_default,
                R.id.textView);
        animalSizeAdapter.addAll(animalSizeList);


        spinnerAnimalSize.setAdapter(animalSizeAdapter);
    }

    /**
     * Empties every address input and puts the direction and suffix spinners back to their titles.
     * The state spinner is reset and then moved back to the state whose id is "CA". This runs
     * whenever the layout is hidden, so typed values do not linger.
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
        String selectedStateName = stateDao.findStateNameById("CA");
        if (selectedStateName != null) {
            // If the name is missing from allStateNames, indexOf gives -1 and the spinner is left
            // unselected.
            int statePosition = allStateNames.indexOf(selectedStateName);
            spinnerState.setSelectedItemPosition(statePosition);
        }

        editZipCode.getText().clear();


    }

    /**
     * The argument is the switch state. False shows the layout and prefills it; true hides the
     * layout and clears it. Example: turning the switch off calls this with false, and the address
     * fields appear.
     */
    private void setAddressVisible(boolean checked) {

        if (!checked) {
            layoutAddressInfo.setVisibility(View.VISIBLE);
            prefillFromLocation();

        } else {

            layoutAddressInfo.setVisibility(View.GONE);

            // Clearing on hide means a later switch-off starts from the prefill instead of stale
            // input.
            clearAddressFields();
        }
    }

    /**
     * "Y" turns the switch on. Any other value turns it off and then fills the fields, so the
     * stored address overwrites any profile prefill the listener just wrote.
     */
    private void loadAddressFlag(AnimalConfined request) {

        if (request.getResidenceAddressFlg().equals("Y")) {
            switchAddressInfo.setChecked(true);

        } else {
            switchAddressInfo.setChecked(false);

            loadAddressFields(request);

        }

    }

    private void loadAnimalFields(AnimalConfined request) {
        editAnimalType.setText(request.getOtherAnimalType());
        editAnimalColor.setText(request.getAnimalColor());

        // Matched by item id rather than position, so the stored size code selects the entry whose
        // getItemId equals it.
        spinnerAnimalSize.selectMatchingItem(request.getAnimalSize(), new ItemMatcher<ValueItem, String>() {
            @Override
            public boolean matches(ValueItem item, String string) {
                return item.getItemId().equals(string);
            }
        });

        editAnimalMarking.setText(request.getAnimalMarking());
        editAnimalID.setText(request.getAnimalId());

    }

    private void loadAddressFields(AnimalConfined request) {

        editUnitNumber.setText(request.getAddressNumber());
        // The loop has no break, so if several entries share an id, the last one wins.
        int selected = -1;
        for (int i = 0; i < streetDirections.size(); i++) {
            if (streetDirections.get(i).getItemId().equals(request.getDirection())) {
                selected = i;
            }
        }

        // A match at position 0 is treated like no match and leaves the spinner unselected.
        // populateRequest also writes an empty direction for position 0, so loading and saving
        // agree. Example: an id found at index 0 gives selected 0, and the spinner is set to -1.
        if (selected <= 0) {

            spinnerStreetDirection.setSelectedItemPosition(-1);

        } else {
            spinnerStreetDirection.setSelectedItemPosition(selected);

        }

        editStreetName.setText(request.getStreetName());

        // Same search for the suffix, with the same rule for position 0.
        selected = -1;
        for (int i = 0; i < streetSuffix.size(); i++) {
            if (streetSuffix.get(i).getItemId().equals(request.getSuffix())) {
                selected = i;
            }
        }

        if (selected <= 0) {

            spinnerStreetSuffix.setSelectedItemPosition(-1);

        } else {
            spinnerStreetSuffix.setSelectedItemPosition(selected);

        }

        editAptNumber.setText(request.getApartmentNumber());
        editCity.setText(request.getCity());


        StateDao stateDao = new StateDao();
        // The stored state is an id. It is turned into a name and then into a position in
        // allStateNames, and an unknown id leaves the state spinner as it was.
        String selectedStateName = stateDao.findStateNameById(request.getState());
        if (selectedStateName != null) {
            int statePosition = allStateNames.indexOf(selectedStateName);
            spinnerState.setSelectedItemPosition(statePosition);
        }


        editZipCode.setText(request.getZipCode());

    }

    /**
     * Fills the address layout from the active profile address. This happens only for a logged-in
     * user whose profile state resolves to a name other than Other or Puerto Rico, the two names
     * the state spinner leaves out. The apartment number is not prefilled.
     */
    private void prefillFromLocation() {

        if (SessionManager.isLoggedIn()) {

            PersonalAddressDao personalAddressDao = new PersonalAddressDao();
            Address profileAddress = personalAddressDao.findActiveProfileAddress();
            if (profileAddress != null) {

                StateDao stateDao = new StateDao();
                String selectedStateName = stateDao.findStateNameById(profileAddress.getState());

                if (selectedStateName != null && !selectedStateName.equals("Other") && !selectedStateName.equals("Puerto Rico")) {

                    editUnitNumber.setText(profileAddress.getStreetNumber());
                    editStreetName.setText(profileAddress.getStreetName());
                    editCity.setText(profileAddress.getCity());

                    editZipCode.setText(profileAddress.getZipCode());

                    // Direction ids are compared directly. Position 0 and no match both leave the
                    // spinner unselected.
                    int selected = -1;
                    for (int i = 0; i < streetDirections.size(); i++) {
                        if (streetDirections.get(i).getItemId().equals(profileAddress.getStreetDirection())) {
                            selected = i;
                        }
                    }

                    if (selected <= 0) {

                        spinnerStreetDirection.setSelectedItemPosition(-1);

                    } else {
                        spinnerStreetDirection.setSelectedItemPosition(selected);

                    }





                    // The profile holds the suffix text, which is mapped to a PlainItem to compare
                    // ids. A missing or unknown suffix leaves plainItem null and no suffix selected.
                    StreetSuffixDao streetSuffixDao = new StreetSuffixDao();
                    PlainItem plainItem = streetSuffixDao.findBySuffix(profileAddress.getStreetSuffix());

                    selected = -1;
                    for (int i = 0; i < streetSuffix.size(); i++) {
                        if (plainItem != null && streetSuffix.get(i).getItemId().equals(plainItem.getItemId())) {
                            selected = i;
                        }
                    }


                    // As with direction, position 0 and a null plainItem both end with no suffix
                    // selected.
                    if (selected <= 0) {

                        spinnerStreetSuffix.setSelectedItemPosition(-1);

                    } else {
                        spinnerStreetSuffix.setSelectedItemPosition(selected);

                    }


                    // Places the state spinner at the profile state's index in allStateNames.
                    selectedStateName = stateDao.findStateNameById(profileAddress.getState());
                    if (selectedStateName != null) {
                        int statePosition = allStateNames.indexOf(selectedStateName);
                        spinnerState.setSelectedItemPosition(statePosition);
                    }
                }
            }

        }

    }


    /**
     * Used when the switch is on. When the wrapper holds a location, city and state are always set
     * to LA and CA. The other fields are copied only when non-null, so a null value keeps whatever
     * the request already held.
     */
    private void copyLocationToRequest(AnimalConfined request) {

        RequestData extra = (RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper");


        if (extra != null) {
            ServiceRequestLocation serviceRequestLocation = extra.getAddressValidationResponseData();
            String val = serviceRequestLocation.getSrHouseNumber();

            if (val != null) {
                request.setAddressNumber(val);
            }
            request.setCity("LA");
            request.setState("CA");

            val = serviceRequestLocation.getSrStreetName();
            if (val != null) {
                request.setStreetName(val);
            }

            // Compass codes become full words; for example, "NE" becomes "Northeast". Any code not
            // listed leaves the direction unchanged.
            val = serviceRequestLocation.getSrDirection();
            if (val != null) {

                switch (val) {
                    case "N":
                        request.setDirection("North");
                        break;
                    case "S":
                        request.setDirection("South");
                        break;
                    case "E":
                        request.setDirection("East");
                        break;
                    case "W":
                        request.setDirection("West");
                        break;
                    case "NE":
                        request.setDirection("Northeast");
                        break;
                    case "SW":
                        request.setDirection("Southwest");
                        break;
                    case "SE":
                        request.setDirection("Southeast");
                        break;
                    case "NW":
                        request.setDirection("Northwest");
                        break;
                }
            }

            val = serviceRequestLocation.getSrSuffix();
            if (val != null) {
                request.setSuffix(val);
            }

            val = serviceRequestLocation.getZipCode();
            if (val != null) {
                request.setZipCode(val);
            }
        }
    }


    /**
     * The adapter is filled from a separately loaded State list with Other and Puerto Rico
     * removed, while the default position comes from allStateNames. Both lists must hold the same
     * states in the same order for the position to land on the right entry. Null entries stay in
     * the list.
     */
    private void setupStateSpinner() {

        StateDao stateDao = new StateDao();
        List<State> stateList = stateDao.findAll();

        for (Iterator<State> iterator = stateList.iterator(); iterator.hasNext(); ) {
            State state = iterator.next();
            if (state != null) {

                if (state.getStateName().equals("Other") || state.getStateName().equals("Puerto Rico")) {
                    iterator.remove();
                }
            }

        }


        final ArrayAdapter<State> stateAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.list_item_dialog_default,
                R.id.textView);

        stateAdapter.addAll(stateList);


        spinnerState.setAdapter(stateAdapter);

        String selectedStateName = stateDao.findStateNameById("CA");
        if (selectedStateName != null) {
            int statePosition = allStateNames.indexOf(selectedStateName);
            spinnerState.setSelectedItemPosition(statePosition);
        }

    }

    /**
     * Reads streetDirections, so bindView must have loaded it first.
     */
    private void setupDirectionSpinner() {
        final ArrayAdapter<NamedItem> streetDirAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.list_item_dialog_default, R.id.textView);
        streetDirAdapter.addAll(streetDirections);
        spinnerStreetDirection.setAdapter(streetDirAdapter);
    }

    /**
     * Each row view built by getView gets its suffix's item value as a spoken description for
     * accessibility services.
     */
    private void setupSuffixSpinner() {

        final ArrayAdapter<PlainItem> suffixAdapter = new ArrayAdapter<PlainItem>(getActivity(),
                R.layout.list_item_dialog_default,
                streetSuffix) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ViewUtils.setSpokenDescription(view, streetSuffix.get(position).getItemValue());
                return view;
            }
        };
        spinnerStreetSuffix.setAdapter(suffixAdapter);
    }

    /**
     * Spinner positions, not ids, are stored, so restoring needs the lists in the same order.
     * Address fields are saved only while the switch is off, the only time they hold user input.
     */
    @Override
    public void saveState(Bundle savedInstanceState) {

        String stringValue = editAnimalType.getText().toString();
        savedInstanceState.putString("EDIT_ANIMAL_TYPE", stringValue);

        stringValue = editAnimalColor.getText().toString();
        savedInstanceState.putString("EDIT_ANIMAL_COLOR", stringValue);

        int intValue = spinnerAnimalSize.getSelectedItemPosition();
        savedInstanceState.putInt("SPINNER_ANIMAL_SIZE", intValue);

        stringValue = editAnimalMarking.getText().toString();
        savedInstanceState.putString("EDIT_ANIMAL_MARKING", stringValue);

        stringValue = editAnimalID.getText().toString();
        savedInstanceState.putString("EDIT_ANIMAL_ID", stringValue);


        boolean boolValue = switchAddressInfo.isChecked();

        savedInstanceState.putBoolean("SWITCH_ADDRESS_INFO", boolValue);


        if (!switchAddressInfo.isChecked()) {

            stringValue = editUnitNumber.getText().toString();
            savedInstanceState.putString("EDIT_UNIT_NUMBER", stringValue);

            intValue = spinnerStreetDirection.getSelectedItemPosition();
            savedInstanceState.putInt("SPINNER_STREET_DIRECTION", intValue);

            stringValue = editStreetName.getText().toString();
            savedInstanceState.putString("EDIT_STREET_NAME", stringValue);

            intValue = spinnerStreetSuffix.getSelectedItemPosition();
            savedInstanceState.putInt("SPINNER_STREET_SUFFIX", intValue);

            stringValue = editAptNumber.getText().toString();
            savedInstanceState.putString("EDIT_APARTMENT_NUMBER", stringValue);


            stringValue = editCity.getText().toString();
            savedInstanceState.putString("EDIT_CITY", stringValue);

            intValue = spinnerState.getSelectedItemPosition();
            savedInstanceState.putInt("SPINNER_STATE", intValue);

            stringValue = editZipCode.getText().toString();
            savedInstanceState.putString("EDIT_ZIPCODE", stringValue);

        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {


        // A fresh start has nothing to restore.
        if (savedInstanceState == null) return;


        String Strvalue = savedInstanceState.getString("EDIT_ANIMAL_TYPE");

        editAnimalType.setText(Strvalue);

        Strvalue = savedInstanceState.getString("EDIT_ANIMAL_COLOR");
        editAnimalColor.setText(Strvalue);

        // getInt returns 0 when the key is absent.
        int intvalue = savedInstanceState.getInt("SPINNER_ANIMAL_SIZE");
        spinnerAnimalSize.setSelectedItemPosition(intvalue);


        Strvalue = savedInstanceState.getString("EDIT_ANIMAL_MARKING");

        editAnimalMarking.setText(Strvalue);

        Strvalue = savedInstanceState.getString("EDIT_ANIMAL_ID");
        editAnimalID.setText(Strvalue);


        boolean boolvalue = savedInstanceState.getBoolean("SWITCH_ADDRESS_INFO");


        // The switch is set before the address values. Any show, hide, prefill or clear that its
        // listener triggers happens first, and the saved values are written last.
        switchAddressInfo.setChecked(boolvalue);

        if (!switchAddressInfo.isChecked()) {


            Strvalue = savedInstanceState.getString("EDIT_UNIT_NUMBER");

            editUnitNumber.setText(Strvalue);

            intvalue = savedInstanceState.getInt("SPINNER_STREET_DIRECTION");

            spinnerStreetDirection.setSelectedItemPosition(intvalue);

            Strvalue = savedInstanceState.getString("EDIT_STREET_NAME");

            editStreetName.setText(Strvalue);



            intvalue = savedInstanceState.getInt("SPINNER_STREET_SUFFIX");
            spinnerStreetSuffix.setSelectedItemPosition(intvalue);


            Strvalue = savedInstanceState.getString("EDIT_APARTMENT_NUMBER");

            editAptNumber.setText(Strvalue);


            Strvalue = savedInstanceState.getString("EDIT_CITY");

            editCity.setText(Strvalue);

            intvalue = savedInstanceState.getInt("SPINNER_STATE");
            spinnerState.setSelectedItemPosition(intvalue);


            Strvalue = savedInstanceState.getString("EDIT_ZIPCODE");

            editZipCode.setText(Strvalue);

        }
    }

    /**
     * Checks run in order and stop at the first failure. Text fields get an inline error and
     * focus; spinners show a short toast. Marking, ID, apartment number, direction and suffix are
     * not required. The address checks follow the layout's visibility, not the switch.
     */
    @Override
    public boolean validate() {


        String strStray = editAnimalType.getText().toString().trim();

        if (StringUtils.isBlank(strStray)) {
            editAnimalType.setError(getString(R.string.sr_details_animal_confined_stray_animal_error_add_animal_type));
            editAnimalType.requestFocus();
            return false;
        }

        strStray = editAnimalColor.getText().toString().trim();

        if (StringUtils.isBlank(strStray)) {
            editAnimalColor.setError(getString(R.string.sr_details_animal_confined_stray_animal_error_add_animal_color));
            editAnimalColor.requestFocus();
            return false;
        }

        // -1 means nothing is selected. populateRequest casts the selected size, so it relies on
        // this check having passed.
        if (spinnerAnimalSize.getSelectedItemPosition() == -1) {
            String errMsg = getString(R.string.sr_details_animal_confined_stray_animal_error_select_animal_size);
            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
            return false;
        }


        if (layoutAddressInfo.getVisibility() == View.VISIBLE) {
            String unitNumber = editUnitNumber.getText().toString().trim();


            if (StringUtils.isBlank(unitNumber)) {
                editUnitNumber.setError(getString(R.string.sr_details_animal_service_error_add_unit_number));
                editUnitNumber.requestFocus();
                return false;
            }


            String streetName = editStreetName.getText().toString().trim();
            if (StringUtils.isBlank(streetName)) {

                editStreetName.setError(getString(R.string.sr_details_animal_service_error_add_street_name));
                editStreetName.requestFocus();
                return false;
            }

            // The blank check comes first, so an empty name gets the add-name message, not the
            // invalid-name one.
            if (!StringUtils.isValidStreetName(streetName)) {

                editStreetName.requestFocus();
                editStreetName.setError(getString(R.string.sr_details_animal_service_error_invalid_street_name));
                return false;
            }


            String city = editCity.getText().toString().trim();


            if (StringUtils.isBlank(city)) {

                editCity.setError(getString(R.string.sr_details_animal_service_error_add_city));

                editCity.requestFocus();
                return false;
            }

            if (!StringUtils.isValidCityName(city)) {
                editCity.requestFocus();
                editCity.setError(getString(R.string.sr_details_animal_service_error_invalid_city));
                return false;
            }


            // populateRequest indexes allStateNames with this position, so a selection is required
            // here.
            if (spinnerState.getSelectedItemPosition() == -1) {
                String errMsg = getString(R.string.sr_details_animal_service_error_select_state);

                Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                return false;
            }


            String zipCode = editZipCode.getText().toString().trim();


            if (StringUtils.isBlank(zipCode)) {
                editZipCode.setError(getString(R.string.sr_details_animal_service_error_add_zip_ode));
                editZipCode.requestFocus();
                return false;
            }

            if (!StringUtils.isValidZipCode(zipCode)) {
                editZipCode.requestFocus();
                editZipCode.setError(getString(R.string.sr_details_animal_service_error_enter_valid_zip_code));
                return false;
            }

        }


        return true;
    }

    /**
     * Ignores its argument and only tells the step listener, if one is set, to continue.
     */
    @Override
    public void proceed(RequestWrapper<ServiceRequest> serviceRequest) {

        StepCallback listener = getDetailsAddedListener();
        if (listener != null) {
            listener.onContinue();
        }

    }

    /**
     * Writes the animal fields first. Then it writes either flag Y with the request location, when
     * the switch is on, or flag N with the typed address.
     */
    @Override
    public void populateRequest(AnimalConfined request) {

        request.setOtherAnimalType(editAnimalType.getText().toString());
        request.setAnimalColor(editAnimalColor.getText().toString());

        request.setAnimalSize(((ValueItem) spinnerAnimalSize.getSelectedItem()).getItemId());
        request.setAnimalMarking(editAnimalMarking.getText().toString());
        request.setAnimalId(editAnimalID.getText().toString());


        if (switchAddressInfo.isChecked()) {

            request.setResidenceAddressFlg("Y");
            copyLocationToRequest(request);

        } else {

            request.setResidenceAddressFlg("N");
            request.setAddressNumber(editUnitNumber.getText().toString());

            int selected = spinnerStreetDirection.getSelectedItemPosition();

            // Position 0 and no selection both send an empty direction, matching how loading
            // treats position 0.
            if (selected <= 0) {
                request.setDirection("");

            } else {
                request.setDirection(streetDirections.get(selected).getItemId());
            }


            request.setStreetName(editStreetName.getText().toString());


            selected = spinnerStreetSuffix.getSelectedItemPosition();
            if (selected <= 0) {

                request.setSuffix("");


            } else {
                request.setSuffix(streetSuffix.get(selected).getItemId());
            }
            request.setApartmentNumber(editAptNumber.getText().toString());
            request.setCity(editCity.getText().toString());


            // The position indexes allStateNames, and the name is mapped back to an id. If no id
            // is found, the request state is left unchanged.
            String name = allStateNames.get(spinnerState.getSelectedItemPosition());
            StateDao stateDao = new StateDao();
            String stateId = stateDao.findStateIdByName(name);
            if (stateId != null) {
                request.setState(stateId);
            }


            request.setZipCode(editZipCode.getText().toString());

        }


    }

    /**
     * Animal fields go first, then the flag, which sets the switch and loads the address fields
     * only when it is off.
     */
    @Override
    public void loadRequest(AnimalConfined request) {

        loadAnimalFields(request);

        loadAddressFlag(request);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.helper_other_stray_animal_confined_type, container, false);

        return view;
    }

    /**
     * Loads the lists before anything else, because initForm and the spinner setups index them.
     */
    @Override
    protected void bindView(View view) {

        streetDirections = new StreetDirectionDao().findAll();
        streetSuffix = new StreetSuffixDao().findAll();

        StateDao stateDao = new StateDao();
        allStateNames = stateDao.getStateNames();

        // Drop the states the address form does not offer
        for (Iterator<String> iterator = allStateNames.iterator(); iterator.hasNext(); ) {
            String state = iterator.next();
            if (state != null) {
                if (state.equals("Other") || state.equals("Puerto Rico")) {
                    iterator.remove();
                }
            }

        }



        //Grab all the widgets
        editAnimalType = (EditText) view.findViewById(R.id.editAnimalType);
        editAnimalColor = (EditText) view.findViewById(R.id.editAnimalColor);
        editAnimalMarking = (EditText) view.findViewById(R.id.editAnimalMarking);
        editAnimalID = (EditText) view.findViewById(R.id.editAnimalID);
        spinnerAnimalSize = (SpinnerTextView) view.findViewById(R.id.spinnerAnimalSize);

        //Grab all the Address widgets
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


        // Attached before initForm, so the switch changes made there also show or hide the address
        // layout. The keyboard is hidden on every toggle.
        switchAddressInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KeyboardUtils.hideKeyboard(switchAddressInfo);
                setAddressVisible(isChecked);
            }
        });
        initForm();


    }

}
