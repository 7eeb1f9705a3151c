/*
 * Collects the details of a land or mud slide report. The user picks a location from a list loaded
 * by LandMudSlideTypeDao, types a free-text location when the picked entry requires it, and sets
 * whether the road can be passed. onViewCreated reads the request wrapper and wires the toolbar,
 * search button, spinner and Done button. It then fills the list and, on a fresh start, copies any
 * saved entry back into the widgets. After recreation, onSaveInstanceState and onViewStateRestored
 * carry the three widget values instead. Done validates the input, writes one LocationDetails into
 * the wrapper through the helper, and returns the wrapper to the calling activity as its result.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;
import lib.support.ui.core.NavigationMode;
import org.dalrovio.myla311.dao.LandMudSlideTypeDao;
import org.dalrovio.myla311.model2.OtherRequiredItemRecord;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.LandMudSlideInfo;
import org.dalrovio.myla311.complaints.LandMudSlideList;
import org.dalrovio.myla311.complaints.LocationDetails;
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
import org.dalrovio.myla311.widget.SwitchCompat;

public class LandMudSlideDetailsFragment extends NavigationDrawerFragment {

    /**
     * Request being edited. onViewCreated reads it from the arguments or saved state, and
     * finishWithResult hands it back in the result intent.
     */
    private RequestWrapper<LandMudSlideInfo> wrapper;
    /**
     * Built from the wrapper in onViewCreated. It applies the wrapper's screen configuration and
     * later binds the finished list into it.
     */
    private FormFieldPresenter<LandMudSlideInfo> helper;

    /**
     * These widget references are set in onViewCreated and read by the state callbacks and the
     * Done path, so those callbacks must run after the view exists.
     */
    private EditText editOtherLocation;
    private SwitchCompat switchRoadPossible;
    private SpinnerTextView spinnerLocations;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_land_mud_slide_details, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A position of -1 means nothing is picked, and onViewStateRestored treats it that way.
        int lastSelectedPosition = spinnerLocations.getSelectedItemPosition();

        // The boxed Integer is read back with getInt under the same key in onViewStateRestored, so
        // the key names here and there must stay equal.
        outState.putSerializable("SELECTED_LAND_MUD_SLIDE_LOCATIONS", lastSelectedPosition);
        outState.putString("OTHER_LAND_MUD_SLIDE_LOCATION", editOtherLocation.getText().toString());
        outState.putBoolean("ROAD_POSSIBLE", switchRoadPossible.isChecked());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restore Service Request data
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        // The helper is created from the wrapper, so the wrapper must be restored first.
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle complaintBundle = new Bundle();
                // Start search with an empty query
                complaintBundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");

                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder(
                ).withContext(getContext()
                ).withArguments(complaintBundle
                ).withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES
                ).build();

                // CLEAR_TOP removes the activities above an existing instance of the target
                // instead of stacking another copy. NEW_TASK is required when starting from a
                // non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        switchRoadPossible = view.findViewById(R.id.switchRoadPossible);

        spinnerLocations = view.findViewById(R.id.spinnerLocations);
        spinnerLocations.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int positionInList) {
                // Every item comes from the OtherRequiredItemRecord list set in populateLocations,
                // so the cast holds.
                OtherRequiredItemRecord selectedLocation = (OtherRequiredItemRecord) adapter.getItem(positionInList);
                updateOtherLocationVisibility(selectedLocation);
            }
        });

        editOtherLocation = view.findViewById(R.id.editOtherLocation);

        View btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoneClick();
            }
        });

        // The adapter must be set before loadExistingDetails, because the matching and
        // getSelectedItem calls there read from it. After recreation the widgets are refilled by
        // onViewStateRestored instead, so the saved request does not overwrite the user's unsaved
        // edits.
        populateLocations();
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

        // Falls back to -1 when the key is absent, which is the same value as "no selection".
        int lastSelectedPosition = savedInstanceState.getInt("SELECTED_LAND_MUD_SLIDE_LOCATIONS", -1);

        spinnerLocations.setSelectedItemPosition(lastSelectedPosition);
        // Only a real selection has an item whose other-required flag can be checked. With -1 the
        // free-text field keeps its current visibility.
        if (lastSelectedPosition != -1) {
            updateOtherLocationVisibility((OtherRequiredItemRecord) spinnerLocations.getSelectedItem());
        }

        String locationName = savedInstanceState.getString("OTHER_LAND_MUD_SLIDE_LOCATION");
        // Blank saved text is skipped, which leaves the field as it is.
        if (!StringUtils.isBlank(locationName)) {
            editOtherLocation.setText(locationName);
        }

        boolean checkState = savedInstanceState.getBoolean("ROAD_POSSIBLE");

        switchRoadPossible.setChecked(checkState);
    }

    @Override
    public boolean onNavigationClick(View view, @Nullable NavigationMode navigationMode) {
        // btnMainNavigation acts as back and btnSubNavigation opens the drawer. Any other id does
        // nothing but is still reported as handled.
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

    private void updateOtherLocationVisibility(@NonNull OtherRequiredItemRecord selectedLocation) {
        // The keyboard is hidden on every pick, whether or not the free-text field stays visible.
        KeyboardUtils.hideKeyboard(editOtherLocation);
        if (selectedLocation.getOtherRequired()) {
            editOtherLocation.setVisibility(View.VISIBLE);
        } else {
            // Clears any error left by isInputValid before hiding the field, so the stale error is
            // not shown when the field reappears.
            editOtherLocation.setError(null);
            editOtherLocation.setVisibility(View.GONE);
        }
    }

    private void restoreSelection(LandMudSlideList savedList) {
        List<LocationDetails> list = savedList.getLandMudSlideItems();

        // Only the first entry is read. saveDetails always writes a one-element list.
        LocationDetails details = list.get(0);

        // selectLocation must run first, because restoreOtherLocation reads the spinner's selected
        // item to decide whether the free text applies.
        selectLocation(details);

        restoreOtherLocation(details);

        restoreRoadPossible(details);
    }

    private void restoreRoadPossible(LocationDetails details) {
        String roadPossible = details.getRoadPassable();
        // "Y" turns the switch on and any other value turns it off. This mirrors the "Y"/"N"
        // values written by saveDetails.
        if (roadPossible.equals("Y")) {
            switchRoadPossible.setChecked(true);
        } else {
            switchRoadPossible.setChecked(false);
        }
    }

    private void selectLocation(LocationDetails details) {
        String locationName = details.getLocation();
        spinnerLocations.selectMatchingItem(locationName, new ItemMatcher<OtherRequiredItemRecord, String>() {
            @Override
            public boolean matches(OtherRequiredItemRecord item, String matchInfo) {
                // Matches on the item id, which is the same value saveDetails stores as the
                // location.
                return item.getItemId().equals(matchInfo);
            }
        });
    }

    private void restoreOtherLocation(LocationDetails details) {
        OtherRequiredItemRecord selectedLocation = (OtherRequiredItemRecord) spinnerLocations.getSelectedItem();
        // The saved text is applied and shown only when the matched entry requires other text.
        if (selectedLocation.getOtherRequired()) {
            editOtherLocation.setText(details.getOtherLocation());
            editOtherLocation.setVisibility(View.VISIBLE);
        }
    }

    private void populateLocations() {
        // A new DAO is created on each call. The list keeps the order it returns.
        List<OtherRequiredItemRecord> locationList = new LandMudSlideTypeDao().listAll();

        // Each row uses list_item_dialog_default with textView as its text holder. ArrayAdapter
        // fills that text from each item's toString().
        ArrayAdapter<OtherRequiredItemRecord> adapter = new ArrayAdapter<>(
                getActivity(),
                R.layout.list_item_dialog_default,
                R.id.textView,
                locationList);

        spinnerLocations.setAdapter(adapter);
    }

    private boolean isInputValid() {
        // With no location picked, the error appears as a toast instead of on a field.
        if (spinnerLocations.getSelectedItemPosition() == -1) {
            String errorText = getString(R.string.sr_details_land_mud_slide_error_land_mud_slide);
            Toast.makeText(getContext(), errorText, Toast.LENGTH_SHORT).show();
            return false;
        }

        OtherRequiredItemRecord selectedLocation = (OtherRequiredItemRecord) spinnerLocations.getSelectedItem();

        // Whitespace-only text counts as empty, but only when the selected entry requires other
        // text. For example, picking such an entry and typing "  " sets the error and moves focus
        // to the field.
        if (selectedLocation.getOtherRequired() && editOtherLocation.getText().toString().trim().isEmpty()) {
            editOtherLocation.setError(getString(R.string.sr_details_single_picker_error_enter_other_text));
            editOtherLocation.requestFocus();
            return false;
        }

        return true;
    }

    private void saveDetails() {
        // Process Selected Item
        OtherRequiredItemRecord method = (OtherRequiredItemRecord) spinnerLocations.getSelectedItem();

        LocationDetails detail = new LocationDetails();
        // The item id is stored, and selectLocation matches on it when the screen is reopened.
        detail.setLocation(method.getItemId());
        // Free text is kept only for entries that require it. Otherwise an empty string is stored,
        // so text left in the hidden field is dropped.
        detail.setOtherLocation(method.getOtherRequired()
                ? editOtherLocation.getText().toString()
                : "");
        // The detail's type is copied from the wrapper's service request type.
        detail.setType(wrapper.getServiceRequestType().getType().getAsString());

        // The switch state is stored as "Y" or "N", the form restoreRoadPossible reads back.
        if (switchRoadPossible.isChecked()) {
            detail.setRoadPassable("Y");
        } else {
            detail.setRoadPassable("N");
        }

        ArrayList<LocationDetails> list = new ArrayList<>();
        list.add(detail);

        LandMudSlideList landMudSlideList = new LandMudSlideList();
        landMudSlideList.setLandMudSlideItems(list);

        // Replaces the request's land mud slide data with this one-element list. finishWithResult
        // then sends the updated wrapper back.
        helper.bindModel(wrapper, landMudSlideList);
    }

    private void loadExistingDetails() {
        LandMudSlideList savedList = wrapper.getServiceRequest().getLandMudSlideItemList();
        // A request with no saved list leaves the widgets empty.
        if (savedList == null) {
            return;
        }
        restoreSelection(savedList);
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

        // The analytics event fires on every tap, before validation, so rejected taps are counted
        // too. requireNonNull throws if the fragment has no activity.
        AnalyticsUtils.INSTANCE.fireEvent(Objects.requireNonNull(getActivity()), "sr_details_done_button", null);

        if (!isInputValid()) {
            // Error already handled
            return;
        }

        // Saving must come before finishing, so that the result intent carries the updated
        // wrapper.
        saveDetails();
        finishWithResult();
    }
}
