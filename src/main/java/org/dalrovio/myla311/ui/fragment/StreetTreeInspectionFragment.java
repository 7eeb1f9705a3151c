/*
 * Presents a three-level cascade of dropdowns describing a street tree inspection, each level
 * loaded from a DAO keyed by the item chosen one level up, with a free-text "other" field shown
 * whenever the chosen item requires it. Picking an item in one spinner repopulates the spinner
 * below it, and a lower level is only in use while its spinner is visible. On Done the inputs are
 * validated from the top down, copied into a StreetTreeInspection held in a one-element list,
 * bound into the shared request wrapper, and the wrapper is returned to the calling activity as
 * its result. On first creation the spinners are preselected from values already stored in the
 * request. On recreation they are rebuilt from spinner positions saved in the instance state
 * bundle.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.dao.StreetTreeInspectionDao;
import org.dalrovio.myla311.dao.StreetTreeInspectionDetailDao;
import org.dalrovio.myla311.dao.StreetTreeInspectionSubdetailDao;
import org.dalrovio.myla311.model2.ChoiceItem;
import org.dalrovio.myla311.model2.ParentChoiceItem;
import org.dalrovio.myla311.model2.ParentLinkedItem;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ServiceRequest3;
import org.dalrovio.myla311.complaints.StreetTreeInspection;
import org.dalrovio.myla311.complaints.StreetTreeInspectionList;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Screen fragment that edits the street tree inspection details of the service request carried in
 * its wrapper.
 */
public class StreetTreeInspectionFragment extends NavigationDrawerFragment {
    /**
     * Request being edited; read from the arguments or saved state in onViewCreated, filled by
     * buildResult and sent back by finishWithResult.
     */
    private RequestWrapper<ServiceRequest3> wrapper;
    /**
     * Built from the wrapper; it applies screen configuration to this fragment and binds the
     * finished model into the wrapper.
     */
    private FormFieldPresenter<ServiceRequest3> helper;

    /**
     * Each level has a label, a spinner and an "other" text field; validateInputs and buildResult
     * treat a level as active only while its spinner is VISIBLE.
     */
    private TextView textFirstLabel;
    private SpinnerTextView spinnerFirstItems;
    private EditText editFirstOtherItem;
    private TextView textSecondLabel;
    private SpinnerTextView spinnerSecondItems;
    private EditText editSecondOtherItem;
    private TextView textThirdLabel;
    private SpinnerTextView spinnerThirdItems;
    private EditText editThirdOtherItem;

    @Override
    public void onViewCreated(View vw, final Bundle savedInstanceState) {
        super.onViewCreated(vw, savedInstanceState);
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(vw, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);

        helper.applyConfig(wrapper, this);

        ImageButton btnSearch = vw.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);

        // Opens the popular city services screen with an empty keyword instead of searching within
        // this form.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext()).withArguments(bundle)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES).build();
                // With CLEAR_TOP, an instance of the target activity already in the task has the
                // activities above it finished instead of a new copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        textFirstLabel = (TextView)vw.findViewById(R.id.textFirstLabel);
        spinnerFirstItems = (SpinnerTextView)vw.findViewById(R.id.spinnerFirstItems);

