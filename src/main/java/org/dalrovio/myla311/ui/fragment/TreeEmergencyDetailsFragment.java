/*
 * Collects the details of a tree emergency through three chained pickers: emergency type, then
 * tree type, then location. Each list below the first is loaded from a DAO using the choices above
 * it, and a free-text field is shown only for a location marked as "other". On first creation the
 * pickers are filled from the TreeEmergencyContainer already on the request wrapper; after
 * re-creation, onViewStateRestored replays the saved picker positions one level at a time instead.
 * A choice at any level clears and reloads the levels below it. Done checks every level, writes
 * one TreeEmergency into a new container bound to the wrapper by the form presenter, and returns
 * the wrapper to the calling activity with RESULT_OK.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;

import f.d.a.b.util.AccessibilityUtils;
import lib.support.ui.core.NavigationMode;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.dao.TreeEmergencyTypeDao;
import org.dalrovio.myla311.dao.TreeLocationDao;
import org.dalrovio.myla311.dao.TreeTypeDao;
import org.dalrovio.myla311.model2.ItemTreeEmergencyRecord;
import org.dalrovio.myla311.model2.ItemTreeRecord;
import org.dalrovio.myla311.model2.SimpleItem3;
import org.dalrovio.myla311.servicerequest2.EmergencyRequest;
import org.dalrovio.myla311.complaints.TreeEmergency;
import org.dalrovio.myla311.complaints.TreeEmergencyContainer;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.ListUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

import com.welmelio.android.support.app.NavigationDrawerFragment;

public class TreeEmergencyDetailsFragment extends NavigationDrawerFragment {

    /**
     * Bundle keys for the three picker positions. A stored -1 means nothing was chosen at that
     * level, and onViewStateRestored stops rebuilding there.
     */
    private final String SPINNER_TREE_EMERGENCY_TYPE_POSITION = "SPINNER_TREE_EMERGENCY_TYPE_POSITION";
    private final String SPINNER_TREE_TYPE_POSITION = "SPINNER_TREE_TYPE_POSITION";
    private final String SPINNER_TREE_LOCATION_POSITION = "SPINNER_TREE_LOCATION_POSITION";

    private SpinnerTextView spinnerTreeEmergencyType;
    private SpinnerTextView spinnerTreeType;
    private SpinnerTextView spinnerTreeLocation;

    private View layoutTreeType;
    private View layoutTreeLocation;

    private EditText editOtherItem;

    private TextView treeLocationText;

    /**
     * All three are created empty in initSpinnerAdapters. The location adapter is swapped for a
     * new one in loadLocations when accessibility is on, so code must read it from this field each
     * time instead of keeping its own reference.
     */
    private ArrayAdapter<SimpleItem3> adapterTreeEmergencyType;
    private ArrayAdapter<ItemTreeEmergencyRecord> adapterTreeType;
    private ArrayAdapter<ItemTreeRecord> adapterTreeLocation;

    /**
     * Set in onViewCreated, and read by restoreTreeSelection, saveTreeRequest and
     * finishWithResult, which all run later.
     */
    private RequestWrapper<EmergencyRequest> wrapper;
    private FormFieldPresenter<EmergencyRequest> helper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tree_emergency_details, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not once per creation, so coming back to this screen logs it
        // again.
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_tree_emergency_details), getActivity());
    }

    /**
     * Only the first TreeEmergency in a stored container is used, and a non-null container must
     * hold at least one, since get(0) throws on an empty list. Without a stored container only the
     * first picker gets its list, and nothing is selected.
     */
    private void restoreTreeSelection() {
        List<SimpleItem3> listOfTree = new TreeEmergencyTypeDao().listAll();
        TreeEmergencyContainer treeEmergencyContainer = wrapper.getServiceRequest().getTreeEmergencyItemList();

        if (treeEmergencyContainer != null) {
            populateSpinners(treeEmergencyContainer.getTreeEmergencyItems().get(0), listOfTree);
        } else {
            loadEmergencyTypes();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Positions are saved, not item ids, so restoring picks the right items only if the DAOs
        // return the same lists in the same order after re-creation.
        outState.putInt(SPINNER_TREE_EMERGENCY_TYPE_POSITION, spinnerTreeEmergencyType.getSelectedItemPosition());
        outState.putInt(SPINNER_TREE_TYPE_POSITION, spinnerTreeType.getSelectedItemPosition());
        outState.putInt(SPINNER_TREE_LOCATION_POSITION, spinnerTreeLocation.getSelectedItemPosition());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get the main request model
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        // BACK_AND_DRAWER shows both navigation buttons, which onNavigationClick maps to going
        // back and to opening the drawer.
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                // The keyword extra is passed empty. CLEAR_TOP closes the activities above the
                // target if it is already running in the task, and NEW_TASK lets it start in a
                // task of its own.
                extras.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                final Intent searchIntent = new AuxNavigationDrawerActivity.IntentBuilder().withContext(getContext())
                        .withArguments(extras).withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES).build();
                searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(searchIntent);
            }
        });

        spinnerTreeEmergencyType = (SpinnerTextView) view.findViewById(R.id.spinnerTreeEmergencyType);
        spinnerTreeEmergencyType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                // The cast holds because this picker's adapter only ever holds SimpleItem3
                // entries; the other two listeners rely on the same for their own types.
                SimpleItem3 treeType = (SimpleItem3) adapter.getItem(position);
                onEmergencyTypeChosen(treeType);
            }
        });

        layoutTreeType = view.findViewById(R.id.layoutTreeType);

        spinnerTreeType = (SpinnerTextView) view.findViewById(R.id.spinnerTreeType);
        spinnerTreeType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                ItemTreeEmergencyRecord treeType = (ItemTreeEmergencyRecord) adapter.getItem(position);
                onTypeChosen(treeType);
            }
        });

        layoutTreeLocation = view.findViewById(R.id.layoutTreeLocation);

        spinnerTreeLocation = (SpinnerTextView) view.findViewById(R.id.spinnerTreeLocation);
        spinnerTreeLocation.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                ItemTreeRecord recordTreeLocation = (ItemTreeRecord) adapter.getItem(position);
                onLocationChosen(recordTreeLocation);
            }
        });

        editOtherItem = (EditText) view.findViewById(R.id.editOtherItem);

        View btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        treeLocationText = (TextView) view.findViewById(R.id.treeLocationText);
        ViewUtils.setSpokenText(treeLocationText, false);

        // The adapters must exist before restoreTreeSelection below and before
        // onViewStateRestored, which runs after onViewCreated, since both fill them.
        initSpinnerAdapters();

        // With saved state, onViewStateRestored rebuilds the pickers from the saved positions instead, so
        // prefilling from the wrapper is skipped.
        if (savedInstanceState == null) {
            restoreTreeSelection();
        }

    }

    /**
     * Order matters: the tree-type list is found from the selected emergency type and the location
     * list from both selections, so each spinner must be selected before the next one is filled.
     */
    private void populateSpinners(TreeEmergency treeEmergency, List<SimpleItem3> listTreeEmergencyType) {

        populateEmergencyTypeSpinner(treeEmergency, listTreeEmergencyType);

        populateTypeSpinner(treeEmergency);

        populateLocationSpinner(treeEmergency);
    }

    private void populateEmergencyTypeSpinner(TreeEmergency treeEmergency, List<SimpleItem3> listTreeEmergencyType) {
        final String treeEmergencyTypeSelection = treeEmergency.getEmergencyType();
        // The stored emergency type is matched against each item's itemId. The position is found
        // in the same list that is then added to the adapter, so index and adapter row agree as
        // long as the adapter started empty.
        int selectedPosition = ListUtils.indexOf(listTreeEmergencyType, treeEmergencyTypeSelection, new ItemMatcher<SimpleItem3, String>() {
            @Override
            public boolean matches(SimpleItem3 item, String value) {
                return item.getItemId().equals(value);
            }
        });

        adapterTreeEmergencyType.addAll(listTreeEmergencyType);
        adapterTreeEmergencyType.notifyDataSetChanged();

        spinnerTreeEmergencyType.setSelectedItemPosition(selectedPosition);
    }

    private void populateLocationSpinner(TreeEmergency treeEmergency) {
        SimpleItem3 treeEmergencyType = (SimpleItem3) spinnerTreeEmergencyType.getSelectedItem();
        ItemTreeEmergencyRecord treeType = (ItemTreeEmergencyRecord) spinnerTreeType.getSelectedItem();

        // Locations depend on both the emergency type id and the tree type id selected above.
        List<ItemTreeRecord> listTreeLocation = new TreeLocationDao().findByEmergencyAndType(treeEmergencyType.getItemId(), treeType.getId());

        final String treeLocationSelection = treeEmergency.getLocation();
        int selectedPosition = ListUtils.indexOf(listTreeLocation, treeLocationSelection, new ItemMatcher<ItemTreeRecord, String>() {
            @Override
            public boolean matches(ItemTreeRecord item, String value) {
                return item.getId().equals(value);
            }
        });

        adapterTreeLocation.addAll(listTreeLocation);
        adapterTreeLocation.notifyDataSetChanged();

        spinnerTreeLocation.setSelectedItemPosition(selectedPosition);

        layoutTreeLocation.setVisibility(View.VISIBLE);

        // Reads the selection back from the spinner. For an "other" location it restores the
        // stored free text and shows the field.
        ItemTreeRecord selectedItem = (ItemTreeRecord) spinnerTreeLocation.getSelectedItem();

        if (selectedItem.isOther()) {
            editOtherItem.setText(treeEmergency.getOtherLocation());
            editOtherItem.setVisibility(View.VISIBLE);
        } else {
            editOtherItem.setVisibility(View.GONE);
        }
    }

    private void populateTypeSpinner(TreeEmergency treeEmergency) {
        SimpleItem3 treeEmergencyType = (SimpleItem3) spinnerTreeEmergencyType.getSelectedItem();

        // Uses the emergency type just selected by populateEmergencyTypeSpinner, so this must run
        // after it.
        List<ItemTreeEmergencyRecord> listTreeType = new TreeTypeDao().findByEmergencyId(treeEmergencyType.getItemId());

        final String treeTypeSelection = treeEmergency.getTreeType();
        int selectedPosition = ListUtils.indexOf(listTreeType, treeTypeSelection, new ItemMatcher<ItemTreeEmergencyRecord, String>() {
            @Override
            public boolean matches(ItemTreeEmergencyRecord item, String value) {
                return item.getId().equals(value);
            }
        });

        adapterTreeType.addAll(listTreeType);
        adapterTreeType.notifyDataSetChanged();

        spinnerTreeType.setSelectedItemPosition(selectedPosition);

        layoutTreeType.setVisibility(View.VISIBLE);
    }

    private void initSpinnerAdapters() {
        // All three adapters share one row layout and start empty; the load and populate methods
        // fill their rows.
        adapterTreeEmergencyType = new ArrayAdapter<SimpleItem3>(getActivity(), R.layout.list_item_dialog_default,
                R.id.textView);
        spinnerTreeEmergencyType.setAdapter(adapterTreeEmergencyType);

        adapterTreeType = new ArrayAdapter<ItemTreeEmergencyRecord>(getActivity(), R.layout.list_item_dialog_default,
                R.id.textView);
        spinnerTreeType.setAdapter(adapterTreeType);

        adapterTreeLocation = new ArrayAdapter<ItemTreeRecord>(getActivity(), R.layout.list_item_dialog_default,
                R.id.textView);
        spinnerTreeLocation.setAdapter(adapterTreeLocation);
    }

    /**
     * Appends without clearing, so it runs at most once per view: from restoreTreeSelection when
     * no container is stored, or from onViewStateRestored after re-creation.
     */
    private void loadEmergencyTypes() {
        List<SimpleItem3> listTreeEmergencyType = new TreeEmergencyTypeDao().listAll();
        adapterTreeEmergencyType.addAll(listTreeEmergencyType);
        adapterTreeEmergencyType.notifyDataSetChanged();
    }

    /**
     * A new emergency type makes any earlier location choice stale, so the location section, the
     * other field and its error are hidden before the tree types are reloaded. The location list
     * itself is cleared only when a tree type is picked next.
     */
    private void onEmergencyTypeChosen(SimpleItem3 simpleItem) {
        layoutTreeLocation.setVisibility(View.GONE);
        editOtherItem.setError(null);

        editOtherItem.setVisibility(View.GONE);

        loadTypes(simpleItem);
    }

    private void loadTypes(SimpleItem3 item) {
        // Drops the old rows and selection and puts back the placeholder title, so the picker no
        // longer shows a tree type from the previous emergency type.
        adapterTreeType.clear();
        spinnerTreeType.resetSelection();
        spinnerTreeType.setTitle(R.string.sr_details_tree_emergency_spinner_text_tree_type);

        List<ItemTreeEmergencyRecord> listTreeType = new TreeTypeDao().findByEmergencyId(item.getItemId());
        adapterTreeType.addAll(listTreeType);
        adapterTreeType.notifyDataSetChanged();

        layoutTreeType.setVisibility(View.VISIBLE);
    }

    private void onTypeChosen(ItemTreeEmergencyRecord itemType) {
        // Text typed for an "other" location of the previous type is cleared before the new
        // location list is loaded.
        clearOtherItem();
        loadLocations(itemType);
    }

    private void loadLocations(ItemTreeEmergencyRecord itemType) {
        adapterTreeLocation.clear();
        spinnerTreeLocation.resetSelection();
        spinnerTreeLocation.setTitle(R.string.sr_details_tree_emergency_spinner_text_tree_location);

        editOtherItem.setVisibility(View.GONE);

        SimpleItem3 treeEmergencyType = (SimpleItem3) spinnerTreeEmergencyType.getSelectedItem();

        final List<ItemTreeRecord> listTreeLocation = new TreeLocationDao().findByEmergencyAndType(treeEmergencyType.getItemId(), itemType.getId());

        // With accessibility on, a new adapter backed by the fetched list replaces the old one on
        // the spinner, so each row's content description is looked up at the same position the
        // adapter is drawing. Otherwise the existing adapter is refilled in place.
        if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
            // Rebuild the adapter so each row carries its location's content description
            adapterTreeLocation = new ArrayAdapter<ItemTreeRecord>(getActivity(), R.layout.list_item_dialog_default,
                    listTreeLocation) {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    // Rows whose location has no content description keep their default spoken
                    // text.
                    String contentDesc = listTreeLocation.get(position).getContentDescription();
                    if (contentDesc != null) {
                        ViewUtils.setSpokenDescription(view, contentDesc);
                    }
                    return view;
                }
            };
            this.spinnerTreeLocation.setAdapter(adapterTreeLocation);
        } else {
            adapterTreeLocation.addAll(listTreeLocation);
            adapterTreeLocation.notifyDataSetChanged();
        }

        layoutTreeLocation.setVisibility(View.VISIBLE);
    }

    private void onLocationChosen(ItemTreeRecord item) {
        // Typed text is cleared and the keyboard hidden on every location choice, even when
        // "other" is chosen again, so the field starts empty for each new choice.
        clearOtherItem();
        KeyboardUtils.hideKeyboard(editOtherItem);

        if (item.isOther()) {
            editOtherItem.setVisibility(View.VISIBLE);
        } else {
            // Leaving "other" also drops any leftover error so it is not shown the next time the
            // field appears.
            editOtherItem.setError(null);
            editOtherItem.setVisibility(View.GONE);
        }
    }

    private void onDoneClicked() {
        // The event fires before validation, so every tap is logged, including taps that fail
        // validation.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(),
                "sr_details_done_button", null);

        if (validateSelections()) {
            saveTreeRequest();
            finishWithResult();
        }
    }

    /**
     * Checks run top to bottom and stop at the first problem, which shows a short toast or, for
     * "other", an error on the text field. The text is trimmed first, so "   " counts as empty and
     * also blocks Done.
     */
    private boolean validateSelections() {
        if (spinnerTreeEmergencyType.getSelectedItemPosition() == -1) {
            String msg = getString(R.string.sr_details_tree_emergency_error_select_tree_emergency_type);
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();

            return false;
        }
        if (spinnerTreeType.getSelectedItemPosition() == -1) {
            String msg = getString(R.string.sr_details_tree_emergency_error_select_tree_type);
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (spinnerTreeLocation.getSelectedItemPosition() == -1) {
            String msg = getString(R.string.sr_details_tree_emergency_error_select_tree_location);
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            return false;
        }

        ItemTreeRecord selectedItem = (ItemTreeRecord) spinnerTreeLocation.getSelectedItem();

        if (selectedItem.isOther()) {
            String text = editOtherItem.getText().toString().trim();
            if (text.isEmpty()) {
                editOtherItem.setError(getString(R.string.sr_details_tree_emergency_error_enter_other_text));
                editOtherItem.requestFocus();
                return false;
            }
        }

        return true;
    }

    private void saveTreeRequest() {
        SimpleItem3 treeEmergencyType = (SimpleItem3) spinnerTreeEmergencyType.getSelectedItem();
        ItemTreeEmergencyRecord treeType = (ItemTreeEmergencyRecord) spinnerTreeType.getSelectedItem();
        ItemTreeRecord treeLocation = (ItemTreeRecord) spinnerTreeLocation.getSelectedItem();

        // Stays empty for locations that are not "other", so text typed for an earlier "other"
        // choice is never saved with them.
        String otherText = "";

        if (treeLocation.isOther()) {
            otherText = editOtherItem.getText().toString().trim();
        }

        TreeEmergency treeEmergency = new TreeEmergency();
        treeEmergency.setEmergencyType(treeEmergencyType.getItemId());
        treeEmergency.setTreeType(treeType.getId());
        treeEmergency.setLocation(treeLocation.getId());
        treeEmergency.setOtherLocation(otherText);
        // The record also carries the wrapper's service request type, converted to a string.
        treeEmergency.setType(wrapper.getServiceRequestType().getType().getAsString());

        List<TreeEmergency> treeEmergencies = new ArrayList<TreeEmergency>();
        treeEmergencies.add(treeEmergency);

        // A new container holding exactly one item is built on each save and handed to the
        // presenter to bind onto the wrapper; no earlier container is merged in here.
        TreeEmergencyContainer treeEmergencyContainer = new TreeEmergencyContainer();
        treeEmergencyContainer.setTreeEmergencyItems(treeEmergencies);

        helper.bindModel(wrapper, treeEmergencyContainer);
    }

    private void finishWithResult() {
        Activity activity = getActivity();
        // getActivity() returns null once the fragment is detached, so a late Done tap ends here
        // without a result.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        // The wrapper, now holding the tree details, goes on the result intent so the caller can
        // read the updated request.
        intent = ServiceRequests.putWrapper(intent, wrapper);

        activity.setResult(Activity.RESULT_OK, intent);
        // finishAfterTransition runs the activity's return transition where the platform supports
        // it, and otherwise just finishes.
        ActivityCompat.finishAfterTransition(activity);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // On first creation there is no bundle, and prefilling from the wrapper in onViewCreated
        // covers that case.
        if (savedInstanceState == null) {
            return;
        }

        // Each level is restored by selecting its saved position, reading the item and loading the
        // next level's list from it. Example: saved positions 2, 0 and -1 select the third
        // emergency type, load its tree types, select the first one, load its locations, and stop
        // with no location chosen and the other field hidden by loadLocations.
        loadEmergencyTypes();

        int emergencyTypeIndex = savedInstanceState.getInt(SPINNER_TREE_EMERGENCY_TYPE_POSITION);
        if (emergencyTypeIndex == -1)
            return;

        spinnerTreeEmergencyType.setSelectedItemPosition(emergencyTypeIndex);
        // Load types
        SimpleItem3 item = (SimpleItem3) spinnerTreeEmergencyType.getSelectedItem();
        loadTypes(item);

        int typeIndex = savedInstanceState.getInt(SPINNER_TREE_TYPE_POSITION);

        if (typeIndex == -1)
            return;

        spinnerTreeType.setSelectedItemPosition(typeIndex);
        // Load locations
        ItemTreeEmergencyRecord itemType = (ItemTreeEmergencyRecord) spinnerTreeType.getSelectedItem();
        loadLocations(itemType);

        int locationIndex = savedInstanceState.getInt(SPINNER_TREE_LOCATION_POSITION);

        if (locationIndex == -1)
            return;

        // Only the field's visibility is set here; this method does not put the other text back.
        spinnerTreeLocation.setSelectedItemPosition(locationIndex);
        ItemTreeRecord selectedLocation = (ItemTreeRecord) spinnerTreeLocation.getSelectedItem();
        if (selectedLocation.isOther()) {
            editOtherItem.setVisibility(View.VISIBLE);
        } else {
            editOtherItem.setVisibility(View.GONE);
        }
    }

    private void clearOtherItem() {
        // Clears the existing Editable in place instead of setting new text.
        editOtherItem.getText().clear();
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        // True is returned for every view id, including ids that are not handled.
        switch (view.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
        }

        return true;
    }
}
