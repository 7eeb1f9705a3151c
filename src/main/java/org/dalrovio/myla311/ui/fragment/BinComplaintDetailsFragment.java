/*
 * Lets the user pick one bin complaint type for a service request and hands the edited request
 * back to the calling activity. onViewCreated reads the request wrapper from the arguments or
 * saved state, builds the form helper and fills the picker from the type DAO. On a fresh start it
 * preselects the type already stored on the request; after recreation onViewStateRestored applies
 * the saved picker position instead. Done checks that a type is chosen, writes a one-item
 * complaint list into the request through the helper, and finishes the activity with the wrapper
 * as its result.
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import java.util.ArrayList;
import java.util.List;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.dao.BinComplaintTypeDao;
import org.dalrovio.myla311.model2.PlainLabelItem;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.FranchiseBinInfo;
import org.dalrovio.myla311.complaints.BinComplaint;
import org.dalrovio.myla311.complaints.BinComplaintList;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class BinComplaintDetailsFragment extends NavigationDrawerFragment {
    /**
     * Set in onViewCreated and used by submitBinComplaint to write the chosen complaint into the
     * wrapper's request.
     */
    private FormFieldPresenter<FranchiseBinInfo> helper;
    private RequestWrapper<FranchiseBinInfo> wrapper;
    /**
     * Filled by loadComplaintTypes; its selected position is what onSaveInstanceState stores and
     * onViewStateRestored reapplies.
     */
    private SpinnerTextView spinnerBinComplaintType;

    /**
     * Only the first complaint in the list decides the preselected type; any later items are
     * ignored.
     */
    private void selectComplaintFromList(BinComplaintList complaintList) {
        BinComplaint binComplaint = complaintList.getBinComplaintItems().get(0);

        selectComplaintType(binComplaint);
    }

    private void loadComplaintTypes() {
        BinComplaintTypeDao dao = new BinComplaintTypeDao();
        List<PlainLabelItem> types = dao.findAll();

        // Each row uses the dialog list item layout with its text in the textView child;
        // ArrayAdapter fills that text from each item's toString.
        ArrayAdapter<PlainLabelItem> adapter = new ArrayAdapter<PlainLabelItem>(getActivity(),
                R.layout.list_item_dialog_default, R.id.textView, types);

        spinnerBinComplaintType.setAdapter(adapter);
    }

    private boolean validateSelection() {
        // Position -1 means no type has been picked yet, so a short toast is shown and Done stops
        // here.
        int selectedPosition = spinnerBinComplaintType.getSelectedItemPosition();
        if (selectedPosition == -1) {
            String message = getString(R.string.sr_details_bin_complaint_error_select_bin_complaint);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void submitBinComplaint() {
        // Only reached after validateSelection has passed, so an item is selected; the adapter
        // holds PlainLabelItem rows, which makes the cast match.
        PlainLabelItem selected = (PlainLabelItem) spinnerBinComplaintType.getSelectedItem();

        BinComplaint binComplaint = new BinComplaint();
        // The item id is what gets stored, and selectComplaintType later matches on this same id
        // when the request is reopened.
        binComplaint.setBinComplaintType(selected.getItemId());
        binComplaint.setType(wrapper.getServiceRequestType().getType().getAsString());

        // The request carries complaints as a list, so the single choice is wrapped in a
        // one-element list.
        ArrayList<BinComplaint> items = new ArrayList<>();
        items.add(binComplaint);

        BinComplaintList binComplaintList = new BinComplaintList();
        binComplaintList.setBinComplaintItems(items);

        // bindModel puts the list into the wrapper's request, so it must run before
        // finishWithResult packs the wrapper into the result.
        helper.bindModel(wrapper, binComplaintList);
    }

    private void loadExistingComplaint() {
        FranchiseBinInfo binInfo = wrapper.getServiceRequest();

        BinComplaintList complaintList = binInfo.getBinComplaintItemList();
        // A request with no complaint list leaves the picker with nothing selected.
        if (complaintList != null) {
            selectComplaintFromList(complaintList);
        }
    }

    private void finishWithResult() {
        final Activity activity = getActivity();
        // A detached fragment has no activity, and then no result is set.
        if (activity == null) {
            return;
        }

        // The caller reads the edited request back from the wrapper packed into this intent.
        Intent data = ServiceRequests.putWrapper(new Intent(), wrapper);
        activity.setResult(Activity.RESULT_OK, data);
        // finishAfterTransition lets any exit transition run before the activity closes.
        ActivityCompat.finishAfterTransition(activity);
    }

    private void onDoneClicked() {
        // The click is logged before validation, so failed attempts are counted as well.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);

        if (validateSelection()) {
            submitBinComplaint();
            finishWithResult();
        }
    }

    private void selectComplaintType(BinComplaint binComplaint) {
        // Selects the adapter item whose id equals the type id stored on the complaint, using the
        // matcher below.
        spinnerBinComplaintType.selectMatchingItem(binComplaint.getBinComplaintType(),
                new ItemMatcher<PlainLabelItem, String>() {
                    @Override
                    public boolean matches(PlainLabelItem item, String complaintId) {
                        return item.getItemId().equals(complaintId);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bin_complaint_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_bin_complaint_details), getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        int selectedPosition = spinnerBinComplaintType.getSelectedItemPosition();
        // The type is saved as a position, not an id, so restoring it relies on the DAO returning
        // the types in the same order after recreation.
        outState.putInt("BIN_COMPLAINT_TYPE_POSITION", selectedPosition);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // The wrapper and the helper must both exist before applyConfig runs and before Done can
        // be clicked.
        wrapper = ServiceRequests.getWrapperFromBundle(args, savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);

        helper.applyConfig(wrapper, this);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        // Opens the popular city services screen with an empty keyword; CLEAR_TOP drops any
        // activities above an existing instance of it.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle communicationBundle = new Bundle();
                communicationBundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(communicationBundle)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        spinnerBinComplaintType = (SpinnerTextView) view.findViewById(R.id.spinnerBinComplaintType);
        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        // The adapter must be set before the stored type is preselected and before
        // onViewStateRestored applies a saved position.
        loadComplaintTypes();

        // Only a fresh start reads the type from the request; after recreation the saved position
        // is used instead.
        if (savedInstanceState == null) {
            loadExistingComplaint();
        }
    }

    /**
     * Restores the saved position after onViewCreated has reloaded the adapter; -1 means nothing was
     * selected.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState == null) {
            return;
        }

        int selectedPosition = savedInstanceState.getInt("BIN_COMPLAINT_TYPE_POSITION", -1);
        if (selectedPosition == -1) {
            return;
        }

        spinnerBinComplaintType.setSelectedItemPosition(selectedPosition);
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        int id = view.getId();
        // Main navigation acts as back and secondary opens the drawer; every click reports as
        // handled.
        if (id == R.id.btnMainNavigation) {
            Activity activity = getActivity();
            activity.onBackPressed();
        } else if (id == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }
        return true;
    }
}
