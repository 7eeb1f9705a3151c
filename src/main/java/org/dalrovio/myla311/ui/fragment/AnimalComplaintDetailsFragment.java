package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.helper.AgreementForm;
import org.dalrovio.myla311.ui.helper.AlternateDetailsPresenter;
import org.dalrovio.myla311.ui.helper.AnimalTypeHelper2;
import org.dalrovio.myla311.ui.helper.DetailsPresenterContract;
import org.dalrovio.myla311.ui.helper.Refreshable;
import org.dalrovio.myla311.dao.AnimalComplaintTypeDao;
import org.dalrovio.myla311.dao.PersonalAddressDao;
import org.dalrovio.myla311.dao.StateDao;
import org.dalrovio.myla311.dao.StreetDirectionDao;
import org.dalrovio.myla311.dao.StreetSuffixDao;
import org.dalrovio.myla311.model2.Address;
import org.dalrovio.myla311.model2.CodeValue;
import org.dalrovio.myla311.model2.NamedItem;
import org.dalrovio.myla311.model2.PlainItem;
import org.dalrovio.myla311.model2.State;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.AnimalComplaintsInfo;
import org.dalrovio.myla311.complaints.AnimalComplaint;
import org.dalrovio.myla311.complaints.AnimalComplaintContainer;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Detail form for an animal complaint service request. A per-type helper builds extra views, and
 * the fragment owns the shared address fields. On done, the inputs are validated and written into
 * the request wrapper.
 */
public class AnimalComplaintDetailsFragment extends com.welmelio.android.support.app.NavigationDrawerFragment implements Refreshable {

    private FormFieldPresenter<AnimalComplaintsInfo> helper;
    private RequestWrapper<AnimalComplaintsInfo> wrapper;
    private SpinnerTextView spinnerComplaintType;
    private DetailsPresenterContract animalComplaintTypeHelper;
    private ViewGroup viewGroup;
    private View layoutSwitchAddressInfo;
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
    // data
    private List<NamedItem> streetDirections;
    private List<PlainItem> streetSuffix;
    /**
     * The state names with "Other" and "Puerto Rico" removed. Spinner positions are looked up in
     * this list by indexOf, so its order must match the state adapter built in populateStates.
     */
    private List<String> allStateNames;

    /**
     * Ends the activity and set the result for indicating a change.
     */
    private void finishWithResult() {
        final Activity activity = getActivity();
        // The fragment may already be detached, so there is no activity to return a result to.
        if (activity == null) {
            return;
        }

        // The wrapper goes back in the result intent so the caller sees the request built in
        // buildRequest.
        activity.setResult(Activity.RESULT_OK, ServiceRequests.putWrapper(new Intent(), wrapper));
        androidx.core.app.ActivityCompat.finishAfterTransition(activity);
    }

    /**
     * This method will find an applicable helper for the given animal complaint type.
     * @param typeId The animal complaint type.
     * @return The helper for the given animal complaint type.
     */
    private DetailsPresenterContract createComplaintHelper(String typeId) {
        // Keys are complaint type ids as stored by AnimalComplaintTypeDao and must match exactly,
        // including the cut-off third id. A null typeId throws NullPointerException from the
        // String switch.
        switch (typeId) {
            case "Dog Defecation":
                return new AlternateDetailsPresenter(this, wrapper, helper);
            case "Chicken/Rooster Distance":
                return new AgreementForm(this, wrapper, helper);
            case "Unlicensed Dogs and Equines (H":
                return new AnimalTypeHelper2(this, wrapper, helper);
            default:
                // Any type without a helper fails loudly here, so this method never returns null.
                throw new IllegalStateException("Helper not found for " + typeId);
        }
    }

    /**
     * This method will apply a given complaint type to the view.
     * @param complaintType The complaint selected by the user.
     */
    private void applyComplaintType(CodeValue complaintType) {
        // apply the type to the view
        animalComplaintTypeHelper = createComplaintHelper(complaintType.getItemId());
        // Each call replaces the previous helper, and every selection change builds a new set of
        // views in viewGroup.
        if (animalComplaintTypeHelper != null) {
            animalComplaintTypeHelper.createViews(getActivity().getLayoutInflater(), viewGroup);
            animalComplaintTypeHelper.writeToModel(this);
        }
    }

