/*
 * Collects one dead animal removal entry and returns it to the calling activity as a result. The
 * entry holds a type, a collection location, an optional colour and a quantity from 1 to 100, plus
 * free text when a choice requires it and an agreement switch for some locations. The int under
 * "org.myla311.extras.Action" selects the mode: 1 adds an item through the Done button, and 2
 * prefills the form from the passed item and shows Delete and Update instead. Add and update both
 * validate the form, build a DeadAnimalRemovalItem and put it in an Intent with a result code
 * before finishing the activity; delete returns only the item's position. Form state survives
 * recreation as spinner indexes and texts through onSaveInstanceState and restoreState.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.ToolbarFragment;

import lib.support.ui.core.NavigationMode;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.dao.DeadAnimalAgreementDao;
import org.dalrovio.myla311.dao.DeadAnimalLocationDao;
import org.dalrovio.myla311.dao.DeadAnimalTypeDao;
import org.dalrovio.myla311.model2.LocationRecord;
import org.dalrovio.myla311.model2.TypeItem;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.complaints.DeadAnimalRemovalItem;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.dialog.MessageDialog2;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Acts as the listener for the Delete, Update and agreement-link clicks and for the agreement
 * switch; Done has its own anonymous listener.
 */
public class DeadAnimalAddItemFragment extends ToolbarFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private SpinnerTextView spinnerDeadAnimalTypes;
    private SpinnerTextView spinnerDeadAnimalLocation;
    private SpinnerTextView spinnerDeadAnimalQuantity;
    private EditText editDeadAnimalOtherType;
    private EditText editDeadAnimalOtherLocation;
    private EditText editDeadAnimalColor;
    private Button btnDone;
    private SwitchCompat switchAgreement;
    private LinearLayout linearSubDetailsContainer;
    private LinearLayout linearAgreementContainer;
    private LinearLayout linearDeleteUpdateBtnContainer;
    /**
     * Set once in onViewCreated from getAction. The value 2 means an existing item is being
     * edited; restoreFromItem treats any other value as adding.
     */
    private int actionMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dead_animal_removal_add_item, container, false);
    }

    /**
     * Throws when the fragment has no arguments, because the mode, the edited item and the list of
     * existing items all come from there. A missing action key yields 1, which is add mode.
     */
    private int getAction() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalStateException("arguments not found");
        }

        return arguments.getInt("org.myla311.extras.Action", 1);
    }

    /**
     * Replays state saved by onSaveInstanceState in the same order: type, then location, then colour and quantity.
     * The order matters because updateTypeViews and updateLocationViews clear the "other" fields,
     * so their saved text must be set after those calls.
     */
    public void restoreState(Bundle savedState) {
        if (savedState == null) {
            return;
        }

        // Indexes refer to the adapters rebuilt in onViewCreated just before this runs. A saved
        // type index therefore points at the same type only if the filtered type list comes out
        // the same.
        int typeIndex = savedState.getInt(KEY_SPINNER_DEAD_ANIMAL_TYPE_INDEX, -1);
        // With no saved type, onSaveInstanceState wrote nothing else, so there is nothing further to restore.
        if (typeIndex == -1) {
            return;
        }
        // updateTypeViews may call showSubDetails, which clears the colour and resets the
        // quantity, so both are restored at the end.
        spinnerDeadAnimalTypes.setSelectedItemPosition(typeIndex);
        updateTypeViews();

        TypeItem typeItem = (TypeItem) spinnerDeadAnimalTypes.getSelectedItem();
        if (typeItem.isOtherRequired()) {
            editDeadAnimalOtherType.setText(savedState.getString(KEY_DEAD_ANIMAL_OTHER_TYPE, ""));
        }

        int locationIndex = savedState.getInt(KEY_SPINNER_DEAD_ANIMAL_LOCATION_INDEX, -1);
        if (locationIndex > -1) {
            spinnerDeadAnimalLocation.setSelectedItemPosition(locationIndex);
            updateLocationViews();

            LocationRecord locItem = (LocationRecord) spinnerDeadAnimalLocation.getSelectedItem();
            if (locItem.isOtherRequired()) {
                editDeadAnimalOtherLocation.setText(savedState.getString(KEY_DEAD_ANIMAL_OTHER_LOCATION, ""));
            }

            if (locItem.isAgreementRequired()) {
                // Restore the saved agreement state without triggering the listener
                boolean isAgreementAccepted = savedState.getBoolean(KEY_DEAD_ANIMAL_AGREEMENT_ACCEPTED, false);
                // Detaching matters because onCheckedChanged opens the agreement dialog whenever
                // the switch turns on.
                switchAgreement.setOnCheckedChangeListener(null);
                switchAgreement.setChecked(isAgreementAccepted);
                switchAgreement.setOnCheckedChangeListener(this);
            }
        }

        editDeadAnimalColor.setText(savedState.getString(KEY_DEAD_ANIMAL_COLOR, ""));

        // This key is present whenever a type index was saved, because onSaveInstanceState writes
        // the quantity unconditionally once a type is selected.
        int quantityIndex = savedState.getInt(KEY_SPINNER_DEAD_ANIMAL_QUANTITY_INDEX, -1);
        spinnerDeadAnimalQuantity.setSelectedItemPosition(quantityIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When no type is chosen, nothing is written beyond the superclass state, and restoreState
        // then leaves the form as a fresh one.
        int typeIndex = spinnerDeadAnimalTypes.getSelectedItemPosition();
        if (typeIndex == -1) {
            return;
        }

        outState.putInt(KEY_SPINNER_DEAD_ANIMAL_TYPE_INDEX, typeIndex);

        TypeItem typeItem = (TypeItem) spinnerDeadAnimalTypes.getSelectedItem();
        if (typeItem.isOtherRequired()) {
            outState.putString(KEY_DEAD_ANIMAL_OTHER_TYPE, editDeadAnimalOtherType.getText().toString());
        }

        int locationIndex = spinnerDeadAnimalLocation.getSelectedItemPosition();
        // The index is written even when it is -1, so restoreState can tell that no location was
        // chosen and skip the location-dependent fields.
        outState.putInt(KEY_SPINNER_DEAD_ANIMAL_LOCATION_INDEX, locationIndex);

        LocationRecord locItem = (LocationRecord) spinnerDeadAnimalLocation.getSelectedItem();
        if (locationIndex > -1) {
            if (locItem.isOtherRequired()) {
                outState.putString(KEY_DEAD_ANIMAL_OTHER_LOCATION, editDeadAnimalOtherLocation.getText().toString());
            }
            if (locItem.isAgreementRequired()) {
                outState.putBoolean(KEY_DEAD_ANIMAL_AGREEMENT_ACCEPTED, switchAgreement.isChecked());
            }
        }

        // Colour and quantity are written whenever a type exists, even if the user never touched
        // them.
        outState.putString(KEY_DEAD_ANIMAL_COLOR, editDeadAnimalColor.getText().toString());
        outState.putInt(KEY_SPINNER_DEAD_ANIMAL_QUANTITY_INDEX, spinnerDeadAnimalQuantity.getSelectedItemPosition());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The wrapper comes from the arguments or the saved state and is used here only to title
        // the toolbar with the service request name.
        RequestWrapper wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);
        setToolbarTitle(wrapper.getServiceRequestType().getServiceRequestName());

        // Must be set before restoreFromItem below, which returns early unless this is 2.
        actionMode = getAction();
        spinnerDeadAnimalTypes = view.findViewById(R.id.spinnerDeadAnimalTypes);
        // A new type pick either reveals and resets the details section or toggles only the
        // other-type field; see updateTypeViews.
        spinnerDeadAnimalTypes.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter parent, int position) {
                updateTypeViews();
            }
        });

        spinnerDeadAnimalLocation = view.findViewById(R.id.spinnerDeadAnimalLocations);
        spinnerDeadAnimalQuantity = view.findViewById(R.id.spinnerDeadAnimalQuantity);
        spinnerDeadAnimalLocation.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter parent, int position) {
                updateLocationViews();
            }
        });

        linearSubDetailsContainer = view.findViewById(R.id.linearSubDetailsContainer);
        linearAgreementContainer = view.findViewById(R.id.linearAgreementContainer);
        linearDeleteUpdateBtnContainer = view.findViewById(R.id.linearDeleteUpdateBtnContainer);

        editDeadAnimalOtherType = view.findViewById(R.id.editDeadAnimalOtherType);
        editDeadAnimalOtherLocation = view.findViewById(R.id.editDeadAnimalOtherLocation);
        editDeadAnimalColor = view.findViewById(R.id.editDeadAnimalColor);
        switchAgreement = view.findViewById(R.id.switchAgreement);
        switchAgreement.setOnCheckedChangeListener(this);
        btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        Button btnDelete = view.findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(this);
        Button btnUpdate = view.findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(this);

        TextView textAgreementLink = view.findViewById(R.id.textAgreementLink);
        textAgreementLink.setOnClickListener(this);

        // The adapters are filled before either restore path runs, because both paths select
        // entries by position or by matching within these lists.
        populateAnimalTypes();
        populateLocations();
        populateQuantities();

        // A new fragment prefills from the passed item (edit mode only). A recreated one replays
        // its own saved form instead, so edits made before recreation are not overwritten by the
        // original item.
        boolean firstActivation = (savedInstanceState == null);
        if (firstActivation) {
            restoreFromItem();
        } else {
            restoreState(savedInstanceState);
        }
        // Runs last so the button set matches the mode, whichever restore path ran.
        updateButtonVisibility();
    }

    @Override
    public boolean onNavigationClick(View v, NavigationMode navigationMode) {
        // Only the main navigation button acts, by going back. True is returned for every view.
        int id = v.getId();
        if (id == R.id.btnMainNavigation) {
            getActivity().onBackPressed();
        }

        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int buttonId = buttonView.getId();
        if (buttonId == R.id.switchAgreement) {
            // Turning the switch on shows the agreement text; turning it off does nothing. The
            // restore paths detach this listener so that checking the switch in code does not pop
            // the dialog.
            if (isChecked) {
                openAgreementLink();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Update validates like Done but returns result code 2 with the item's position. Delete
        // skips validation because it builds no item.
        switch (v.getId()) {
            case R.id.btnDone:
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);
                onDoneClicked();
                break;
            case R.id.textAgreementLink:
                openAgreementLink();
                break;
            case R.id.btnDelete:
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(),"sr_details_add_item_delete_button", null);
                sendDeleteResult();
                break;
            case R.id.btnUpdate:
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(),"sr_details_add_item_update_button", null);
                if (validateInput()) {
                    sendUpdateResult();
                }
                break;
        }
    }

    /**
     * Runs after each location pick and after the restore paths select a location. It clears any
     * other-location text and error and unchecks the agreement, so a new location never keeps an
     * earlier answer. Callers that restore saved values must set them after this call.
     */
    private void updateLocationViews() {
        LocationRecord locItem = (LocationRecord) spinnerDeadAnimalLocation.getSelectedItem();
        if (locItem.isOtherRequired()) {
            editDeadAnimalOtherLocation.setText("");
            editDeadAnimalOtherLocation.setError(null);
            editDeadAnimalOtherLocation.setVisibility(View.VISIBLE);
        } else {
            editDeadAnimalOtherLocation.setVisibility(View.GONE);
        }

        if (locItem.isAgreementRequired()) {
            switchAgreement.setChecked(false); // Reset switch state to default (false) before proceeding further
            linearAgreementContainer.setVisibility(View.VISIBLE);
        } else {
            linearAgreementContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A hidden details container marks the first type choice: showSubDetails then resets location,
     * colour and quantity and reveals the section. On later choices only the other-type field is
     * toggled, so location, colour and quantity keep their values.
     */
    private void updateTypeViews() {
        TypeItem typeItem = (TypeItem) spinnerDeadAnimalTypes.getSelectedItem();
        if (linearSubDetailsContainer.getVisibility() == View.GONE) {
            showSubDetails(typeItem);
        } else {
            if (typeItem.isOtherRequired()) {
                showOtherTypeField();
            } else {
                editDeadAnimalOtherType.setVisibility(View.GONE);
            }
        }
    }

    private void onDoneClicked() {
        if (validateInput()) {
            sendAddResult();
        }
    }

    /**
     * Mode 2 replaces Done with the Delete/Update pair. Mode 1 hides the pair, and Done becomes
     * visible later in showSubDetails once a type is chosen. Any other value changes nothing here.
     */
    private void updateButtonVisibility() {
        if (getArguments().getInt("org.myla311.extras.Action", 1) == 2) {
            btnDone.setVisibility(View.GONE);
            linearDeleteUpdateBtnContainer.setVisibility(View.VISIBLE);
        } else if (getArguments().getInt("org.myla311.extras.Action", 1) == 1) {
            linearDeleteUpdateBtnContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Filtering happens before the adapter is built, so spinner positions and saved type indexes
     * refer to the reduced list.
     */
    private void populateAnimalTypes() {
        DeadAnimalTypeDao dao = new DeadAnimalTypeDao();
        List<TypeItem> animalTypes = dao.findAll();
        removeDuplicateTypes(animalTypes);
        ArrayAdapter<TypeItem> adapter = new ArrayAdapter<TypeItem>(getActivity(),
                R.layout.list_item_dialog_default,
                R.id.textView,
                animalTypes);
        spinnerDeadAnimalTypes.setAdapter(adapter);
    }

    private void populateLocations() {
        DeadAnimalLocationDao dao = new DeadAnimalLocationDao();
        List<LocationRecord> locations = dao.findAll();
        ArrayAdapter<LocationRecord> adapter = new ArrayAdapter<LocationRecord>(getActivity(),
                R.layout.list_item_dialog_default,
                R.id.textView,
                locations);
        spinnerDeadAnimalLocation.setAdapter(adapter);
    }

    private void populateQuantities() {
        final int MAX_QUANTITY = 100;
        Integer[] quantities = new Integer[MAX_QUANTITY];
        // Position i holds quantity i + 1. For example, position 0 is 1 and position 99 is 100, so
        // FIRST_ITEM selects a quantity of 1.
        for (int i = 0; i < MAX_QUANTITY; i++) {
            quantities[i] = i + 1;
        }

        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(getActivity(),
                R.layout.list_item_dialog_default,
                R.id.textView,
                quantities);
        spinnerDeadAnimalQuantity.setAdapter(adapter);
    }

    /**
     * No dialog appears when no location is selected or the selected location needs no agreement.
     * Otherwise the agreement text is looked up by the location id and shown in a MessageDialog2.
     */
    private void openAgreementLink() {
        LocationRecord locItem = (LocationRecord) spinnerDeadAnimalLocation.getSelectedItem();
        if (locItem == null) {
            return;
        }

        if (locItem.isAgreementRequired()) {
            DeadAnimalAgreementDao agreementDao = new DeadAnimalAgreementDao();
            String agreementContent = agreementDao.findAgreementValue(locItem.getLocationId());
            MessageDialog2 dialog = new MessageDialog2(null, agreementContent);
            dialog.show(getActivity());
        }
    }

    /**
     * Returns silently when the fragment is detached. The position is copied from the arguments (0
     * if the key is missing) so the caller can tell which entry changed; result code 2 marks an
     * update.
     */
    private void sendUpdateResult() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent data = new Intent();
        DeadAnimalRemovalItem item = buildItem();
        data.putExtra("org.myla311.extras.Item", item);
        data.putExtra("org.myla311.extras.ItemPosition", getArguments().getInt("org.myla311.extras.ItemPosition"));
        data.putExtra("org.myla311.extras.Result", 2);
        activity.setResult(Activity.RESULT_OK, data);
        ActivityCompat.finishAfterTransition(activity);
    }

    /**
     * Checks run in form order and stop at the first failure. A missing spinner choice or an
     * unaccepted agreement shows a long toast. A blank other-type or other-location field gets
     * focus and an inline error, and text of only spaces counts as blank after trim. Returns true
     * only when every check passes.
     */
    private boolean validateInput() {
        int typeIndex = spinnerDeadAnimalTypes.getSelectedItemPosition();
        if (typeIndex == -1) {
            Toast.makeText(getActivity(), getString(R.string.sr_details_dead_animal_removal_error_select_animal_type),
                    Toast.LENGTH_LONG)
                    .show();
            return false;
        }

        TypeItem selectedType = (TypeItem) spinnerDeadAnimalTypes.getSelectedItem();
        if (selectedType.isOtherRequired()) {
            String value = editDeadAnimalOtherType.getText().toString().trim();
            if (value.isEmpty()) {
                editDeadAnimalOtherType.requestFocus();
                editDeadAnimalOtherType.setError(getString(R.string.sr_details_dead_animal_removal_error_enter_other_animal_type));
                return false;
            }
        }

        int locationIndex = spinnerDeadAnimalLocation.getSelectedItemPosition();
        if (locationIndex == -1) {
            Toast.makeText(getActivity(), getString(R.string.sr_details_dead_animal_removal_error_select_location),
                    Toast.LENGTH_LONG)
                    .show();
            return false;
        }

        LocationRecord locationItem = (LocationRecord) spinnerDeadAnimalLocation.getSelectedItem();
        if (locationItem.isOtherRequired()) {
            String value = editDeadAnimalOtherLocation.getText().toString().trim();
            if (value.isEmpty()) {
                editDeadAnimalOtherLocation.requestFocus();
                editDeadAnimalOtherLocation.setError(getString(R.string.sr_details_dead_animal_removal_error_enter_other_location));
                return false;
            }
        }

        if (locationItem.isAgreementRequired()) {
            boolean checked = switchAgreement.isChecked();
            if (checked == false) {
                Toast.makeText(getActivity(), getString(R.string.sr_details_dead_animal_removal_error_accept_agreement),
                        Toast.LENGTH_LONG)
                        .show();
                return false;
            }
        }

        return true;
    }

    /**
     * Runs only on the first type choice, so these are the form's starting values. It sets the
     * location spinner back to its unselected state with its title, hides the other-location
     * field, clears the colour and sets the quantity to 1. Done is shown only in add mode, because
     * edit mode uses Delete and Update.
     */
    private void showSubDetails(TypeItem item) {
        if (item.isOtherRequired()) {
            showOtherTypeField();
        } else {
            editDeadAnimalOtherType.setVisibility(View.GONE);
        }

        spinnerDeadAnimalLocation.resetSelection();
        spinnerDeadAnimalLocation.setTitle(R.string.sr_details_dead_animal_removal_title_spinner_animal_location);

        editDeadAnimalOtherLocation.setVisibility(View.GONE);
        editDeadAnimalColor.setText("");
        editDeadAnimalColor.setError(null);
        spinnerDeadAnimalQuantity.setSelectedItemPosition(FIRST_ITEM);
        if (getArguments().getInt("org.myla311.extras.Action", 1) == 1) {
            btnDone.setVisibility(View.VISIBLE);

        }
        linearSubDetailsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the previous text and error each time, so picking an entry that requires other text
     * again starts empty.
     */
    private void showOtherTypeField() {
        editDeadAnimalOtherType.setText("");
        editDeadAnimalOtherType.setError(null);
        editDeadAnimalOtherType.setVisibility(View.VISIBLE);
    }

    /**
     * Called only after validateInput succeeds, which is why the selected type and location are
     * cast and used without null checks. Ids go into the type and location fields. The display
     * values use the typed other text when the entry requires it, and the entry's own value
     * otherwise.
     */
    private DeadAnimalRemovalItem buildItem() {
        DeadAnimalRemovalItem item = new DeadAnimalRemovalItem();

        TypeItem typeItem = (TypeItem) spinnerDeadAnimalTypes.getSelectedItem();
        String animalType = typeItem.getTypeId();
        item.setDeadAnimalType(animalType);

        if (typeItem.isOtherRequired()) {
            String otherType = editDeadAnimalOtherType.getText().toString();
            item.setDeadAnimalTypeOther(otherType);
            item.setDeadAnimalTypeDisplayValue(otherType);
        } else {
            item.setDeadAnimalTypeDisplayValue(typeItem.getTypeValue());
        }

        LocationRecord locItem = (LocationRecord) spinnerDeadAnimalLocation.getSelectedItem();
        String locationId = locItem.getLocationId();
        item.setCollectionLocation(locationId);

        if (locItem.isOtherRequired()) {
            String otherLocation = editDeadAnimalOtherLocation.getText().toString();
            item.setDeadAnimalOtherLocation(otherLocation);
            item.setDeadAnimalLocationDisplayValue(otherLocation);
        } else {
            item.setDeadAnimalLocationDisplayValue(locItem.getLocationValue());
        }

        // A blank colour leaves the item's colour unset rather than storing an empty string.
        String color = editDeadAnimalColor.getText().toString().trim();
        if (color.isEmpty() == false) {
            item.setDeadAnimalColor(color);
        }

        // The count is the displayed Integer as text; for example, position 4 gives "5".
        String itemCount = spinnerDeadAnimalQuantity.getSelectedItem().toString();
        item.setDeadAnimalItemCount(itemCount); // NOTE: Dead Animal Count is a string

        // The position is stored as well, so restoreFromItem can reselect the same quantity entry.
        item.setDeadAnimalQuantityIndex(spinnerDeadAnimalQuantity.getSelectedItemPosition());

        // "Y" is set only when the switch is on; the special rule stays unset otherwise.
        if (switchAgreement.isChecked() == true) {
            item.setSpecialRule("Y");
        }

        return item;
    }

    /**
     * Returns silently when the fragment is detached. Result code 1 carries only the item; unlike
     * update and delete, no position is included.
     */
    private void sendAddResult() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent data = new Intent();
        DeadAnimalRemovalItem item = buildItem();
        data.putExtra("org.myla311.extras.Item", item);
        data.putExtra("org.myla311.extras.Result", 1);
        activity.setResult(Activity.RESULT_OK, data);
        ActivityCompat.finishAfterTransition(activity);
    }

    /**
     * Result code 3 carries only the position from the arguments; nothing is validated or built.
     */
    private void sendDeleteResult() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent data = new Intent();
        data.putExtra("org.myla311.extras.ItemPosition", getArguments().getInt("org.myla311.extras.ItemPosition"));
        data.putExtra("org.myla311.extras.Result", 3);
        activity.setResult(Activity.RESULT_OK, data);
        ActivityCompat.finishAfterTransition(activity);
    }

    /**
     * Only edit mode prefills. A missing item throws, because edit mode has nothing to show
     * without it.
     */
    private void restoreFromItem() {
        if (actionMode != 2) {
            return;
        }

        DeadAnimalRemovalItem item = (DeadAnimalRemovalItem) getArguments().getSerializable("org.myla311.extras.Item");
        if (item == null) {
            throw new IllegalStateException("Dead Animal Removal Item not found");
        }

        // The type is matched by id, so the result does not depend on where that type sits in the
        // filtered list.
        String animalType = item.getDeadAnimalType();
        spinnerDeadAnimalTypes.selectMatchingItem(animalType, new ItemMatcher<TypeItem, String>() {
            @Override
            public boolean matches(TypeItem element, String target) {
                return element.getTypeId().equals(target);
            }
        });
        // updateTypeViews may reset colour and quantity, and updateLocationViews clears the
        // other-location text and the switch. Each saved value is therefore written after the
        // update call that would clear it.
        updateTypeViews();
        TypeItem typeItem = (TypeItem) spinnerDeadAnimalTypes.getSelectedItem();
        if (typeItem.isOtherRequired()) {
            editDeadAnimalOtherType.setText(item.getDeadAnimalTypeOther());
        }

        String locationId = item.getCollectionLocation();
        spinnerDeadAnimalLocation.selectMatchingItem(locationId, new ItemMatcher<LocationRecord, String>() {
            @Override
            public boolean matches(LocationRecord element, String target) {
                return element.getLocationId().equals(target);
            }
        });
        updateLocationViews();
        LocationRecord locationRec = (LocationRecord) spinnerDeadAnimalLocation.getSelectedItem();
        if (locationRec.isOtherRequired()) {
            editDeadAnimalOtherLocation.setText(item.getDeadAnimalOtherLocation());
        }
        if (locationRec.isAgreementRequired()) {
            // Set on with the listener detached so no dialog appears. Through this screen, an item
            // whose location requires the agreement passes validateInput only with the switch on.
            switchAgreement.setOnCheckedChangeListener(null);
            switchAgreement.setChecked(true);
            switchAgreement.setOnCheckedChangeListener(this);
        }
        editDeadAnimalColor.setText(item.getDeadAnimalColor());
        // The index comes from buildItem, which stores the quantity position alongside the count
        // text.
        spinnerDeadAnimalQuantity.setSelectedItemPosition(item.getDeadAnimalQuantityIndex());
    }

    // Remove animal types that were already added as items, except the type
    // of the item being edited
    private void removeDuplicateTypes(List<TypeItem> items) {
        ArrayList<DeadAnimalRemovalItem> diarAnimalRemovalItems = (ArrayList<DeadAnimalRemovalItem>)
                getArguments().getSerializable("org.myla311.extras.Items");
        // Get Editing Item if we are editing one
        DeadAnimalRemovalItem editingItem = (DeadAnimalRemovalItem) getArguments().getSerializable("org.myla311.extras.Item");

        // There is nothing to filter when no items have been added yet. The edited item is read
        // before this check but matters only when the list is non-empty.
        if (StringUtils.isEmptyList(diarAnimalRemovalItems) == true) {
            return;
        }

        if (editingItem != null) {
            // Check if the added item of dead animal removal type matches the editing item
            int length = diarAnimalRemovalItems.size();
            // Example: the types are A, B and C, added items have types A and B, and the B item is
            // being edited. A is removed, and B is kept because it equals the edited type, leaving
            // B and C.
            for (int i = 0; i < length; i++) {
                // Types are compared by getTypeId against stored type ids, as the edited item is
                // matched elsewhere. After remove(j), the next element moves
                // into slot j and the loop skips it.
                for (int j = 0; j < items.size(); j++) {
                    String typeValue = items.get(j).getTypeId();
                    String addedItemDeadAnimalType = diarAnimalRemovalItems.get(i).getDeadAnimalType();
                    if (typeValue.equals(addedItemDeadAnimalType) == true) {
                        String editingItemDeadAnimalType = editingItem.getDeadAnimalType();
                        if (!editingItemDeadAnimalType.equals(addedItemDeadAnimalType)) {
                            items.remove(j);
                        }
                    }
                }
            }
        } else {
            // We are adding a totally new item, not editing an old item
            int length = diarAnimalRemovalItems.size();
            // With no edited item, every type that is already used is removed. For example, types
            // A, B and C with an added A leave B and C.
            for (int i = 0; i < length; i++) {
                for (int j = 0; j < items.size(); j++) {
                    String typeValue = items.get(j).getTypeId();
                    if (typeValue.equals(diarAnimalRemovalItems.get(i).getDeadAnimalType()) == true) {
                        items.remove(j);
                    }
                }
            }
        }
    }

    /**
     * Keys shared by onSaveInstanceState and restoreState. The location, other-text and agreement
     * keys may be absent, so every read supplies a default.
     */
    private static final String KEY_SPINNER_DEAD_ANIMAL_TYPE_INDEX =
            "SPINNER_DEAD_ANIMAL_TYPE_INDEX";
    private static final String KEY_SPINNER_DEAD_ANIMAL_LOCATION_INDEX =
            "SPINNER_DEAD_ANIMAL_LOCATION_INDEX";
    private static final String KEY_SPINNER_DEAD_ANIMAL_QUANTITY_INDEX =
            "SPINNER_DEAD_ANIMAL_QUANTITY_INDEX";
    private static final String KEY_DEAD_ANIMAL_COLOR = "DEAD_ANIMAL_COLOR";
    private static final String KEY_DEAD_ANIMAL_OTHER_TYPE = "DEAD_ANIMAL_OTHER_TYPE";
    private static final String KEY_DEAD_ANIMAL_OTHER_LOCATION = "DEAD_ANIMAL_OTHER_LOCATION";
    private static final String KEY_DEAD_ANIMAL_AGREEMENT_ACCEPTED = "DEAD_ANIMAL_AGREEMENT_ACCEPTED";

    private static final int FIRST_ITEM = 0;
}
