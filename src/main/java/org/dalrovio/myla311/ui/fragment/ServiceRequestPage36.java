/*
 * Presents three linked pickers that fill in the details of a park fields and buildings service
 * request. The first list holds every sorted facility entry. Choosing one fills the second list
 * with its children and clears the third, and choosing a second entry fills the third. A section
 * with no child items is hidden, and that visibility decides both what validation requires and
 * which ids are submitted. On Done the chosen ids and any park location go into the request
 * wrapper, which is returned as the activity result before the activity finishes. Earlier choices
 * come back either from the request already in the wrapper on a fresh start, or from saved spinner
 * positions when the fragment is recreated.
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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.dao.ParkFieldsBuildingDao;
import org.dalrovio.myla311.dao.ParkFieldsBuildingDetailDao;
import org.dalrovio.myla311.dao.ParkFieldsBuildingSubdetailDao;
import org.dalrovio.myla311.model3.ParkLocation;
import org.dalrovio.myla311.model2.CodeItemWithFlag;
import org.dalrovio.myla311.model2.FlaggedIdItem;
import org.dalrovio.myla311.model2.FlaggedItem2;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ParkFieldsBuildingRequest;
import org.dalrovio.myla311.complaints.ParkFacilityIssue;
import org.dalrovio.myla311.complaints.ParkFieldsBuildingList;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * ServiceRequestPage36
 * 	- details of a park fields/buildings request
 */
public class ServiceRequestPage36 extends NavigationDrawerFragment {

    /**
     * Request being edited; read from the arguments or saved state in onViewCreated, filled by
     * submitSelections and sent back in returnResult.
     */
    private RequestWrapper<ParkFieldsBuildingRequest> wrapper;
    /**
     * Created from the wrapper; applies its configuration to this fragment and binds the built
     * issue list into the wrapper.
     */
    private FormFieldPresenter<ParkFieldsBuildingRequest> helper;
    private SpinnerTextView spinnerFirstItems;
    /**
     * The visibility of this container and of layoutThirdItems is the state that
     * validateSelections and submitSelections use to decide whether a level is required and
     * submitted.
     */
    private View layoutSecondItems;
    private SpinnerTextView spinnerSecondItems;
    private TextView textSecondLabel;
    private View layoutThirdItems;
    private TextView textThirdLabel;
    private SpinnerTextView spinnerThirdItems;