    /**
     * Triggered when the user clicks on the 'done' button.
     */
    private void onDoneClicked() {
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);
        // On a failed check the field or toast already shows the error, so nothing is built.
        if (!validateInputs()) {
            return;
        }

        // buildRequest stores the container in the wrapper before the helper is handed that
        // wrapper.
        buildRequest();

        // apply request to the details helper
        animalComplaintTypeHelper.onDataLoaded(wrapper);
    }

    /**
     * Restore the state of the view from a saved instance.
     *
     * @param savedInstanceState The previous instance state.
     */
    private void restoreState(Bundle savedInstanceState) {
        // Null means a fresh start. The prefill or existing request loaded earlier in onViewCreated is kept.
        if (savedInstanceState == null) {
            return;
        }

        // apply complaint type selection
        int selectedComplaintType = savedInstanceState.getInt("SPINNER_COMPLAINT_TYPE");
        // -1 is AdapterView.INVALID_POSITION, saved when no type was picked. The address fields
        // are then not restored either.
        if (selectedComplaintType == -1) {
            return;
        }

        // apply the view for the selected item.
        spinnerComplaintType.setSelectedItemPosition(selectedComplaintType);

        // select item and apply to view
        applyComplaintType((CodeValue) spinnerComplaintType.getSelectedItem());

        // restore child helper state
        if (animalComplaintTypeHelper != null) {
            animalComplaintTypeHelper.onRestoreState(savedInstanceState);
        }

        // address stuff
        String unitNumber = savedInstanceState.getString("EDIT_UNIT_NUMBER");
        editUnitNumber.setText(unitNumber);

        // Spinner positions are restored as saved, so the adapter contents must be the same as
        // when onSaveInstanceState ran.
        int streetDir = savedInstanceState.getInt("SPINNER_STREET_DIRECTION");
        spinnerStreetDirection.setSelectedItemPosition(streetDir);

        String streetName = savedInstanceState.getString("EDIT_STREET_NAME");
        editStreetName.setText(streetName);

        int streetSuffix = savedInstanceState.getInt("SPINNER_STREET_SUFFIX");
        spinnerStreetSuffix.setSelectedItemPosition(streetSuffix);

        String aptNumber = savedInstanceState.getString("EDIT_APARTMENT_NUMBER");
        editAptNumber.setText(aptNumber);

        String city = savedInstanceState.getString("EDIT_CITY");
        editCity.setText(city);

        int state = savedInstanceState.getInt("SPINNER_STATE");
        spinnerState.setSelectedItemPosition(state);

        String zipCode = savedInstanceState.getString("EDIT_ZIPCODE");
        editZipCode.setText(zipCode);
    }

    /**
     * Fill the address fields with the values of the given complaint.
     *
     * @param request The animal complaint to use as source.
     */
    private void fillAddress(AnimalComplaint request) {
        // Every address field is overwritten, including prefilled ones, so a loaded request always
        // wins over the profile address.
        editUnitNumber.setText(request.getAddressNumber());

        // default item when no match is found
        int position = -1;
        // The last matching index wins. Without a match, position stays -1.
        for (int i = 0; i < streetDirections.size(); i++) {
            NamedItem item = streetDirections.get(i);
            if (item.getItemId().equals(request.getDirection())) {
                position = i;
            }
        }
        // check if not found the item in list directions
        if (position <= 0) {
            // apply empty item
            spinnerStreetDirection.setSelectedItemPosition(-1);
        } else {
            spinnerStreetDirection.setSelectedItemPosition(position);
        }

        editStreetName.setText(request.getStreetName());

        // default item when no match is found
        position = -1;
        // Same matching rule as directions: the last match wins, and -1 or 0 clears the selection.
        for (int i = 0; i < streetSuffix.size(); i++) {
            PlainItem item = streetSuffix.get(i);
            if (item.getItemId().equals(request.getSuffix())) {
                position = i;
            }
        }

        if (position <= 0) {
            // apply empty item
            spinnerStreetSuffix.setSelectedItemPosition(-1);
        } else {
            spinnerStreetSuffix.setSelectedItemPosition(position);
        }

        editAptNumber.setText(request.getApartmentNumber());
        String city = request.getCity();
        editCity.setText(city);
        StateDao stateDao = new StateDao();

        String billingSate = stateDao.findStateNameById(request.getState());
        // An unknown state id leaves the spinner on its current selection, which is the "CA"
        // default from populateStates.
        if (billingSate != null) {
            int stateIndex = allStateNames.indexOf(billingSate);
            spinnerState.setSelectedItemPosition(stateIndex);
        }
        String zipCodeString = request.getZipCode();
        editZipCode.setText(zipCodeString);
    }

    /**
     * Load the saved complaint into the view.
     *
     * @param container The animal complaint information.
     */
    private void loadRequest(AnimalComplaintContainer container) {
        // Only the first complaint in the container is shown, which matches buildRequest always
        // writing exactly one.
        AnimalComplaint request = container.getAnimalComplaintItems().get(0);

        // Selects the spinner entry whose id equals the stored violation type. The helper is then
        // rebuilt for it.
        CodeValue matched = spinnerComplaintType.selectMatchingItem(request.getComplaintViolationType(), new ItemMatcher<CodeValue, String>() {
            @Override
            public boolean matches(CodeValue item, String key) {
                return item.getItemId().equals(key);
            }
        });

        // recreate helper for selected item
        applyComplaintType(matched);
        // populate helper with details
        if (animalComplaintTypeHelper != null) {
            animalComplaintTypeHelper.populateFromModel(request);
        }

        // fill address
        fillAddress(request);
    }

    /**
     * Attempt to prefill the address fields using the address of the
     * logged in user's active profile
     */
    private void prefillFromLocation() {

        // Prefill only applies to a logged-in user with an active profile address.
        if (!SessionManager.isLoggedIn()) {
            return;
        }

        // get the address of the active profile
        final Address address = new PersonalAddressDao().findActiveProfileAddress();
        if (address == null) {
            return;
        }

        String state = new StateDao().findStateNameById(address.getState());
        // These two states are removed from the list, so prefill is skipped rather than selecting
        // a state that is not offered.
        if (state == null || state.equals("Other") || state.equals("Puerto Rico")) {
            return;
        }

        // fill address
        editUnitNumber.setText(address.getStreetNumber());
        editStreetName.setText(address.getStreetName());
        editCity.setText(address.getCity());
        editZipCode.setText(address.getZipCode());

        int tempPosition = -1;
        for (int i = 0; i < streetDirections.size(); i++) {
            NamedItem item = streetDirections.get(i);
            if (item.getItemId().equals(address.getStreetDirection())) {
                tempPosition = i;
            }
        }
        // check if not found the item in list directions
        if (tempPosition <= 0) {
            // apply empty item
            spinnerStreetDirection.setSelectedItemPosition(-1);
        } else {
            spinnerStreetDirection.setSelectedItemPosition(tempPosition);
        }

        // The stored suffix is first resolved to its list item, and then matched by id against
        // streetSuffix.
        PlainItem streetSuffixItem = new StreetSuffixDao().findBySuffix(address.getStreetSuffix());
        tempPosition = -1;
        for (int i = 0; i < streetSuffix.size(); i++) {
            PlainItem item = streetSuffix.get(i);
            if (streetSuffixItem != null && item.getItemId().equals(streetSuffixItem.getItemId())) {
                tempPosition = i;
            }
        }
        // check if not found the item in list suffixes
        if (tempPosition <= 0) {
            // apply empty item
            spinnerStreetSuffix.setSelectedItemPosition(-1);
        } else {
            spinnerStreetSuffix.setSelectedItemPosition(tempPosition);
        }
        String billingState = new StateDao().findStateNameById(address.getState());
        // When the state cannot be resolved by name, the "CA" default stays selected.
        if (billingState != null) {
            spinnerState.setSelectedItemPosition(allStateNames.indexOf(billingState));
        }
    }

    /**
     * This method will fill the spinnerState with state names but filtering out Puerto Rico and Other
     */
    private void populateStates() {
        // Removing these entries keeps the adapter aligned with allStateNames, which is filtered
        // the same way in onViewCreated.
        List<State> states = new StateDao().findAll();
        for (Iterator<State> iterator = states.iterator(); iterator.hasNext();) {
            State s = iterator.next();
            if (s != null) {
                if (s.getStateName().equals("Other") || s.getStateName().equals("Puerto Rico")) {
                    iterator.remove();
                }
            }
        }
        ArrayAdapter<State> stateAdapter = new ArrayAdapter<State>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView);
        stateAdapter.addAll(states);
        spinnerState.setAdapter(stateAdapter);
        // Preselects California. prefillFromLocation and fillAddress may override this choice
        // later.
        String defaultState = "CA";
        String defaultStateName = new StateDao().findStateNameById(defaultState);
        if (defaultStateName != null) {
            spinnerState.setSelectedItemPosition(allStateNames.indexOf(defaultStateName));
        }
    }

    /**
     * Uses the default item layout, so each entry shows its toString text.
     */
    private void populateStreetDirections() {
        ArrayAdapter<NamedItem> arrayAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView);
        arrayAdapter.addAll(streetDirections);
        spinnerStreetDirection.setAdapter(arrayAdapter);
    }

    private void populateStreetSuffixes() {
        ArrayAdapter<PlainItem> streetSuffixAdapter = new ArrayAdapter<PlainItem>(getActivity(),
                R.layout.list_item_dialog_default, streetSuffix) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row text is set to the suffix value, not the item's toString.
                convertView = super.getView(position, convertView, parent);
                ViewUtils.setSpokenDescription(convertView, streetSuffix.get(position)
                        .getItemValue());
                return convertView;
            }
        };
        spinnerStreetSuffix.setAdapter(streetSuffixAdapter);
    }

    /**
     * This method will populate the spinner of the complaint types.
     *
     * @param wrapper The request wrapper.
     */
    private void populateComplaintTypes(RequestWrapper<AnimalComplaintsInfo> wrapper) {
        // This list backs both the adapter and the labels in getView, so they share one index.
        final List<CodeValue> complaintTypes = new AnimalComplaintTypeDao().findAll();

        ArrayAdapter<CodeValue> adapter = new ArrayAdapter<CodeValue>(getActivity(),
                R.layout.list_item_dialog_default, complaintTypes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = super.getView(position, convertView, parent);

                String complaintType = complaintTypes.get(position).getItemValue();

                // set the view
                if (complaintType != null) {
                    ViewUtils.setSpokenDescription(convertView, complaintType);
                }

                return convertView;
            }
        };
        spinnerComplaintType.setAdapter(adapter);
        // The address adapters are set up here, so they must exist before prefill and any later
        // restore selects positions in them.
        populateStreetDirections();
        populateStreetSuffixes();
        populateStates();
        // fill address
        prefillFromLocation();
    }

    /**
     * This method will validate user inputs and will indicate errors.
     * @return True if all the inputs are valid, false otherwise.
     */
    private boolean validateInputs() {
        // Checks run in screen order and stop at the first failure, so only one error shows at a
        // time.
        int position = spinnerComplaintType.getSelectedItemPosition();
        if (position == AdapterView.INVALID_POSITION) {
            // no complaint type has been selected.
            String error = getString(R.string.sr_details_animal_complaint_error_select_complaint_type);
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            return false;
        }

        // validate animal complaint helper inputs.
        if (animalComplaintTypeHelper != null) {
            // The helper reports its own errors. This method only stops further checks.
            if (!animalComplaintTypeHelper.validate()) {
                return false;
            }
        }
        String unitNumber = editUnitNumber.getText()
                .toString()
                .trim();
        // check if empty
        if (StringUtils.isBlank(unitNumber)) {
            // no value provided for unit number
            editUnitNumber.setError(getString(R.string.sr_details_animal_service_error_add_unit_number));
            editUnitNumber.requestFocus();
            return false;
        }
        String streetName = editStreetName.getText()
                .toString()
                .trim();
        if (StringUtils.isBlank(streetName)) {
            // no value provided for street name
            editStreetName.setError(getString(R.string.sr_details_animal_service_error_add_street_name));
            editStreetName.requestFocus();
            return false;
        }
        if (!StringUtils.isValidStreetName(streetName)) {
            editStreetName.requestFocus();
            editStreetName.setError(getString(R.string.sr_details_animal_service_error_invalid_street_name));
            return false;
        }
        String city = editCity.getText()
                .toString()
                .trim();
        if (StringUtils.isBlank(city)) {
            // no value provided for city
            editCity.setError(getString(R.string.sr_details_animal_service_error_add_city));
            editCity.requestFocus();
            return false;
        }
        if (!StringUtils.isValidCityName(city)) {
            editCity.requestFocus();
            editCity.setError(getString(R.string.sr_details_animal_service_error_invalid_city));
            return false;
        }
        // check if selected state position is valid
        if (spinnerState.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            // for some reason no option selected
            String error = getString(R.string.sr_details_animal_service_error_select_state);
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            return false;
        }
        String zipCode = editZipCode.getText()
                .toString()
                .trim();
        if (StringUtils.isBlank(zipCode)) {
            // not zip code provided
            editZipCode.setError(getString(R.string.sr_details_animal_service_error_add_zip_ode));
            editZipCode.requestFocus();
            return false;
        }
        if (!StringUtils.isValidZipCode(zipCode)) {
            editZipCode.requestFocus();
            editZipCode.setError(getString(R.string.sr_details_animal_service_error_enter_valid_zip_code));
            return false;
        }

        return true;
    }

    /**
     * This method will create a new animal complaint service request.
     */
    private void buildRequest() {
        // get selected complaint type
        final CodeValue complaintType = (CodeValue) spinnerComplaintType.getSelectedItem();

        AnimalComplaint request = new AnimalComplaint();
        // The service type id comes from the wrapper. The violation type comes from the selected
        // spinner item.
        request.setType(wrapper.getServiceRequestType()
                .getType()
                .getAsString());
        request.setComplaintViolationType(complaintType.getItemId());

        if (animalComplaintTypeHelper != null) {
            // The helper writes its type-specific fields before the shared address fields are set.
            animalComplaintTypeHelper.onModelSaved(request);
        }

        request.setAddressNumber(editUnitNumber.getText()
                .toString());

        int streetDirection = spinnerStreetDirection.getSelectedItemPosition();
        // Position 0 and "nothing selected" both store an empty direction, mirroring the rule used
        // when loading.
        if (streetDirection <= 0) {
            request.setDirection("");
        } else {
            request.setDirection(streetDirections.get(streetDirection).getItemId());
        }

        request.setStreetName(editStreetName.getText()
                .toString());

        int position = spinnerStreetSuffix.getSelectedItemPosition();
        if (position <= 0) {
            request.setSuffix("");
        } else {
            request.setSuffix(streetSuffix.get(position)
                    .getItemId());
        }

        // The apartment number is optional and is saved untrimmed, like the other text fields.
        request.setApartmentNumber(editAptNumber.getText()
                .toString());

        request.setCity(editCity.getText()
                .toString());

        // get selected state name
        String billingState = allStateNames.get(spinnerState.getSelectedItemPosition());
        String billingStateCode = new StateDao().findStateIdByName(billingState);
        // If no id is found for the name, the request keeps no state value.
        if (billingStateCode != null) {
            request.setState(billingStateCode);
        }
        request.setZipCode(editZipCode.getText()
                .toString());


        // wrap the complaint in a list
        List<AnimalComplaint> complaintList = new ArrayList<>();
        complaintList.add(request);

        // put the list into a complaint container
        AnimalComplaintContainer container = new AnimalComplaintContainer();
        container.setAnimalComplaintItems(complaintList);

        // save values to wrapper
        helper.bindModel(wrapper, container);
    }

    /**
     * This method will load the request from the service request object from the wrapper.
     */
    private void loadExistingRequest() {
        // Only a request that already holds a complaint container can be loaded into the form.
        AnimalComplaintContainer container = wrapper.getServiceRequest().getAnimalComplaintItemList();

        if (container == null) {
            return;
        }

        // load the request
        loadRequest(container);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_animal_complaint_details, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys must match those read in restoreState. Spinner values are positions, not ids.
        outState.putInt("SPINNER_COMPLAINT_TYPE", spinnerComplaintType.getSelectedItemPosition());
        if (animalComplaintTypeHelper != null) {
            // The helper saves its own fields into the same bundle, so its keys must not clash
            // with the ones here.
            animalComplaintTypeHelper.onSaveState(outState);
        }

        // save address info
        outState.putString("EDIT_UNIT_NUMBER", editUnitNumber.getText()
                .toString());
        outState.putInt("SPINNER_STREET_DIRECTION", spinnerStreetDirection.getSelectedItemPosition());
        outState.putString("EDIT_STREET_NAME", editStreetName.getText()
                .toString());
        outState.putInt("SPINNER_STREET_SUFFIX", spinnerStreetSuffix.getSelectedItemPosition());
        outState.putString("EDIT_APARTMENT_NUMBER", editAptNumber.getText()
                .toString());
        outState.putString("EDIT_CITY", editCity.getText()
                .toString());
        outState.putInt("SPINNER_STATE", spinnerState.getSelectedItemPosition());
        outState.putString("EDIT_ZIPCODE", editZipCode.getText()
                .toString());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // create wrapper and helper
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);

        // bind the toolbar
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);

        // apply global helper configuration
        helper.applyConfig(wrapper, this);


        ImageButton buttonServiceDirectory = view.findViewById(R.id.btnSearch);
        buttonServiceDirectory.setVisibility(View.VISIBLE);
        buttonServiceDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // An empty query opens the service directory without a search term.
                args.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(args)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();
                // start in a new task and clear the activities above the target
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // read all the street directions
        streetDirections = new StreetDirectionDao().findAll();
        // read all the streets suffix
        streetSuffix = new StreetSuffixDao().findAll();

        // find all states
        allStateNames = new StateDao().getStateNames();
        // Same filter as populateStates, so indexes in this list match the state spinner.
        for (Iterator<String> iterator = allStateNames.iterator(); iterator.hasNext();) {
            String s = iterator.next();
            if (s != null) {
                if (s.equals("Other") || s.equals("Puerto Rico")) {
                    iterator.remove();
                }
            }
        }

        // store a reference to the view group to inflate the views for complaint helper.
        viewGroup = (ViewGroup) view.findViewById(R.id.container);

        spinnerComplaintType = (SpinnerTextView) view.findViewById(R.id.spinnerComplaintType);

        // address views
        layoutSwitchAddressInfo = view.findViewById(R.id.layoutSwitchAddressInfo);
        // This fragment always asks for an address, so the switch that hides it is never shown.
        layoutSwitchAddressInfo.setVisibility(View.GONE);
        // address
        layoutAddressInfo = view.findViewById(R.id.layoutAddressInfo);
        editUnitNumber = (EditText) view.findViewById(R.id.editUnitNumber);
        spinnerStreetDirection = (SpinnerTextView) view.findViewById(R.id.spinnerStreetDirection);
        editStreetName = (EditText) view.findViewById(R.id.editStreetName);
        spinnerStreetSuffix = (SpinnerTextView) view.findViewById(R.id.spinnerStreetSuffix);
        editAptNumber = (EditText) view.findViewById(R.id.editAptNumber);
        editCity = (EditText) view.findViewById(R.id.editCity);
        spinnerState = (SpinnerTextView) view.findViewById(R.id.spinnerState);
        editZipCode = (EditText) view.findViewById(R.id.editZipCode);

        // apply the selected type
        spinnerComplaintType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                // hide the keyboard
                KeyboardUtils.hideKeyboard(spinnerComplaintType);

                CodeValue selectedItem = (CodeValue) adapter.getItem(position);
                // Selecting a type discards the previous helper and its inputs.
                applyComplaintType(selectedItem);
            }
        });

        // bind done button click
        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(v);
                onDoneClicked();
            }
        });

        // fill in complaint types
        populateComplaintTypes(wrapper);

        // load existing request if available
        if (savedInstanceState == null) {
            loadExistingRequest();
        }

        // restore state
        restoreState(savedInstanceState);
    }

    @Override
    public boolean onNavigationClick(View view, lib.support.ui.core.NavigationMode mode) {
        switch (view.getId()) {
            case R.id.btnMainNavigation:
                // back activity
                getActivity().onBackPressed();
                break;
            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
        }
        // Always reports the click as handled.
        return true;
    }

    @Override
    public void refresh() {
        // A refresh ends this screen and returns the current wrapper to the caller.
        finishWithResult();
    }
}
