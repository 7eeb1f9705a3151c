/*
 * Lets the user pick a park homelessness problem type from a spinner and returns that choice,
 * inside the service request wrapper, to the calling activity. onViewCreated recovers the wrapper
 * from the arguments or saved state, builds a form helper from it, fills the spinner from the DAO,
 * and on first creation preselects the type already stored in the request. Done checks that a type
 * is selected, builds a one-item ParkHomelessnessList carrying park and location ids when a
 * location was added, binds it through the helper, and finishes the activity with RESULT_OK.
 * Across recreation the spinner position is saved in onSaveInstanceState and reapplied in
 * onViewStateRestored.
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
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import java.util.ArrayList;
import java.util.List;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.dao.ParkHomelessnessDao;
import org.dalrovio.myla311.model2.ItemOptionWithFlag;
import org.dalrovio.myla311.model3.ParkLocation;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ParkHomelessnessRequest;
import org.dalrovio.myla311.complaints.ParkHomelessnessList;
import org.dalrovio.myla311.complaints.ParkProblemDetails;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Details fragment to capture any details needed for the Park Homelessness type.
 *
 */
public class ParkHomelessnessDetailsFragment extends NavigationDrawerFragment {

    /**
     * These fields are assigned in onViewCreated and stay null until then.
     */
    private SpinnerTextView spinnerProblemType;
    private RequestWrapper<ParkHomelessnessRequest> wrapper;
    private FormFieldPresenter<ParkHomelessnessRequest> helper;

    /**
     * Picks the spinner option whose item id equals the problem type string stored in the saved
     * details.
     */
    private void selectProblemType(ParkProblemDetails item) {
        spinnerProblemType.selectMatchingItem(item.getProblemType(), new ItemMatcher<ItemOptionWithFlag, String>() {

            @Override
            public boolean matches(ItemOptionWithFlag item, String data) {
                return item.getItemId().equals(data);
            }
        });
    }

    /**
     * Fills the spinner with the DAO's sorted options, shown with the dialog row layout. This must
     * run before any selection is restored, because matching needs items in the adapter.
     */
    private void populateProblemTypes() {
        ParkHomelessnessDao dao = new ParkHomelessnessDao();
        List<ItemOptionWithFlag> items = dao.findAllSorted();
        ArrayAdapter<ItemOptionWithFlag> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView, items);
        spinnerProblemType.setAdapter(adapter);
    }

    /**
     * INVALID_POSITION means nothing is chosen yet. The toast explains why Done did nothing, and
     * the false result stops the save and return.
     */
    private boolean validateProblemType() {
        if (spinnerProblemType.getSelectedItemPosition() == Spinner.INVALID_POSITION) {
            String message = getString(R.string.sr_details_park_homelessness_spinner_error);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void saveRequest() {
        // The cast holds because populateProblemTypes fills the adapter with ItemOptionWithFlag
        // objects. onDoneClicked calls this only after validateProblemType has confirmed that an
        // item is selected.
        ItemOptionWithFlag option = (ItemOptionWithFlag) spinnerProblemType.getSelectedItem();
        ParkProblemDetails details = new ParkProblemDetails();
        details.setProblemType(option.getItemId());
        details.setType(wrapper.getServiceRequestType().getType().getAsString());

        // Park and location ids are filled in only when the request has a location; otherwise they
        // are left unset on the details.
        if (wrapper.isLocationAdded()) {
            RequestData locationWrapper = (RequestData) wrapper.getArgument("org.myla311.extras.LocationWrapper");
            ParkLocation parkLocation = locationWrapper.getParkInfo();
            details.setParkId(ViewUtils.firstNonEmpty(String.valueOf(parkLocation.getParkId()), ""));
            details.setLocationId(ViewUtils.firstNonEmpty(String.valueOf(parkLocation.getLocationId()), ""));
        }

        // The request model holds a list, but this screen always writes exactly one item, and
        // restoreSelection reads index 0.
        List<ParkProblemDetails> list = new ArrayList<>();
        list.add(details);
        ParkHomelessnessList homelessnessList = new ParkHomelessnessList();
        homelessnessList.setParkHomelessnessItems(list);
        // Binding must happen before returnResult, which places the wrapper in the result intent.
        helper.bindModel(wrapper, homelessnessList);
    }

    /**
     * Only a request that already holds a homelessness list restores a selection. A fresh request
     * leaves the spinner unselected.
     */
    private void restoreRequest() {
        ParkHomelessnessRequest serviceRequest = wrapper.getServiceRequest();
        ParkHomelessnessList homelessnessItemList = serviceRequest.getParkHomelessnessItemList();
        if (homelessnessItemList != null) {
            restoreSelection(homelessnessItemList);
        }
    }

    private void returnResult() {
        Activity activity = getActivity();
        // If the fragment is no longer attached there is no activity to receive the result, so
        // nothing is returned.
        if (activity == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, ServiceRequests.putWrapper(new Intent(), wrapper));
        // Finishes through finishAfterTransition so any exit transition runs before the activity
        // closes.
        ActivityCompat.finishAfterTransition(activity);
    }

    private void onDoneClicked() {
        // The analytics event fires on every tap, including taps that fail validation.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);
        if (validateProblemType()) {
            saveRequest();
            returnResult();
        }
    }

    private void restoreSelection(ParkHomelessnessList homelessnessItemList) {
        // Only the first item is read. An empty item list would throw IndexOutOfBoundsException
        // here.
        ParkProblemDetails details = homelessnessItemList.getParkHomelessnessItems().get(0);
        selectProblemType(details);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_park_homelessness_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_park_homelessness), getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When nothing is selected this saves INVALID_POSITION (-1), which onViewStateRestored
        // reads as nothing to restore.
        outState.putInt("PARK_HOMELESSNESS_PROBLEM_TYPE_POSITION", spinnerProblemType.getSelectedItemPosition());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The wrapper must exist before the helper is created and before anything reads the
        // service request.
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);

        ImageButton search = view.findViewById(R.id.btnSearch);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle extras = new Bundle();
                // An empty keyword opens the popular city services screen without a search term.
                extras.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(extras)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();
                // CLEAR_TOP with NEW_TASK reuses an existing instance of that activity in its task
                // and drops the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        spinnerProblemType = (SpinnerTextView) view.findViewById(R.id.spinnerFirstItems);
        Button done = view.findViewById(R.id.btnDone);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDoneClicked();
            }
        });

        // Runs before restoreRequest so the stored type can be matched against loaded items.
        populateProblemTypes();

        // On recreation the selection comes from the saved position in onViewStateRestored
        // instead. This keeps the request's stored type from overriding a choice the user had not
        // yet saved.
        if (savedInstanceState == null) {
            restoreRequest();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs after onViewCreated, so the adapter is already set when the saved position is
        // applied.
        if (savedInstanceState == null) return;
        // Restore spinner selection
        int position = savedInstanceState.getInt("PARK_HOMELESSNESS_PROBLEM_TYPE_POSITION", -1);
        if (position == -1) {
            return;
        }
        spinnerProblemType.setSelectedItemPosition(position);
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode navigationMode) {
        // The main button delegates to the activity's back handling and the sub button opens the
        // drawer. The method returns true for every view id, including any other id.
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
