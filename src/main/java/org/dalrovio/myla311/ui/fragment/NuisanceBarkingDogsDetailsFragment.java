/*
 * Collects the address where the barking dogs are kept and whether this is the first complaint,
 * then stores it on the wrapper as a single-item container. Street direction, suffix and state
 * spinners are backed by lists loaded from the DAOs, and saved spinner positions are turned back
 * into ids through those same lists. On a fresh start the first stored item, if there is one,
 * fills the form. Done runs validation in screen order, builds a fresh item, binds it through the
 * helper and finishes the activity with the wrapper as an OK result.
 */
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
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.complaints.NuisanceBarkingDog;
import org.dalrovio.myla311.complaints.NuisanceBarkingDogsContainer;
import org.dalrovio.myla311.dao.StateDao;
import org.dalrovio.myla311.dao.StreetDirectionDao;
import org.dalrovio.myla311.dao.StreetSuffixDao;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.NamedItem;
import org.dalrovio.myla311.model2.PlainItem;
import org.dalrovio.myla311.model2.State;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.NuisanceBarkingDogsRequest;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Details form for a nuisance barking dogs request: the address where the dogs are kept and
 * whether this is the first complaint about them. Done validates the address, stores a single
 * item in the wrapper and returns it as the activity result.
 */
public class NuisanceBarkingDogsDetailsFragment extends NavigationDrawerFragment {

    private RequestWrapper<NuisanceBarkingDogsRequest> wrapper;
    private FormFieldPresenter<NuisanceBarkingDogsRequest> helper;

    private SwitchCompat switchFirstComplaint;
    private EditText editUnitNumber;
    private SpinnerTextView spinnerStreetDirection;
    private EditText editStreetName;
    private SpinnerTextView spinnerStreetSuffix;
    private EditText editAptNumber;
    private EditText editCity;
    private SpinnerTextView spinnerState;
    private EditText editZipCode;