        spinnerFirstItems.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int pos) {
                // The cast holds because populateFirstSpinner binds an adapter of ChoiceItem; the
                // second and third listeners likewise depend on their populate methods.
                ChoiceItem item = (ChoiceItem)adapter.getItem(pos);
                StreetTreeInspectionFragment.this.onFirstItemSelected(item);
            }
        });

        editFirstOtherItem = (EditText)vw.findViewById(R.id.editFirstOtherItem);
        textSecondLabel = (TextView)vw.findViewById(R.id.textSecondLabel);
        spinnerSecondItems = (SpinnerTextView)vw.findViewById(R.id.spinnerSecondItems);

        spinnerSecondItems.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int pos) {
                ParentChoiceItem item = (ParentChoiceItem)adapter.getItem(pos);
                StreetTreeInspectionFragment.this.onSecondItemSelected(item);
            }
        });

        editSecondOtherItem = (EditText)vw.findViewById(R.id.editSecondOtherItem);
        textThirdLabel = (TextView)vw.findViewById(R.id.textThirdLabel);
        spinnerThirdItems = (SpinnerTextView)vw.findViewById(R.id.spinnerThirdItems);

        spinnerThirdItems.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int pos) {
                ParentLinkedItem item = (ParentLinkedItem)adapter.getItem(pos);
                StreetTreeInspectionFragment.this.onThirdItemSelected(item);
            }
        });

        editThirdOtherItem = (EditText)vw.findViewById(R.id.editThirdOtherItem);

        vw.findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // The first level is filled on every creation path, because both restoreSelections and
        // onViewStateRestored select positions in it.
        populateFirstSpinner();

        /**
         * Restore selections from the stored request only when there is no saved instance state
         */
        if (savedInstanceState == null) {
            restoreSelections();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_street_tree_inspection_details, container, false);
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState == null) {
            // Activity is being created from scratch; do nothing
            return;
        }

        // Restore first level spinner
        int firstSpinnerPosition = savedInstanceState.getInt(FIRST_SPINNER_POSITION, -1);

        // -1 is both the default for a missing key and INVALID_POSITION, which onSaveInstanceState
        // stores when nothing was selected.
        if (firstSpinnerPosition == -1) {
            // No saved position
            return;
        }

        spinnerFirstItems.setSelectedItemPosition(firstSpinnerPosition);
        ChoiceItem firstItem = (ChoiceItem)spinnerFirstItems.getSelectedItem();

        if (firstItem.getOtherRequired()) {
            editFirstOtherItem.setVisibility(View.VISIBLE);
        }

        // populateSecondSpinner hides the second "other" field, so the check below has to run
        // after it to show that field again.
        populateSecondSpinner(firstItem);

        // Restore second level spinner
        int secondSpinnerPosition = savedInstanceState.getInt(SECOND_SPINNER_POSITION, -1);

        if (secondSpinnerPosition == -1) {
            // No saved position
            return;
        }

        spinnerSecondItems.setSelectedItemPosition(secondSpinnerPosition);
        ParentChoiceItem secondItem = (ParentChoiceItem)spinnerSecondItems.getSelectedItem();

        if (secondItem.getOtherRequired()) {
            editSecondOtherItem.setVisibility(View.VISIBLE);
        }

        populateThirdSpinner(secondItem);

        // Restore third level spinner
        int thirdSpinnerPosition = savedInstanceState.getInt(THIRD_SPINNER_POSITION, -1);

        if (thirdSpinnerPosition == -1) {
            // No saved position
            return;
        }

        spinnerThirdItems.setSelectedItemPosition(thirdSpinnerPosition);
        ParentLinkedItem bxStDrvrItem = (ParentLinkedItem)spinnerThirdItems.getSelectedItem();

        if (bxStDrvrItem.getOtherRequired()) {
            editThirdOtherItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Records a screen view for analytics, labelled with this screen's string resource.
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_street_tree_inspection_details), getActivity());
    }

    /**
     * Bundle keys written in onSaveInstanceState and read back in onViewStateRestored.
     */
    private static final String FIRST_SPINNER_POSITION = "FIRST_SPINNER_POSITION";
    private static final String SECOND_SPINNER_POSITION = "SECOND_SPINNER_POSITION";
    private static final String THIRD_SPINNER_POSITION = "THIRD_SPINNER_POSITION";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // All three positions are stored even when a lower level is hidden; on restore,
        // onViewStateRestored stops at the first -1 it reads.
        outState.putInt(FIRST_SPINNER_POSITION, spinnerFirstItems.getSelectedItemPosition());
        outState.putInt(SECOND_SPINNER_POSITION, spinnerSecondItems.getSelectedItemPosition());
        outState.putInt(THIRD_SPINNER_POSITION, spinnerThirdItems.getSelectedItemPosition());
    }

    @Override
    public boolean onNavigationClick(View v, NavigationMode navigationMode) {
        switch (v.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;

            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
        }

        return true;
    }

    /**
     * Reacts to a first-level pick. It hides the keyboard, shows or hides the "other" field
     * (clearing any error so it does not come back later), rebuilds the second level and clears
     * the third, because the old lower choices belong to the previous parent.
     */
    private void onFirstItemSelected(ChoiceItem firstItem) {
        KeyboardUtils.hideKeyboard(editFirstOtherItem);

        if (firstItem.getOtherRequired()) {
            editFirstOtherItem.setVisibility(View.VISIBLE);
        } else {
            editFirstOtherItem.setError(null);
            editFirstOtherItem.setVisibility(View.GONE);
        }

        populateSecondSpinner(firstItem);

        // Clear spinner of subordinates
        populateThirdSpinner(null);
    }

    /**
     * Reacts to a second-level pick; only the third level depends on it, so only that level is
     * rebuilt.
     */
    private void onSecondItemSelected(ParentChoiceItem secondItem) {
        KeyboardUtils.hideKeyboard(editSecondOtherItem);

        if (secondItem.getOtherRequired()) {
            editSecondOtherItem.setVisibility(View.VISIBLE);
        } else {
            editSecondOtherItem.setError(null);
            editSecondOtherItem.setVisibility(View.GONE);
        }

        populateThirdSpinner(secondItem);
    }

    /**
     * The third level has no children, so a pick only toggles its own "other" field.
     */
    private void onThirdItemSelected(ParentLinkedItem thirdItem) {
        KeyboardUtils.hideKeyboard(editThirdOtherItem);

        if (thirdItem.getOtherRequired()) {
            editThirdOtherItem.setVisibility(View.VISIBLE);
        } else {
            editThirdOtherItem.setError(null);
            editThirdOtherItem.setVisibility(View.GONE);
        }
    }

    /**
     * The first level always lists every item returned by StreetTreeInspectionDao.findAll, under
     * fixed label and title strings; each row shows the item's toString in the textView of
     * list_item_dialog_default.
     */
    private void populateFirstSpinner() {
        textFirstLabel.setText(R.string.sr_details_street_tree_inspection_first_spinner_label);
        spinnerFirstItems.setTitle(R.string.sr_details_street_tree_inspection_first_spinner_text);

        StreetTreeInspectionDao typesDao = new StreetTreeInspectionDao();
        List<ChoiceItem> typesList = typesDao.findAll();

        ArrayAdapter<ChoiceItem> typesAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.list_item_dialog_default, R.id.textView, typesList);

        spinnerFirstItems.setAdapter(typesAdapter);
    }

    /**
     * Resets the selection and detaches the old adapter first, so no item from a previous parent
     * can stay selected. If the DAO returns an empty list for this parent, the whole level is
     * hidden, and validateInputs and buildResult then skip it. Otherwise the label and title
     * depend on the first item's id, and the "other" field stays hidden until an item that
     * requires it is picked.
     */
    private void populateSecondSpinner(ChoiceItem firstItem) {
        // Reset the spinner
        spinnerSecondItems.resetSelection();
        spinnerSecondItems.setAdapter(null);

        StreetTreeInspectionDetailDao detailsDao = new StreetTreeInspectionDetailDao();
        List<ParentChoiceItem> detailsList = detailsDao.findByParentItem(firstItem);

        if (StringUtils.isEmptyList(detailsList)) {
            // Test for empty list
            textSecondLabel.setVisibility(View.GONE);
            spinnerSecondItems.setVisibility(View.GONE);
            editSecondOtherItem.setVisibility(View.GONE);
            return;
        }

        // Bind new data
        textSecondLabel.setVisibility(View.VISIBLE);
        spinnerSecondItems.setVisibility(View.VISIBLE);
        editSecondOtherItem.setVisibility(View.GONE);

        textSecondLabel.setText(getSecondLabelRes(firstItem));
        spinnerSecondItems.setTitle(getSecondSpinnerTitleRes(firstItem));

        ArrayAdapter<ParentChoiceItem> detailsAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.list_item_dialog_default, R.id.textView, detailsList);

        spinnerSecondItems.setAdapter(detailsAdapter);

        Resources resources = getResources();
        // Caps the second "other" text at a length set in an integer resource; for example, a
        // value of 50 limits input to 50 characters. A value of zero or less leaves the filters
        // unchanged.
        int textLen = resources.getInteger(R.integer.sr_details_street_tree_inspection_other_length);

        if (textLen > 0) {
            editSecondOtherItem.setFilters(new InputFilter[] { new InputFilter.LengthFilter(textLen) });
        }
    }

    /**
     * Works like populateSecondSpinner but with fixed label strings; onFirstItemSelected passes
     * null here to clear this level after the level above has changed.
     */
    private void populateThirdSpinner(ParentChoiceItem secondItem) {
        // Reset the spinner
        spinnerThirdItems.resetSelection();
        spinnerThirdItems.setAdapter(null);

        StreetTreeInspectionSubdetailDao subdetailsDao = new StreetTreeInspectionSubdetailDao();
        List<ParentLinkedItem> subdetailsList = subdetailsDao.findByParentItem(secondItem);

        if (StringUtils.isEmptyList(subdetailsList)) {
            // Test for empty list
            textThirdLabel.setVisibility(View.GONE);
            spinnerThirdItems.setVisibility(View.GONE);
            editThirdOtherItem.setVisibility(View.GONE);
            return;
        }

        // Bind new data
        textThirdLabel.setVisibility(View.VISIBLE);
        spinnerThirdItems.setVisibility(View.VISIBLE);
        editThirdOtherItem.setVisibility(View.GONE);

        textThirdLabel.setText(R.string.sr_details_street_tree_inspection_third_spinner_label);
        spinnerThirdItems.setTitle(R.string.sr_details_street_tree_inspection_third_spinner_text);

        ArrayAdapter<ParentLinkedItem> subdetailsAdapter = new ArrayAdapter<>(
                getActivity(), R.layout.list_item_dialog_default, R.id.textView,
                subdetailsList);

        spinnerThirdItems.setAdapter(subdetailsAdapter);
    }

    /**
     * The analytics event fires before validation, so every tap is counted, including taps that
     * fail validation. On failure the screen stays open with the error shown. buildResult must run
     * before finishWithResult, because the latter puts the wrapper it filled into the result
     * intent.
     */
    private void submit() {
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);

        if (!validateInputs()) {
            return;
        }

        // Stash inputs into a model object
        buildResult();
        finishWithResult();
    }

    /**
     * Maps a first-level id to its second-level label. Ids are matched as exact strings, and any
     * other id throws, so a new first-level entry needs a case here, in the next two maps, in
     * buildResult and in restoreSelections.
     */
    private int getSecondLabelRes(ChoiceItem firstItem) {
        switch (firstItem.getItemId()) {
            case "Tree Diseased or Infested":
                return R.string.sr_details_street_tree_inspection_second_spinner_label_tree_diseased_or_infested;

            case "Tree Removal":
                return R.string.sr_details_street_tree_inspection_second_spinner_label_tree_removal;

            case "Tree Well":
                return R.string.sr_details_street_tree_inspection_second_spinner_label_tree_well;

            case "Tree Stake":
                return R.string.sr_details_street_tree_inspection_second_spinner_label_tree_stake;

            case "Stump Removal":
                return R.string.sr_details_street_tree_inspection_second_spinner_label_stump_removal;

            default:
                throw new IllegalArgumentException("Item id not defined");
        }
    }

    /**
     * Same id-to-resource mapping as getSecondLabelRes, but for the second spinner's dialog title.
     */
    private int getSecondSpinnerTitleRes(ChoiceItem firstItem) {
        switch (firstItem.getItemId()) {
            case "Tree Diseased or Infested":
                return R.string.sr_details_street_tree_inspection_second_spinner_text_tree_diseased_or_infested;

            case "Tree Removal":
                return R.string.sr_details_street_tree_inspection_second_spinner_text_tree_removal;

            case "Tree Well":
                return R.string.sr_details_street_tree_inspection_second_spinner_text_tree_well;

            case "Tree Stake":
                return R.string.sr_details_street_tree_inspection_second_spinner_text_tree_stake;

            case "Stump Removal":
                return R.string.sr_details_street_tree_inspection_second_spinner_text_stump_removal;

            default:
                throw new IllegalArgumentException("Item id not defined");
        }
    }

    /**
     * Same mapping, giving the toast text shown when a required second-level choice is missing.
     */
    private int getSecondErrorMessageRes(ChoiceItem firstItem) {
        switch (firstItem.getItemId()) {
            case "Tree Diseased or Infested":
                return R.string.sr_details_street_tree_inspection_second_error_tree_diseased_or_infested;

            case "Tree Removal":
                return R.string.sr_details_street_tree_inspection_second_error_tree_removal;

            case "Tree Well":
                return R.string.sr_details_street_tree_inspection_second_error_tree_well;

            case "Tree Stake":
                return R.string.sr_details_street_tree_inspection_second_error_tree_stake;

            case "Stump Removal":
                return R.string.sr_details_street_tree_inspection_second_error_stump_removal;

            default:
                throw new IllegalArgumentException("Item id not defined");
        }
    }

    /**
     * Checks the levels from the top down and stops at the first problem. A missing selection gets
     * a toast, while an empty "other" text gets an inline error and focus. Text made only of
     * spaces counts as empty because it is trimmed. A lower level is required only while its
     * spinner is visible, as set by the populate methods.
     */
    private boolean validateInputs() {
        // First field is always mandatory
        if (spinnerFirstItems.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            Toast.makeText(getContext(), R.string.sr_details_street_tree_inspection_first_error, Toast.LENGTH_SHORT).show();
            return false;
        }

        ChoiceItem firstItem = (ChoiceItem)spinnerFirstItems.getSelectedItem();

        if (firstItem.getOtherRequired() && editFirstOtherItem.getText().toString().trim().isEmpty()) {
            editFirstOtherItem.setError(getString(R.string.sr_details_street_tree_inspection_error_enter_other_text));
            editFirstOtherItem.requestFocus();
            return false;
        }

        if (spinnerSecondItems.getVisibility() != View.VISIBLE) {
            // Fields are valid if second dropdown is not required
            return true;
        }

        if (spinnerSecondItems.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            Toast.makeText(getContext(), getSecondErrorMessageRes(firstItem), Toast.LENGTH_SHORT).show();
            return false;
        }

        ParentChoiceItem secondItem = (ParentChoiceItem)spinnerSecondItems.getSelectedItem();

        if (secondItem.getOtherRequired() && editSecondOtherItem.getText().toString().trim().isEmpty()) {
            editSecondOtherItem.setError(getString(R.string.sr_details_street_tree_inspection_error_enter_other_text));
            editSecondOtherItem.requestFocus();
            return false;
        }

        if (spinnerThirdItems.getVisibility() != View.VISIBLE) {
            // Fields are valid if third dropdown is not required
            return true;
        }

        if (spinnerThirdItems.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            Toast.makeText(getContext(), R.string.sr_details_street_tree_inspection_third_error, Toast.LENGTH_SHORT).show();
            return false;
        }

        ParentLinkedItem thirdItem = (ParentLinkedItem)spinnerThirdItems.getSelectedItem();

        if (thirdItem.getOtherRequired() && editThirdOtherItem.getText().toString().trim().isEmpty()) {
            editThirdOtherItem.setError(getString(R.string.sr_details_street_tree_inspection_error_enter_other_text));
            editThirdOtherItem.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Assumes validateInputs has passed, so each visible spinner has a selection. A hidden level
     * leaves its text as "". Only the second level's "other" text is stored, and only when that
     * item requires it.
     */
    private void buildResult() {
        String firstText = ((ChoiceItem)spinnerFirstItems.getSelectedItem()).getItemId();
        String secondText = "";
        String secondOtherText = "";
        String thirdText = "";

        if (spinnerSecondItems.getVisibility() == View.VISIBLE) {
            ParentChoiceItem secondItem = (ParentChoiceItem)spinnerSecondItems.getSelectedItem();

            secondText = secondItem.getItemId();

            if (secondItem.getOtherRequired()) {
                secondOtherText = editSecondOtherItem.getText().toString().trim();
            }
        }

        if (spinnerThirdItems.getVisibility() == View.VISIBLE) {
            thirdText = ((ParentLinkedItem)spinnerThirdItems.getSelectedItem()).getItemId();
        }

        // Build street tree inspection request
        StreetTreeInspection streetTreeInspection = new StreetTreeInspection();
        // The request type comes from the wrapper's service request type, not from any choice on
        // this screen.
        String srType = wrapper.getServiceRequestType().getType().getAsString();

        streetTreeInspection.setType(srType);
        streetTreeInspection.setInspectionType(firstText);

        // Branch logic based on inspection type
        switch (firstText) {
            case "Tree Diseased or Infested":
                streetTreeInspection.setInfestedTreeLocation(secondText);
                break;

            case "Tree Removal":
                streetTreeInspection.setTreeRemovalReason(secondText);
                streetTreeInspection.setTreeRemovalLocation(thirdText);
                break;

            case "Tree Well":
                streetTreeInspection.setTreeWellInspectionType(secondText);
                streetTreeInspection.setOtherTreeWellInspectionType(secondOtherText);
                break;

            case "Tree Stake":
                streetTreeInspection.setTreeStakeInspectionType(secondText);
                break;

            case "Stump Removal":
                streetTreeInspection.setStumpRemovalLocation(secondText);
                break;

            default:
                throw new IllegalArgumentException("Item id not defined");
        }

        // Stash the object into a holder object
        List<StreetTreeInspection> inspectionItems = new ArrayList<>(1);
        inspectionItems.add(streetTreeInspection);

        StreetTreeInspectionList streetTreeInspectionList = new StreetTreeInspectionList();
        streetTreeInspectionList.setStreetTreeInspectionItems(inspectionItems);

        // Writes the holder into the wrapper's request through the helper.
        helper.bindModel(wrapper, streetTreeInspectionList);
    }

    /**
     * Reverses the buildResult switch to read stored ids back, then selects matching items level
     * by level, repopulating each lower level in between. For example, a stored Tree Well with
     * "other" text "cracked" selects Tree Well, rebuilds the second level, selects the stored
     * type, and fills in "cracked" if that item requires other text.
     */
    private void restoreSelections() {
        StreetTreeInspectionList mdlRoot = wrapper.getServiceRequest().getStreetTreeInspectionItemList();

        if (mdlRoot == null) {
            return;
        }

        // Only the first element is read, so the stored list must hold at least one item whenever
        // the holder is present.
        StreetTreeInspection streetTreeInspection = mdlRoot.getStreetTreeInspectionItems().get(0);

        String firstId = streetTreeInspection.getInspectionType();
        String secondId = "";
        String secondOtherId = null;
        String thirdId = null;

        // Branch logic based on inspection type
        switch (firstId) {
            case "Tree Diseased or Infested":
                secondId = streetTreeInspection.getInfestedTreeLocation();
                break;

            case "Tree Removal":
                secondId = streetTreeInspection.getTreeRemovalReason();
                thirdId = streetTreeInspection.getTreeRemovalLocation();
                break;

            case "Tree Well":
                secondId = streetTreeInspection.getTreeWellInspectionType();
                secondOtherId = streetTreeInspection.getOtherTreeWellInspectionType();
                break;

            case "Tree Stake":
                secondId = streetTreeInspection.getTreeStakeInspectionType();
                break;

            case "Stump Removal":
                secondId = streetTreeInspection.getStumpRemovalLocation();
                break;

            default:
                throw new IllegalArgumentException("Item id not defined");
        }

        // Matches by exact id string; the result can be null when no item matches, which the
        // checks below allow for.
        ChoiceItem firstItem = spinnerFirstItems.selectMatchingItem(firstId, new ItemMatcher<ChoiceItem, String>() {
            @Override
            public boolean matches(ChoiceItem pModel, String pComparator) {
                return pModel.getItemId().equals(pComparator);
            }
        });

        if (null != firstItem && firstItem.getOtherRequired()) {
            editFirstOtherItem.setVisibility(View.VISIBLE);
        }

        populateSecondSpinner(firstItem);

        // secondId stays "" only if the switch fails to assign it; every listed case overwrites
        // it.
        ParentChoiceItem secondItem = spinnerSecondItems.selectMatchingItem(secondId, new ItemMatcher<ParentChoiceItem, String>() {
            @Override
            public boolean matches(ParentChoiceItem pModel, String pComparator) {
                return pModel.getItemId().equals(pComparator);
            }
        });

        if (null != secondItem) {
            if (secondItem.getOtherRequired()) {
                // Only the second level gets stored "other" text back, matching what buildResult
                // saves.
                editSecondOtherItem.setText(secondOtherId);
                editSecondOtherItem.setVisibility(View.VISIBLE);
            }
        }

        populateThirdSpinner(secondItem);

        // thirdId is null for every type except Tree Removal.
        ParentLinkedItem thirdItem = spinnerThirdItems.selectMatchingItem(thirdId, new ItemMatcher<ParentLinkedItem, String>() {
            @Override
            public boolean matches(ParentLinkedItem pModel, String pComparator) {
                return pModel.getItemId().equals(pComparator);
            }
        });

        if (null != thirdItem && thirdItem.getOtherRequired()) {
            editThirdOtherItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing once the fragment is detached from its activity; otherwise it hands the wrapper
     * back with RESULT_OK and closes the activity after any shared-element transition.
     */
    private void finishWithResult() {
        final Activity activity = getActivity();

        if (null == activity) {
            return;
        }

        Intent result = new Intent();
        // The intent returned by putWrapper replaces the local one, so the result sent back is
        // whatever that call returns.
        result = ServiceRequests.putWrapper(result, wrapper);

        activity.setResult(Activity.RESULT_OK, result);
        ActivityCompat.finishAfterTransition(activity);
    }
}
