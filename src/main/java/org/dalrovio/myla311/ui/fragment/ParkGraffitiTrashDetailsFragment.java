/*
 * Collects the details of a park graffiti or trash report through two linked pickers. The first
 * lists problem types from ParkGraffitiTrashMasterDao. The second lists issue types from
 * ParkGraffitiTrashDetailDao, depends on the first pick, and is hidden when it has no entries.
 * onViewCreated reads the request wrapper, wires the toolbar, search button, pickers and Done
 * button, fills the first list and, on a fresh start, restores any saved entry; after recreation
 * onViewStateRestored restores both positions instead. Done validates both pickers, builds one
 * ParkGraffitiTrashDetails (with park and location ids when a location was added), binds it into
 * the wrapper and returns the wrapper to the calling activity.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;
import lib.support.ui.core.NavigationMode;
import org.dalrovio.myla311.dao.ParkGraffitiTrashDetailDao;
import org.dalrovio.myla311.dao.ParkGraffitiTrashMasterDao;
import org.dalrovio.myla311.model3.ParkLocation;
import org.dalrovio.myla311.model2.CodeValueWithFlag;
import org.dalrovio.myla311.model2.ItemCodeWithFlag;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ParkGraffitiTrashRequest;
import org.dalrovio.myla311.complaints.ParkGraffitiTrashDetails;
import org.dalrovio.myla311.complaints.ParkGraffitiTrashList;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class ParkGraffitiTrashDetailsFragment extends NavigationDrawerFragment {

    /**
     * Request being edited. onViewCreated reads it from the arguments or saved state, and
     * finishWithResult sends it back as the result.
     */
    private RequestWrapper<ParkGraffitiTrashRequest> wrapper;
    /**
     * Created from the wrapper. It applies the screen configuration and binds the finished list
     * into the request.
     */
    private FormFieldPresenter<ParkGraffitiTrashRequest> helper;

    private SpinnerTextView spinnerFirstItems;
    /**
     * Holds the second label and picker. Its visibility is the flag that isInputValid and
     * saveDetails use to decide whether a second pick is needed.
     */
    private View layoutSecondItems;
    private TextView textSecondLabel;
    private SpinnerTextView spinnerSecondItems;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_park_graffiti_trash_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen name is logged to analytics on every resume, not just the first.
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_park_graffiti_trash), getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only positions are saved. On restore the second list is rebuilt from the first pick, and
        // its saved position is applied after that.
        outState.putInt("FIRST_SPINNER_POSITION", spinnerFirstItems.getSelectedItemPosition());
        outState.putInt("SECOND_SPINNER_POSITION", spinnerSecondItems.getSelectedItemPosition());
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restore Service Request data
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        // The helper is built from the wrapper, so the wrapper must be restored first.
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle complaintBundle = new Bundle();
                // Start search with an empty query
                complaintBundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");

                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder(
                ).withContext(getContext()
                ).withArguments(complaintBundle
                ).withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES
                ).build();
                // These are the same flags the other detail screens use for the search shortcut,
                // so the city services screen is reused if it is already open.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        spinnerFirstItems = view.findViewById(R.id.spinnerFirstItems);
        spinnerFirstItems.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int positionInList) {
                // Every item comes from the CodeValueWithFlag list set in populateFirstItems, so
                // the cast holds.
                CodeValueWithFlag selectedMethod = (CodeValueWithFlag) adapter.getItem(positionInList);
                onFirstItemSelected(selectedMethod);
            }
        });

        layoutSecondItems = view.findViewById(R.id.layoutSecondItems);
        textSecondLabel = view.findViewById(R.id.textSecondLabel);
        spinnerSecondItems = view.findViewById(R.id.spinnerSecondItems);

        View btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoneClick();
            }
        });

        // The first adapter must be set before loadExistingDetails matches against it. After
        // recreation onViewStateRestored fills the pickers instead.
        populateFirstItems();
        if (savedInstanceState == null) {
            loadExistingDetails();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }

        int firstSpinnerPosition = savedInstanceState.getInt("FIRST_SPINNER_POSITION", -1);
        // With no first pick there is no second list either, so restoring stops here.
        if (firstSpinnerPosition == -1) {
            return;
        }
        // The second list exists only after populateSecondItems runs for the restored first item,
        // so it is built before the second position is applied.
        spinnerFirstItems.setSelectedItemPosition(firstSpinnerPosition);
        CodeValueWithFlag firstSpinnerItem = (CodeValueWithFlag) spinnerFirstItems.getSelectedItem();
        populateSecondItems(firstSpinnerItem);

        int secondSpinnerPosition = savedInstanceState.getInt("SECOND_SPINNER_POSITION", -1);
        // A second position of -1 leaves the rebuilt list with no pick.
        if (secondSpinnerPosition == -1) {
            return;
        }
        spinnerSecondItems.setSelectedItemPosition(secondSpinnerPosition);
    }

    @Override
    public boolean onNavigationClick(View view, @Nullable NavigationMode navigationMode) {
        // btnMainNavigation acts as back and btnSubNavigation opens the drawer. Other ids do
        // nothing but are still reported as handled.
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

    private void onFirstItemSelected(@NonNull CodeValueWithFlag selectedItem) {
        // Every new first pick rebuilds the second list, which also clears any earlier second
        // pick.
        populateSecondItems(selectedItem);
    }

    private void populateFirstItems() {
        ParkGraffitiTrashMasterDao dao = new ParkGraffitiTrashMasterDao();
        // The list is kept final because the adapter's getView reads from it by position.
        final List<CodeValueWithFlag> items = dao.findAllSorted();

        // Overrides getView to set each row's item value as its spoken description, skipping items
        // whose value is null. The visible text still comes from ArrayAdapter, which uses the row
        // layout itself as the TextView.
        ArrayAdapter<CodeValueWithFlag> adapter = new ArrayAdapter<CodeValueWithFlag>(
                getActivity(),
                R.layout.list_item_dialog_default,
                items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                CodeValueWithFlag item = items.get(position);
                String description = item.getItemValue();
                if (description != null) {
                    ViewUtils.setSpokenDescription(view, description);
                }
                return view;
            }
        };

        spinnerFirstItems.setAdapter(adapter);
    }

    private void populateSecondItems(@NonNull CodeValueWithFlag parentItem) {
        // The old selection and adapter are cleared first, so a stale position cannot point into
        // the new list. This also happens when the new list turns out to be empty.
        spinnerSecondItems.resetSelection();
        spinnerSecondItems.setAdapter(null);

        ParkGraffitiTrashDetailDao dao = new ParkGraffitiTrashDetailDao();
        final List<ItemCodeWithFlag> items = dao.findByParent(parentItem);
        // When the parent has no issue types, the whole section is hidden. isInputValid and
        // saveDetails read that as "no second pick required".
        if (StringUtils.isEmptyList(items)) {
            layoutSecondItems.setVisibility(View.GONE);
            return;
        }

        layoutSecondItems.setVisibility(View.VISIBLE);
        // getSecondErrorLabelResource maps only the id "Trash / Cleanliness" and throws
        // IllegalArgumentException for any other. A parent with a non-empty second list therefore
        // fails here unless it has that id.
        textSecondLabel.setText(getSecondErrorLabelResource(parentItem));
        spinnerSecondItems.setTitle(R.string.common_select);

        ArrayAdapter<ItemCodeWithFlag> adapter = new ArrayAdapter<ItemCodeWithFlag>(
                getActivity(),
                R.layout.list_item_dialog_default,
                items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Reads from the captured list by position, the same list given to the adapter.
                ItemCodeWithFlag origItem = items.get(position);
                String description = origItem.getItemValue();
                if (description != null) {
                    ViewUtils.setSpokenDescription(view, description);
                }

                return view;
            }
        };

        spinnerSecondItems.setAdapter(adapter);
    }

    private boolean isInputValid() {
        if (spinnerFirstItems.getSelectedItemPosition() == -1) {
            // With no problem type picked, the error appears as a toast.
            Toast.makeText(getContext(), R.string.sr_details_park_graffiti_trash_first_spinner_error, Toast.LENGTH_SHORT).show();
            return false;
        }

        // A hidden second section means the first pick alone is enough.
        if (layoutSecondItems.getVisibility() != View.VISIBLE) {
            return true;
        }

        CodeValueWithFlag firstSelectedItem = (CodeValueWithFlag) spinnerFirstItems.getSelectedItem();
        if (spinnerSecondItems.getSelectedItemPosition() == -1) {
            // The toast text is chosen by the first pick's id, under the same single-id rule as
            // the label.
            Toast.makeText(getContext(), getSecondErrorMessageResource(firstSelectedItem), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void saveDetails() {
        CodeValueWithFlag firstSelectedItem = (CodeValueWithFlag) spinnerFirstItems.getSelectedItem();
        // A hidden second section gives null here, and the next line turns that into an empty
        // issue type.
        ItemCodeWithFlag secondSelectedItem = layoutSecondItems.getVisibility() == View.VISIBLE
                ? (ItemCodeWithFlag) spinnerSecondItems.getSelectedItem() : null;

        String problemTypeKey = firstSelectedItem.getItemId();
        // An empty issue type is what tells loadExistingDetails to skip the second list.
        String issueTypeKey = secondSelectedItem == null ? "" : secondSelectedItem.getItemId();

        ParkGraffitiTrashDetails detail = new ParkGraffitiTrashDetails();
        detail.setProblemType(problemTypeKey);
        detail.setIssueType(issueTypeKey);

        // The detail's type is copied from the wrapper's service request type.
        detail.setType(wrapper.getServiceRequestType().getType().getAsString());

        // Store Location
        if (wrapper.isLocationAdded()) {
            // Assumes isLocationAdded() guarantees this argument holds a LocationWrapper with park
            // info. A null value here throws.
            RequestData locationData = (RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper");
            ParkLocation parkInfo = locationData.getParkInfo();

            // String.valueOf never returns null (a null id becomes "null"), so the default "" is
            // never used here.
            detail.setParkId(ViewUtils.firstNonEmpty(String.valueOf(parkInfo.getParkId()), ""));
            detail.setLocationId(ViewUtils.firstNonEmpty(String.valueOf(parkInfo.getLocationId()), ""));
        }

        // Always exactly one element, and loadExistingDetails reads back only index 0.
        List<ParkGraffitiTrashDetails> list = new ArrayList<>(1);
        list.add(detail);

        ParkGraffitiTrashList trashList = new ParkGraffitiTrashList();
        trashList.setParkGraffitiTrashItems(list);

        // Replaces the request's park graffiti and trash data with this list. finishWithResult
        // then returns the wrapper.
        helper.bindModel(wrapper, trashList);
    }

    private void loadExistingDetails() {
        ParkGraffitiTrashList list = wrapper.getServiceRequest().getParkGraffitiTrashItemList();
        // A request with no saved list leaves both pickers empty.
        if (list == null) {
            return;
        }

        // Only the first entry is read, matching the one-element list written by saveDetails.
        ParkGraffitiTrashDetails detail = list.getParkGraffitiTrashItems().get(0);

        String problemTypeKey = detail.getProblemType();
        String issueTypeKey = detail.getIssueType();

        // selectMatchingItem returns the matched item, which is then used as the parent for the
        // second list.
        CodeValueWithFlag firstItem = spinnerFirstItems.selectMatchingItem(problemTypeKey, new ItemMatcher<CodeValueWithFlag, String>() {
            @Override
            public boolean matches(CodeValueWithFlag value, String matchInfo) {
                return value.getItemId().equals(matchInfo);
            }
        });

        // A blank issue type means no second pick was saved, so the second list is not built or
        // matched.
        if (StringUtils.isBlank(issueTypeKey)) {
            return;
        }

        // Populate the second Group
        populateSecondItems(firstItem);

        // Matches on the item id, the same value saveDetails stores as the issue type.
        ItemCodeWithFlag secondItem = spinnerSecondItems.selectMatchingItem(issueTypeKey, new ItemMatcher<ItemCodeWithFlag, String>() {
            @Override
            public boolean matches(ItemCodeWithFlag value, String matchInfo) {
                return value.getItemId().equals(matchInfo);
            }
        });
    }

    private void finishWithResult() {
        Activity activity = getActivity();
        // When the fragment has no activity, there is nowhere to deliver the result, so nothing is
        // sent.
        if (activity == null) {
            return;
        }

        Intent resultData = ServiceRequests.putWrapper(new Intent(), wrapper);
        activity.setResult(Activity.RESULT_OK, resultData);
        // Finishes the activity, running its exit transition where the platform supports one.
        ActivityCompat.finishAfterTransition(activity);
    }

    private void handleDoneClick() {

        // The event fires on every tap, before validation, so rejected taps are counted too.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);
        if (!isInputValid()) {
            // Error already handled
            return;
        }

        // Saving must come before finishing, so that the result intent carries the updated
        // wrapper.
        saveDetails();
        finishWithResult();
    }

    @StringRes
    private int getSecondErrorMessageResource(@NonNull CodeValueWithFlag selectedItem) {
        String selectedItemId = selectedItem.getItemId();
        switch (selectedItemId) {
            case "Trash / Cleanliness":
                return R.string.sr_details_park_graffiti_trash_second_spinner_error_trash_cleanliness;

            default:
                throw new IllegalArgumentException("Item id not defined");
        }
    }

    @StringRes
    private int getSecondErrorLabelResource(@NonNull CodeValueWithFlag parentItem) {
        String parentItemId = parentItem.getItemId();

        switch (parentItemId) {
            case "Trash / Cleanliness":
                return R.string.sr_details_park_graffiti_trash_second_spinner_label_trash_cleanliness;
            default:
                throw new IllegalArgumentException("Item id not defined");
        }
    }
}