    /**
     * Spinner positions are indexes into these lists: a direction or suffix position maps straight
     * to an item id, and a state position maps to a name in allStateNames.
     */
    private List<NamedItem> streetDirections;
    private List<PlainItem> streetSuffix;
    private List<String> allStateNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nuisance_barking_dogs_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_nuisance_barking_dogs_details), getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);

        streetDirections = new StreetDirectionDao().findAll();
        streetSuffix = new StreetSuffixDao().findAll();
        // Same filter as the state spinner, so indexes in this list match it.
        allStateNames = new StateDao().getStateNames();
        for (Iterator<String> iterator = allStateNames.iterator(); iterator.hasNext();) {
            String s = iterator.next();
            // Names are compared exactly; the null check only skips null entries.
            if (s != null && (s.equals("Other") || s.equals("Puerto Rico"))) {
                iterator.remove();
            }
        }

        switchFirstComplaint = (SwitchCompat) view.findViewById(R.id.switchFirstComplaint);
        editUnitNumber = (EditText) view.findViewById(R.id.editUnitNumber);
        spinnerStreetDirection = (SpinnerTextView) view.findViewById(R.id.spinnerStreetDirection);
        editStreetName = (EditText) view.findViewById(R.id.editStreetName);
        spinnerStreetSuffix = (SpinnerTextView) view.findViewById(R.id.spinnerStreetSuffix);
        editAptNumber = (EditText) view.findViewById(R.id.editAptNumber);
        editCity = (EditText) view.findViewById(R.id.editCity);
        spinnerState = (SpinnerTextView) view.findViewById(R.id.spinnerState);
        editZipCode = (EditText) view.findViewById(R.id.editZipCode);

        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation, which may then move focus to the first
                // field that fails.
                KeyboardUtils.hideKeyboard(v);
                onDoneClicked();
            }
        });

        ArrayAdapter<NamedItem> directionAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView, streetDirections);
        spinnerStreetDirection.setAdapter(directionAdapter);
        ArrayAdapter<PlainItem> suffixAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView, streetSuffix);
        spinnerStreetSuffix.setAdapter(suffixAdapter);
        populateStates();

        // The stored item is loaded only on a fresh start, so a recreated screen does not
        // overwrite what the views restored with the stored values.
        if (savedInstanceState == null) {
            loadExistingRequest();
        }
    }

    /**
     * States without "Other" and "Puerto Rico", with California preselected.
     */
    private void populateStates() {
        // The same two names are removed here as from allStateNames, so positions in the spinner
        // line up with that list.
        List<State> states = new StateDao().findAll();
        for (Iterator<State> iterator = states.iterator(); iterator.hasNext();) {
            State s = iterator.next();
            if (s != null && (s.getStateName().equals("Other") || s.getStateName().equals("Puerto Rico"))) {
                iterator.remove();
            }
        }
        ArrayAdapter<State> stateAdapter = new ArrayAdapter<State>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView);
        stateAdapter.addAll(states);
        spinnerState.setAdapter(stateAdapter);
        // The default is found by id "CA", turned into a name, then located in allStateNames;
        // indexOf gives -1 when the name is not listed.
        String defaultStateName = new StateDao().findStateNameById("CA");
        if (defaultStateName != null) {
            spinnerState.setSelectedItemPosition(allStateNames.indexOf(defaultStateName));
        }
    }

    private void loadExistingRequest() {
        // A missing container, a null list or an empty list leaves the form at its defaults, with
        // the state already preselected by populateStates.
        NuisanceBarkingDogsContainer container = wrapper.getServiceRequest().getNuisanceBarkingDogsItemList();
        if (container == null || container.getNuisanceBarkingDogsItems() == null
                || container.getNuisanceBarkingDogsItems().isEmpty()) {
            return;
        }

        // Only the first item is read; saveDetails always writes exactly one.
        NuisanceBarkingDog dog = container.getNuisanceBarkingDogsItems().get(0);
        // Only "Y" turns the switch on; "N", null or any other value leaves it off.
        switchFirstComplaint.setChecked("Y".equals(dog.getIsFirstComplaint()));
        editUnitNumber.setText(dog.getAddressNumber());
        // The stored direction id is turned back into a position; an id not in the list gives -1.
        spinnerStreetDirection.setSelectedItemPosition(indexOfDirection(dog.getDirection()));
        editStreetName.setText(dog.getStreetName());
        spinnerStreetSuffix.setSelectedItemPosition(indexOfSuffix(dog.getSuffix()));
        editAptNumber.setText(dog.getApartmentNumber());
        editCity.setText(dog.getCity());
        // The state is stored as an id and shown by name. For example, a stored "CA" becomes its
        // name and then that name's index in allStateNames.
        String stateName = new StateDao().findStateNameById(dog.getState());
        if (stateName != null) {
            spinnerState.setSelectedItemPosition(allStateNames.indexOf(stateName));
        }
        editZipCode.setText(dog.getZipCode());
    }

    /**
     * Returns the position of the first direction whose item id equals id, or -1 when none does.
     */
    private int indexOfDirection(String id) {
        for (int i = 0; i < streetDirections.size(); i++) {
            if (streetDirections.get(i).getItemId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same lookup as indexOfDirection, over the suffix list.
     */
    private int indexOfSuffix(String id) {
        for (int i = 0; i < streetSuffix.size(); i++) {
            if (streetSuffix.get(i).getItemId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks run in screen order and stop at the first failure; the apartment is optional.
     */
    private boolean validateInputs() {
        // Every text is trimmed before it is checked. Direction, suffix and apartment are not
        // checked at all, and saveDetails writes "" for an unselected spinner.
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
        if (!StringUtils.isValidStreetName(streetName)) {
            editStreetName.setError(getString(R.string.sr_details_animal_service_error_invalid_street_name));
            editStreetName.requestFocus();
            return false;
        }
        String city = editCity.getText().toString().trim();
        if (StringUtils.isBlank(city)) {
            editCity.setError(getString(R.string.sr_details_animal_service_error_add_city));
            editCity.requestFocus();
            return false;
        }
        if (!StringUtils.isValidCityName(city)) {
            editCity.setError(getString(R.string.sr_details_animal_service_error_invalid_city));
            editCity.requestFocus();
            return false;
        }
        // The state uses a toast rather than a field error because a spinner has no error text; a
        // state is always selected by the time saveDetails runs.
        if (spinnerState.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            Toast.makeText(getActivity(), getString(R.string.sr_details_animal_service_error_select_state),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        String zipCode = editZipCode.getText().toString().trim();
        if (StringUtils.isBlank(zipCode)) {
            editZipCode.setError(getString(R.string.sr_details_animal_service_error_add_zip_ode));
            editZipCode.requestFocus();
            return false;
        }
        if (!StringUtils.isValidZipCode(zipCode)) {
            editZipCode.setError(getString(R.string.sr_details_animal_service_error_enter_valid_zip_code));
            editZipCode.requestFocus();
            return false;
        }
        return true;
    }

    private void saveDetails() {
        NuisanceBarkingDog dog = new NuisanceBarkingDog();
        // The item's type string comes from the wrapper's request type rather than from the form.
        dog.setType(wrapper.getServiceRequestType().getType().getAsString());
        // The switch is stored as "Y" or "N", the same values loadExistingRequest reads back.
        dog.setIsFirstComplaint(switchFirstComplaint.isChecked() ? "Y" : "N");
        dog.setAddressNumber(editUnitNumber.getText().toString().trim());

        int direction = spinnerStreetDirection.getSelectedItemPosition();
        // No selection gives a negative position, and "" is stored rather than indexing the list
        // with -1.
        dog.setDirection(direction < 0 ? "" : streetDirections.get(direction).getItemId());
        dog.setStreetName(editStreetName.getText().toString().trim());
        int suffix = spinnerStreetSuffix.getSelectedItemPosition();
        dog.setSuffix(suffix < 0 ? "" : streetSuffix.get(suffix).getItemId());
        dog.setApartmentNumber(editAptNumber.getText().toString().trim());
        dog.setCity(editCity.getText().toString().trim());
        // Spinner position to name to id: validateInputs has already rejected an unselected state,
        // so the position is a valid index; when the id lookup returns null, setState is skipped.
        String stateCode = new StateDao().findStateIdByName(allStateNames.get(spinnerState.getSelectedItemPosition()));
        if (stateCode != null) {
            dog.setState(stateCode);
        }
        dog.setZipCode(editZipCode.getText().toString().trim());

        // A new one-item container is built on every save and handed to helper.bindModel; the
        // previously loaded item is not edited in place.
        List<NuisanceBarkingDog> items = new ArrayList<>();
        items.add(dog);
        NuisanceBarkingDogsContainer container = new NuisanceBarkingDogsContainer();
        container.setNuisanceBarkingDogsItems(items);

        helper.bindModel(wrapper, container);
    }

    private void onDoneClicked() {
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);

        // Save and finish happen only after validation passes; a failed check leaves the screen
        // open with focus on the failing field.
        if (!validateInputs()) {
            return;
        }
        saveDetails();

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The wrapper travels back in the result intent, and finishAfterTransition lets any exit
        // transition run before the activity closes.
        activity.setResult(Activity.RESULT_OK, ServiceRequests.putWrapper(new Intent(), wrapper));
        ActivityCompat.finishAfterTransition(activity);
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        int id = view.getId();
        // The main navigation button goes back and the secondary one opens the drawer; every click
        // is reported as handled.
        if (id == R.id.btnMainNavigation) {
            getActivity().onBackPressed();
        } else if (id == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }
        return true;
    }
}
