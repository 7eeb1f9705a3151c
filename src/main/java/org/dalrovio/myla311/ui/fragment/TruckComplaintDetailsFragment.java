/*
 * Collects the details of a truck complaint for a service request and returns the updated request
 * wrapper to the caller. The details are a complaint type, a franchisee, and a company name when
 * the chosen franchisee requires one. The franchisee spinner depends on the type spinner: it
 * starts with the "Default" list, and each type choice reloads it and clears the franchisee
 * choice. On first creation the selections come from the request's stored complaint list; after
 * recreation they come from spinner positions saved in onSaveInstanceState. Done checks both
 * choices, binds a one-item complaint list through the presenter and finishes with the wrapper as
 * RESULT_OK data.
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
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.TruckComplaintFranchiseNameDao;
import org.dalrovio.myla311.dao.TruckComplaintTypeDao;
import org.dalrovio.myla311.model2.OtherRequiredFlagItem;
import org.dalrovio.myla311.model2.PlainItem2;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.servicerequest2.TruckComplaintRequest;
import org.dalrovio.myla311.complaints.FranchiseTruckComplaintList;
import org.dalrovio.myla311.complaints.TruckComplaintDetail;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.EditText;
import org.dalrovio.myla311.widget.SpinnerTextView;

import com.welmelio.android.support.app.NavigationDrawerFragment;
import lib.support.ui.core.NavigationMode;

public class TruckComplaintDetailsFragment extends NavigationDrawerFragment {

    /**
     * Set in onViewCreated and read later by loadSavedDetails, saveComplaint and
     * setResultAndFinish, so those must run after it.
     */
    private RequestWrapper<ServiceRequest2> requestWrapper;
    private FormFieldPresenter<ServiceRequest2> formFieldPresenter;

    private EditText editCompanyName;
    private SpinnerTextView spinnerTruckComplaints;
    private SpinnerTextView spinnerFranchiseeNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_truck_complaint_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen to analytics on every resume, not just on first display.
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_truck_complaint_details), getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Positions are stored rather than items. onViewStateRestored reads the same keys with -1 as the default,
        // and -1 is also what validateSelections treats as no selection.
        outState.putInt("COMPLAINT_TYPE_POSITION", spinnerTruckComplaints.getSelectedItemPosition());
        outState.putInt("FRANCHISEE_NAME_POSITION", spinnerFranchiseeNames.getSelectedItemPosition());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestWrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        formFieldPresenter = ServiceRequests.createHelper(requestWrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);

        formFieldPresenter.applyConfig(requestWrapper, this);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens popular city services with an empty keyword. CLEAR_TOP closes any
                // activities above an existing instance of the target in its task.
                bundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder().withContext(getContext()).withArguments(bundle)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES).build();

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        editCompanyName = view.findViewById(R.id.editCompanyName);
        spinnerTruckComplaints = view.findViewById(R.id.spinnerTruckComplaintType);
        spinnerTruckComplaints.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                PlainItem2 item = (PlainItem2) adapter.getItem(position);
                onComplaintTypeSelected(item);
            }
        });
        spinnerFranchiseeNames = view.findViewById(R.id.spinnerFranchiseName);
        spinnerFranchiseeNames.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                OtherRequiredFlagItem item = (OtherRequiredFlagItem) adapter.getItem(position);
                onFranchiseeSelected(item);
            }
        });

        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        // Adapters must be in place before loadSavedDetails, because restoring a selection
        // searches the spinner's items.
        populateSpinners();

        // On recreation the spinners are restored from the saved positions in onViewStateRestored, so the stored
        // request is applied only on first creation.
        if (savedInstanceState == null) {
            loadSavedDetails();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }

        // If no complaint type was saved (-1), the franchisee position is not restored either.
        int selectionPosition = savedInstanceState.getInt("COMPLAINT_TYPE_POSITION", -1);
        if (selectionPosition == -1) {
            return;
        }
        spinnerTruckComplaints.setSelectedItemPosition(selectionPosition);

        // Selecting the type reloads the franchisee list, so the franchisee is restored afterwards
        PlainItem2 selectedItem = (PlainItem2) spinnerTruckComplaints.getSelectedItem();
        // onComplaintTypeSelected resets the franchisee selection and swaps its adapter, so the
        // franchisee position can only be applied after this call.
        onComplaintTypeSelected(selectedItem);

        selectionPosition = savedInstanceState.getInt("FRANCHISEE_NAME_POSITION", -1);
        if (selectionPosition == -1) {
            return;
        }
        spinnerFranchiseeNames.setSelectedItemPosition(selectionPosition);

        OtherRequiredFlagItem flagItem = (OtherRequiredFlagItem) spinnerFranchiseeNames.getSelectedItem();
        onFranchiseeSelected(flagItem);
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        // Ids other than the main and sub navigation buttons fall through, but true is still
        // returned.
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

    /**
     * Clears the previous franchisee choice, shows the placeholder title and hides the company
     * field before loading the franchisees for the new type, so no franchisee from another type
     * stays selected.
     */
    private void onComplaintTypeSelected(PlainItem2 truckComplaintType) {
        spinnerFranchiseeNames.resetSelection();
        spinnerFranchiseeNames.setTitle(R.string.sr_details_truck_complaint_spinner_text_select_franchisee_name);
        editCompanyName.setVisibility(View.GONE);
        populateFranchiseeNames(truckComplaintType);
    }

    private void onDoneClicked() {
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);
        // The complaint is saved and the screen finished only when both spinners have a selection.
        boolean isModelUpdated = validateSelections();
        if (isModelUpdated) {
            saveComplaint();
            setResultAndFinish();
        }
    }

    private void onFranchiseeSelected(OtherRequiredFlagItem franchisee) {
        // The company field is shown exactly when the franchisee needs an "other" company name.
        // Hiding it does not clear its text.
        if (franchisee.isOtherRequired()) {
            editCompanyName.setVisibility(View.VISIBLE);
        } else {
            editCompanyName.setVisibility(View.GONE);
        }
    }

    private void applySavedDetails(FranchiseTruckComplaintList complaintList) {
        // Only the first stored complaint is applied; saveComplaint always writes a list with
        // exactly one.
        TruckComplaintDetail truckComplaint = (TruckComplaintDetail) complaintList.getTruckComplaintItems().get(0);
        // The type is selected first because selectTruckComplaint loads the franchisee list that
        // selectFranchiseeName then searches.
        selectTruckComplaint(truckComplaint);
        selectFranchiseeName(truckComplaint);
    }

    private void selectFranchiseeName(TruckComplaintDetail truckComplaint) {
        ItemMatcher<OtherRequiredFlagItem, String> franchiseeMatcher
                = new ItemMatcher<OtherRequiredFlagItem, String>() {
            @Override
            public boolean matches(OtherRequiredFlagItem franchisee, String franchiseeId) {
                return franchisee.getItemId().equals(franchiseeId);
            }
        };
        // saveComplaint stores the franchisee's item id in the franchisee-name field, so matching
        // is by item id.
        OtherRequiredFlagItem selectedFranchisee = spinnerFranchiseeNames.selectMatchingItem(truckComplaint.getFranchiseeName(), franchiseeMatcher);
        if (selectedFranchisee.isOtherRequired()) {
            editCompanyName.setText(truckComplaint.getCompanyName());
            editCompanyName.setVisibility(View.VISIBLE);
        }
    }

    private void selectTruckComplaint(TruckComplaintDetail truckComplaint) {
        ItemMatcher<PlainItem2, String> truckComplaintMatcher = new ItemMatcher<PlainItem2, String>() {
            @Override
            public boolean matches(PlainItem2 complaintType, String complaintId) {
                return complaintType.getItemId().equals(complaintId);
            }
        };

        // The stored complaint type is also an item id, written by saveComplaint.
        PlainItem2 selectedType = spinnerTruckComplaints.selectMatchingItem(truckComplaint.getTruckComplaintType(), truckComplaintMatcher);
        // With no matching type, the franchisee spinner keeps the "Default" list from
        // populateSpinners.
        if (selectedType != null) {
            populateFranchiseeNames(selectedType);
        }
    }

    private void populateSpinners() {
        List<PlainItem2> truckComplaintTypes = new TruckComplaintTypeDao().findAll();
        ArrayAdapter<PlainItem2> complaintTypesAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, truckComplaintTypes);
        spinnerTruckComplaints.setAdapter(complaintTypesAdapter);


        // Until a type is chosen, the franchisee spinner lists the items whose parent id is
        // "Default".
        List<OtherRequiredFlagItem> favorFranchiseNames = new TruckComplaintFranchiseNameDao().findByParentItemId("Default");
        ArrayAdapter<OtherRequiredFlagItem> franchiseNameAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, favorFranchiseNames);
        spinnerFranchiseeNames.setAdapter(franchiseNameAdapter);
    }

    private void populateFranchiseeNames(PlainItem2 selectedTypeItem) {
        // A fresh adapter replaces the old one, so the franchisee list always matches the current
        // type.
        List<OtherRequiredFlagItem> franchiseItems = new TruckComplaintFranchiseNameDao().findByParentType(selectedTypeItem);
        ArrayAdapter<OtherRequiredFlagItem> stringAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, franchiseItems);
        spinnerFranchiseeNames.setAdapter(stringAdapter);
    }

    private boolean validateSelections() {
        // -1 is the unselected position, the same value used by onSaveInstanceState and
        // onViewStateRestored.
        if (spinnerTruckComplaints.getSelectedItemPosition() == -1) {
            String errorMessage = getString(R.string.sr_details_truck_complaint_error_select_truck_complaint_type);
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (spinnerFranchiseeNames.getSelectedItemPosition() == -1) {
            String errorMessage = getString(R.string.sr_details_truck_complaint_error_select_franchisee_name);
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void saveComplaint() {
        PlainItem2 typeItem = (PlainItem2) spinnerTruckComplaints.getSelectedItem();
        OtherRequiredFlagItem franchiseNameItem = (OtherRequiredFlagItem) spinnerFranchiseeNames.getSelectedItem();
        // The address comes from the location stored in the wrapper under the LocationWrapper key.
        String address = ((RequestData) requestWrapper.getArgument("org.myla311.extras.LocationWrapper")).getLocation().getAddressName();

        TruckComplaintDetail truckComplaint = new TruckComplaintDetail();
        truckComplaint.setTruckComplaintType(typeItem.getItemId());
        truckComplaint.setFranchiseeName(franchiseNameItem.getItemId());
        truckComplaint.setAddress(address);

        String companyName = editCompanyName.getText().toString();
        // A blank company name leaves the field unset. The text is read whether or not the field
        // is visible.
        if (!(StringUtils.isBlank(companyName))) {
            truckComplaint.setCompanyName(companyName);
        }

        ArrayList<TruckComplaintDetail> truckComplaints = new ArrayList<>();
        truckComplaints.add(truckComplaint);

        FranchiseTruckComplaintList truckComplaintList = new FranchiseTruckComplaintList();
        truckComplaintList.setTruckComplaintItems(truckComplaints);

        // The one-item list is bound to the request model first, then the field is reported as
        // submitted.
        formFieldPresenter.bindModel(requestWrapper, truckComplaintList);
        formFieldPresenter.onFieldSubmitted(requestWrapper, null);
    }

    private void loadSavedDetails() {
        TruckComplaintRequest complaintRequest = (TruckComplaintRequest) requestWrapper.getServiceRequest();
        FranchiseTruckComplaintList truckComplaintList = complaintRequest.getTruckComplaintItemList();
        if (truckComplaintList != null) {
            applySavedDetails(truckComplaintList);
        }
    }

    private void setResultAndFinish() {
        Activity activity = getActivity();
        // getActivity() is null once the fragment is detached, and then nothing is returned.
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        // putWrapper returns the intent used as the result data.
        data = ServiceRequests.putWrapper(data, requestWrapper);
        activity.setResult(Activity.RESULT_OK, data);
        // finishAfterTransition runs any exit transition where the platform supports it; otherwise
        // it finishes normally.
        ActivityCompat.finishAfterTransition(activity);
    }
}
