/*
 * Collects a park trees and animals issue as a two-level choice: a first spinner of problem types
 * and, when the chosen type has detail items, a second spinner. The service request wrapper comes
 * from the arguments or from saved state. On Done the choices are validated, written into the
 * wrapper as one issue and returned to the calling activity as its result. Selections are restored
 * from the existing request on first creation, or from saved spinner positions on recreation. In
 * both cases the first spinner must be filled before anything is restored.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.dao.ParkTreesAnimalsFirstPickerDao;
import org.dalrovio.myla311.dao.ParkTreesAnimalsSecondPickerDao;
import org.dalrovio.myla311.model3.ParkLocation;
import org.dalrovio.myla311.model2.FlaggedItem;
import org.dalrovio.myla311.model2.FlaggedItemBase;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ParkTreesAnimalsRequest;
import org.dalrovio.myla311.complaints.ParkTreesAnimalsIssue;
import org.dalrovio.myla311.complaints.ParkTreesAnimalsList;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class ParkTreesAnimalsFragment extends NavigationDrawerFragment {
    /**
     * The request being edited. It is read in onViewCreated and put into the result intent by
     * returnResult.
     */
    private RequestWrapper<ParkTreesAnimalsRequest> wrapper;
    /**
     * Built from the wrapper. It applies the toolbar config and binds the saved issue list to the
     * wrapper.
     */
    private FormFieldPresenter<ParkTreesAnimalsRequest> helper;

    private SpinnerTextView spinnerFirstItems;
    /**
     * Holds the second label and spinner. Its visibility is the flag that validateSelections and
     * saveSelections use to decide whether a second choice is required and saved.
     */
    private View layoutSecondItems;
    private TextView textSecondLabel;
    private SpinnerTextView spinnerSecondItems;

    /**
     * Bundle keys for the spinner positions written in onSaveInstanceState and read in
     * onViewStateRestored.
     */
    private static final String FIRST_SPINNER_POSITION = "FIRST_SPINNER_POSITION";
    private static final String SECOND_SPINNER_POSITION = "SECOND_SPINNER_POSITION";


    /**
     * Maps the first item's id to the second spinner's label. Only the two ids below have a label
     * and any other id throws. A new first item with detail items therefore needs a case here and
     * in getSecondErrorRes.
     */
    private int getSecondLabelRes(FlaggedItem firstItem) {
        switch (firstItem.getItemId()) {
            case "Trees in the Park":
                return R.string.sr_details_park_trees_animals_second_spinner_label_trees_in_park;
            case "Bees":
                return R.string.sr_details_park_trees_animals_second_spinner_label_bees;
        }
        throw new IllegalArgumentException("Item id not defined");
    }

    /**
     * Uses the same id mapping as getSecondLabelRes, for the toast shown when the second choice is
     * missing.
     */
    private int getSecondErrorRes(FlaggedItem firstItem) {
        switch (firstItem.getItemId()) {
            case "Trees in the Park":
                return R.string.sr_details_park_trees_animals_second_spinner_error_trees_in_park;
            case "Bees":
                return R.string.sr_details_park_trees_animals_second_spinner_error_bees;
        }
        throw new IllegalArgumentException("Item id not defined");
    }

    private void onDoneClicked() {
        // The event fires before validation, so it records every tap, including taps that then
        // fail validation.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);
        if (!validateSelections()) {
            return;
        }

        // The wrapper must hold the new issue before returnResult puts it into the intent.
        saveSelections();
        returnResult();
    }


    private void onFirstItemChosen(FlaggedItem firstItem) {
        populateSecondSpinner(firstItem);
    }


    private void populateFirstSpinner() {
        // Items come sorted from the DAO and use the shared dialog row layout.
        List<FlaggedItem> items = new ParkTreesAnimalsFirstPickerDao().findAllSorted();

        ArrayAdapter<FlaggedItem> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView, items);
        spinnerFirstItems.setAdapter(adapter);
    }


    private void populateSecondSpinner(FlaggedItem firstItem) {
        // Clears the old selection and adapter first, so a second item left from an earlier first
        // choice can't stay selected.
        spinnerSecondItems.resetSelection();
        spinnerSecondItems.setAdapter(null);

        List<FlaggedItemBase> items = new ParkTreesAnimalsSecondPickerDao().
                findDetailsByMaster(firstItem);
        if (StringUtils.isEmptyList(items)) {
            // When the first item has no detail items, the whole second block is hidden, and
            // validation and saving then skip it.
            layoutSecondItems.setVisibility(View.GONE);
            return;
        }

        layoutSecondItems.setVisibility(View.VISIBLE);

        // This is reached only with a non-empty list, so getSecondLabelRes is asked only about
        // first items that have detail items.
        int title = getSecondLabelRes(firstItem);
        textSecondLabel.setText(title);

        spinnerSecondItems.setTitle(R.string.common_select);

        ArrayAdapter<FlaggedItemBase> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView, items);
        spinnerSecondItems.setAdapter(adapter);
    }


    /**
     * Returns false and shows a toast when the first spinner has no selection, or when the second
     * block is visible and its spinner has none. A hidden second block counts as valid.
     */
    private boolean validateSelections() {
        FlaggedItem firstItem;

        int position = spinnerFirstItems.getSelectedItemPosition();

        if (position == Spinner.INVALID_POSITION) {
            Toast.makeText(getContext(), R.string.sr_details_park_trees_animals_first_spinner_error,
                    Toast.LENGTH_SHORT).show();

            return false;
        }

        if (layoutSecondItems.getVisibility() != View.VISIBLE) {
            return true;
        }

        firstItem = (FlaggedItem) spinnerFirstItems.getSelectedItem();
        position = spinnerSecondItems.getSelectedItemPosition();

        if (position == Spinner.INVALID_POSITION) {
            Toast.makeText(getContext(), getSecondErrorRes(firstItem), Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;
    }


    private void saveSelections() {
        // secondSelection stays empty when the second block is hidden, so the issue then gets an
        // empty issue type.
        String firstSelection, secondSelection = "";

        firstSelection = ((FlaggedItem)spinnerFirstItems.getSelectedItem()).getItemId();

        if (layoutSecondItems.getVisibility() == View.VISIBLE) {
            secondSelection = ((FlaggedItemBase) spinnerSecondItems.getSelectedItem()).getItemId();
        }

        ParkTreesAnimalsIssue tree = new ParkTreesAnimalsIssue();
        tree.setProblemType(firstSelection);
        tree.setIssueType(secondSelection);
        tree.setType(wrapper.getServiceRequestType().getType().getAsString());

        // Park and location ids are set only when a location was added. They come from the park
        // info of the RequestData stored under the location wrapper key.
        if (wrapper.isLocationAdded()) {
            RequestData requestData = (RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper");
            ParkLocation parkLocation = requestData.getParkInfo();
            tree.setParkId(ViewUtils.firstNonEmpty(String.valueOf(parkLocation.getParkId()), ""));
            tree.setLocationId(ViewUtils.firstNonEmpty(String.valueOf(parkLocation.getLocationId()), ""));

        }


        // The request holds a list, but this screen always saves exactly one issue.
        List<ParkTreesAnimalsIssue> list = new ArrayList<>(1);
        list.add(tree);

        ParkTreesAnimalsList unit = new ParkTreesAnimalsList();
        unit.setParkTreesAnimalsItems(list);

        // Hands the one-issue list and the wrapper to the helper to bind.
        helper.bindModel(wrapper, unit);
    }


    /**
     * Rebuilds the spinners from an issue already stored in the request. A null list means nothing
     * was saved yet, and both spinners keep their unselected state. Only the first issue in the
     * list is read.
     */
    private void restoreSelections() {
        ParkTreesAnimalsRequest request = wrapper.getServiceRequest();

        ParkTreesAnimalsList trees = request.getParkTreesAnimalsItemList();
        if (trees == null) {
            return;
        }

        ParkTreesAnimalsIssue issue = trees.getParkTreesAnimalsItems().get(0);
        String firstSelection = issue.getProblemType();
        String secondSelection = issue.getIssueType();


        ItemMatcher<FlaggedItem, String> firstMatcher = new ItemMatcher<FlaggedItem, String>() {
            @Override
            public boolean matches(FlaggedItem item, String selection) {
                return item.getItemId().equals(selection);
            }
        };

        // The first item is matched by id, and the item found here feeds populateSecondSpinner
        // below.
        FlaggedItem firstItem = spinnerFirstItems.selectMatchingItem(firstSelection, firstMatcher);

        // A blank issue type means no second choice was saved, so the method returns before the
        // second spinner is filled.
        if (StringUtils.isBlank(secondSelection)) {
            return;
        }

        // The second spinner must be filled for the matched first item before the saved id can be
        // selected in it.
        populateSecondSpinner(firstItem);

        ItemMatcher<FlaggedItemBase, String> secondMatcher = new ItemMatcher<FlaggedItemBase, String>() {
            @Override
            public boolean matches(FlaggedItemBase item, String selection) {
                return item.getItemId().equals(selection);
            }
        };

        FlaggedItemBase secondItem = spinnerSecondItems.selectMatchingItem(
                secondSelection, secondMatcher);
    }



    /**
     * Does nothing when the fragment is detached. Otherwise the wrapper goes into a new intent as
     * an OK result, and the activity finishes after its transition.
     */
    private void returnResult() {
        Activity activity;
        Intent result;

        if ((activity = getActivity()) == null) {
            return;
        }

        result = new Intent();
        result = ServiceRequests.putWrapper(result, wrapper);

        activity.setResult(Activity.RESULT_OK, result);
        ActivityCompat.finishAfterTransition(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_park_trees_animals_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_park_trees_animals), getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Either position may be Spinner.INVALID_POSITION (-1). onViewStateRestored reads -1 as "nothing selected".
        outState.putInt(FIRST_SPINNER_POSITION, spinnerFirstItems.getSelectedItemPosition());
        outState.putInt(SECOND_SPINNER_POSITION, spinnerSecondItems.getSelectedItemPosition());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle data = getArguments();
        // savedInstanceState is passed along so that, on recreation, the wrapper can come from
        // saved state.
        wrapper = ServiceRequests.getWrapperFromBundle(data, savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);

        // The search button opens the service directory with an empty keyword, as a new task with
        // the activities above it cleared.
        ImageButton searchButton = view.findViewById(R.id.btnSearch);
        searchButton.setVisibility(View.VISIBLE);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle arg = new Bundle();
                arg.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");

                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder().
                        withContext(getContext()).
                        withArguments(arg).
                        withNavigationItem(MenuRoutes.SERVICE_DIRECTORY).
                        build();

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        spinnerFirstItems = view.findViewById(R.id.spinnerFirstItems);
        // Picking a first item refills the second spinner for that item.
        spinnerFirstItems.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int itemPosition) {
                FlaggedItem item = (FlaggedItem) adapter.getItem(itemPosition);
                onFirstItemChosen(item);
            }
        });

        layoutSecondItems = view.findViewById(R.id.layoutSecondItems);
        textSecondLabel = view.findViewById(R.id.textSecondLabel);
        spinnerSecondItems = view.findViewById(R.id.spinnerSecondItems);

        View done = view.findViewById(R.id.btnDone);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        // The first spinner must be filled before any selection is restored, here or in onViewStateRestored.
        populateFirstSpinner();

        // On recreation the saved spinner positions are applied in onViewStateRestored. Restoring from the request
        // here as well would be overwritten.
        if (savedInstanceState != null) {
            return;
        }

        // On first creation, selections come from the request that the wrapper already holds.
        restoreSelections();
    }

    // Restores the spinner positions stored in onSaveInstanceState
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState == null) {
            return;
        }

        int position = savedInstanceState.getInt(FIRST_SPINNER_POSITION, -1);
        if (position == -1) {
            return;
        }

        // The first position is set before the second spinner is filled, because
        // populateSecondSpinner needs the selected first item and clears the second selection.
        // Setting the second position earlier would be lost.
        spinnerFirstItems.setSelectedItemPosition(position);
        populateSecondSpinner((FlaggedItem) spinnerFirstItems.getSelectedItem());

        position = savedInstanceState.getInt(SECOND_SPINNER_POSITION, -1);
        if (position == -1) {
            return;
        }

        spinnerSecondItems.setSelectedItemPosition(position);
    }

    @Override
    public boolean onNavigationClick(View toolbarChild, NavigationMode navMode) {
        // The main button goes back and the sub button opens the drawer; true is returned for
        // every toolbar child.
        switch (toolbarChild.getId()) {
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