    // opens the service directory search
    private class SearchClick implements View.OnClickListener {			
        /**
         * Sends an empty search query, so the directory opens without a search term.
         */
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString(ExtraKeys.SEARCH_QUERY.getKey(), "");
            Intent serviceDirectoryIntent = new AuxNavigationDrawerActivity.IntentBuilder().withContext(getContext()).withArguments(bundle).withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES).build();
            // CLEAR_TOP removes any activities above an existing copy of the target, so repeated
            // searches don't stack directory screens.
            serviceDirectoryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(serviceDirectoryIntent);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_park_fields_buildings_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_park_fields_building), getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("FIRST_SPINNER_POSITION", spinnerFirstItems.getSelectedItemPosition());
        outState.putInt("SECOND_SPINNER_POSITION", spinnerSecondItems.getSelectedItemPosition());
        outState.putInt("THIRD_SPINNER_POSITION", spinnerThirdItems.getSelectedItemPosition());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: the wrapper must exist before the helper is built from it, and every
        // spinner field must be bound before populateFirstSpinner and restoreSelections use them.
        super.onViewCreated(view, savedInstanceState);

        // establish the wrapper
        wrapper = ServiceRequests.getWrapperFromBundle(this.getArguments(), savedInstanceState);

        // feedback helper
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);

        // set the search
        ImageButton searchBtn = view.findViewById(R.id.btnSearch);
        searchBtn.setVisibility(View.VISIBLE);
        searchBtn.setOnClickListener(new SearchClick());

        spinnerFirstItems = view.findViewById(R.id.spinnerFirstItems);
        spinnerFirstItems.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter listAdapter, int position) {
                FlaggedItem2 selectedItem = (FlaggedItem2) listAdapter.getItem(position);
                onFirstItemSelected(selectedItem);
            }
        });

        layoutSecondItems = view.findViewById(R.id.layoutSecondItems);
        textSecondLabel = view.findViewById(R.id.textSecondLabel);
        spinnerSecondItems = view.findViewById(R.id.spinnerSecondItems);
        spinnerSecondItems.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter listAdapter, int position) {
                FlaggedIdItem selectedItem = (FlaggedIdItem) listAdapter.getItem(position);
                onSecondItemSelected(selectedItem);
            }
        });

        layoutThirdItems = view.findViewById(R.id.layoutThirdItems);
        textThirdLabel = view.findViewById(R.id.textThirdLabel);
        spinnerThirdItems = view.findViewById(R.id.spinnerThirdItems);

        View btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDoneClicked();
            }
        });

        populateFirstSpinner();
        // Only a fresh start copies choices from the request; on recreation onViewStateRestored
        // restores them from the saved positions instead.
        if (savedInstanceState == null) {
            restoreSelections();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // proceed only if saved instance state exists
        if (savedInstanceState == null) return;

        // restore spinner's selected position(s)
        int firstSpinnerPosition = savedInstanceState.getInt("FIRST_SPINNER_POSITION", -1);
        if (firstSpinnerPosition == -1) return;
        spinnerFirstItems.setSelectedItemPosition(firstSpinnerPosition);
        populateSecondSpinner((FlaggedItem2) spinnerFirstItems.getSelectedItem());

        int secondSpinnerPosition = savedInstanceState.getInt("SECOND_SPINNER_POSITION", -1);
        if (secondSpinnerPosition == -1) return;
        spinnerSecondItems.setSelectedItemPosition(secondSpinnerPosition);
        populateThirdSpinner((FlaggedIdItem) spinnerSecondItems.getSelectedItem());

        int thirdSpinnerPosition = savedInstanceState.getInt("THIRD_SPINNER_POSITION", -1);
        if (thirdSpinnerPosition == -1) return;
        spinnerThirdItems.setSelectedItemPosition(thirdSpinnerPosition);
    }

    @Override
    public boolean onNavigationClick(View view, lib.support.ui.core.NavigationMode mode) {
        // The main button goes back and the sub button opens the drawer; true is returned for any
        // view, so the click counts as handled.
        int id = view.getId();
        if (id == R.id.btnMainNavigation) {
            getActivity().onBackPressed();
        } else if (id == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }
        return true;
    }

    private void onFirstItemSelected(FlaggedItem2 selectedItem) {
        // The third list is cleared with null because it belonged to the previous second choice.
        populateSecondSpinner(selectedItem);
        populateThirdSpinner(null);
    }

    private void onSecondItemSelected(FlaggedIdItem selectedItem) {
        populateThirdSpinner(selectedItem);
    }

    private void onDoneClicked() {
        // The event fires before validation, so every tap is counted, even one that fails.
        // submitSelections must run before returnResult so the returned wrapper holds the new
        // issue.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);
// validate the selections
        if (!validateSelections()) return;
        submitSelections();
        returnResult();
    }

    private void populateFirstSpinner() {
        // Each row gets a spoken description from the item's value when that value is non-null;
        // the list is final so the adapter subclass can read it by position.
        final List<FlaggedItem2> items = new ParkFieldsBuildingDao().findAllSorted();

        // create the adapter
        ArrayAdapter<FlaggedItem2> adapter = new ArrayAdapter<FlaggedItem2>(getActivity(), R.layout.list_item_dialog_default, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // call super to construct the row view
                View view = super.getView(position, convertView, parent);

                // get the data item
                String imagePath = items.get(position).getItemValue();
                if (imagePath != null) {
                    ViewUtils.setSpokenDescription(view, imagePath);
                }
                return view;
            }
        };


        // assign the adapter
        spinnerFirstItems.setAdapter(adapter);
    }
    private int getSecondLabelRes(FlaggedItem2 selectedItem) {
        // Picks the second section's label from the first entry's id. Any other id throws
        // IllegalArgumentException, so a new facility type that has child items needs a case here
        // and in getSecondErrorRes.
        switch (selectedItem.getItemId()) {
            case "Sports Fields / Playgrounds /":
                return R.string.sr_details_park_field_second_spinner_label_sport_fields;
            case "Recreation Centers":
                return R.string.sr_details_park_field_second_spinner_label_recreation_center;
            case "Golf Course":
                return R.string.sr_details_park_field_second_spinner_label_golf_course;
            case "Restrooms":
                return R.string.sr_details_park_field_second_spinner_label_restrooms;
            case "Sprinklers":
                return R.string.sr_details_park_field_second_spinner_label_sprinklers;
            case "Other Park Related Issues":
                return R.string.sr_details_park_field_second_spinner_label_other_park_issue;
        }
        throw new IllegalArgumentException("Item id not defined");
    }
    private void populateSecondSpinner(FlaggedItem2 selectedItem) {
        // Clearing the selection and detaching the adapter first keeps an old index from pointing
        // into the new list.
        spinnerSecondItems.resetSelection();
        spinnerSecondItems.setAdapter(null);

        final List<FlaggedIdItem> items = new ParkFieldsBuildingDetailDao().findByParent(selectedItem);

        // hide views having nothing to select
        if (StringUtils.isEmptyList(items)) {
            layoutSecondItems.setVisibility(View.GONE);
            return;
        }

        // show views having items to select
        layoutSecondItems.setVisibility(View.VISIBLE);
        // Only reached with child items present, so getSecondLabelRes is called only for entries
        // that have a second level.
        textSecondLabel.setText(getSecondLabelRes(selectedItem));
        spinnerSecondItems.setTitle(R.string.common_select);

        // create the adapter
        ArrayAdapter<FlaggedIdItem> adapter = new ArrayAdapter<FlaggedIdItem>(getActivity(), R.layout.list_item_dialog_default, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // call super to construct the row view
                View view = super.getView(position, convertView, parent);

                // get the data item
                String imagePath = items.get(position).getItemValue();
                if (imagePath != null) {
                    ViewUtils.setSpokenDescription(view, imagePath);
                }
                return view;
            }
        };

        // assign the adapter
        spinnerSecondItems.setAdapter(adapter);
    }

    private void populateThirdSpinner(FlaggedIdItem selectedItem) {
        // Works like populateSecondSpinner but with a fixed label. The adapter writes each item's
        // text into R.id.textView and sets no spoken description.
        spinnerThirdItems.resetSelection();
        spinnerThirdItems.setAdapter(null);

        final List<CodeItemWithFlag> items = new ParkFieldsBuildingSubdetailDao().findByParent(selectedItem);

        // hide views having nothing to select
        if (StringUtils.isEmptyList(items)) {
            layoutThirdItems.setVisibility(View.GONE);
            return;
        }

        // show views having items to select
        layoutThirdItems.setVisibility(View.VISIBLE);
        textThirdLabel.setText(R.string.sr_details_park_field_third_spinner_label);
        spinnerThirdItems.setTitle(R.string.common_select);

        // create the adapter
        ArrayAdapter<CodeItemWithFlag> adapter = new ArrayAdapter<CodeItemWithFlag>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, items);

        // assign the adapter
        spinnerThirdItems.setAdapter(adapter);
    }
    private int getSecondErrorRes(FlaggedItem2 firstItem) {
        // Same id mapping as getSecondLabelRes, giving the message for a missing second choice;
        // unknown ids throw in the same way.
        switch (firstItem.getItemId()) {
            case "Sports Fields / Playgrounds /":
                return R.string.sr_details_park_field_second_spinner_error_sport_fields;
            case "Recreation Centers":
                return R.string.sr_details_park_field_second_spinner_error_recreation_center;
            case "Golf Course":
                return R.string.sr_details_park_field_second_spinner_error_golf_course;
            case "Restrooms":
                return R.string.sr_details_park_field_second_spinner_error_restrooms;
            case "Sprinklers":
                return R.string.sr_details_park_field_second_spinner_error_sprinklers;
            case "Other Park Related Issues":
                return R.string.sr_details_park_field_second_spinner_error_other_park_issue;
        }
        throw new IllegalArgumentException("Item id not defined");
    }
    private boolean validateSelections() {
        // ensure selection exists for the first spinner
        if (spinnerFirstItems.getSelectedItemPosition() == -1) {
            Toast.makeText(getContext(), R.string.sr_details_park_field_first_spinner_error, Toast.LENGTH_SHORT).show();
            return false;
        }

        // if the second portion is invisible, return true
        if (layoutSecondItems.getVisibility() != View.VISIBLE) return true;

        // ensure selection exists for the second spinner
        final FlaggedItem2 firstItem = (FlaggedItem2) spinnerFirstItems.getSelectedItem();
        if (spinnerSecondItems.getSelectedItemPosition() == -1) {
            Toast.makeText(getContext(), getSecondErrorRes(firstItem), Toast.LENGTH_SHORT).show();
            return false;
        }

        // if the third portion is invisible, return true
        if (layoutThirdItems.getVisibility() != View.VISIBLE) return true;

        // ensure have selections for the third spinner
        if (spinnerThirdItems.getSelectedItemPosition() == -1) {
            Toast.makeText(getContext(), R.string.sr_details_park_field_third_spinner_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void submitSelections() {

        // obtain selected items view data
        String firstId = ((FlaggedItem2) spinnerFirstItems.getSelectedItem()).getItemId();
        String secondId = (layoutSecondItems.getVisibility() == View.VISIBLE) ? ((FlaggedIdItem) spinnerSecondItems.getSelectedItem()).getItemId() : "";
        String thirdId = (layoutThirdItems.getVisibility() == View.VISIBLE) ? ((CodeItemWithFlag) spinnerThirdItems.getSelectedItem()).getItemId() : "";

        // when second items are invisible, also check third items, then patch second id to first id
        if (layoutSecondItems.getVisibility() == View.GONE && layoutThirdItems.getVisibility() == View.VISIBLE) {
            secondId = firstId;
        }

        // construct the problem
        ParkFacilityIssue temp = new ParkFacilityIssue();
        temp.setFacilityType(firstId);
        temp.setProblemType(secondId);
        temp.setIssueType(thirdId);

        // add additional assets
        temp.setType(wrapper.getServiceRequestType().getType().getAsString());

        // if we have a location, then store it as well
        if (wrapper.isLocationAdded()) {
            // Latitude and longitude are stored as strings, taken from the park info held under
            // the location argument key.
            ParkLocation loc = ((RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper")).getParkInfo();
            temp.setLatitude(ViewUtils.firstNonEmpty(String.valueOf(loc.getLatitude()), ""));
            temp.setLongitude(ViewUtils.firstNonEmpty(String.valueOf(loc.getLongitude()), ""));
        }

        // construct list
        List<ParkFacilityIssue> maybeList = new ArrayList<>(1);
        maybeList.add(temp);

        // construct the wrapper
        ParkFieldsBuildingList complaints = new ParkFieldsBuildingList();
        complaints.setParkFieldsBuildingItems(maybeList);

        // attach the service request
        helper.bindModel(wrapper, complaints);
    }
    
    // Restore all selections
    private void restoreSelections() {

        // if no service requests, return
        ParkFieldsBuildingList list = wrapper.getServiceRequest().getParkFieldsBuildingItemList();
        if (list == null) return;

        // take the first issue
        ParkFacilityIssue parkIssue = list.getParkFieldsBuildingItems().get(0);
        String firstId = parkIssue.getFacilityType();
        String secondId = parkIssue.getProblemType();
        String thirdId = parkIssue.getIssueType();

        // automatically select the first item
        final FlaggedItem2 firstProfile = spinnerFirstItems.selectMatchingItem(firstId, new ItemMatcher<FlaggedItem2, String>() {
            @Override
            public boolean matches(FlaggedItem2 item, String matchId) {
                return item.getItemId().equals(matchId);
            }
        });

        // if second id does not exist, return
        if (StringUtils.isBlank(secondId)) return;

        // populate second spinner and get selected item
        populateSecondSpinner(firstProfile);
        final FlaggedIdItem secondProfile = spinnerSecondItems.selectMatchingItem(secondId, new ItemMatcher<FlaggedIdItem, String>() {
            @Override
            public boolean matches(FlaggedIdItem item, String matchId) {
                return item.getItemId().equals(matchId);
            }
        });

        // if third id does not exist, return
        if (StringUtils.isBlank(thirdId)) return;

        // populate third spinner and select item
        populateThirdSpinner(secondProfile);
        spinnerThirdItems.selectMatchingItem(thirdId, new ItemMatcher<CodeItemWithFlag, String>() {
            @Override
            public boolean matches(CodeItemWithFlag item, String matchId) {
                return item.getItemId().equals(matchId);
            }
        });
    }

    private void returnResult() {
        // return if activity is invalid.
        Activity activity = getActivity();
        if (activity == null) return;

        // create suitable intent and pass data
        Intent intent = ServiceRequests.putWrapper(new Intent(), wrapper);

        // set the result for the calling activity
        activity.setResult(Activity.RESULT_OK, intent);

        // we're done with this activity.
        ActivityCompat.finishAfterTransition(activity);
    }
}
