/*
 * Shows the complaint details form for a service request: a spinner of complaint types loaded from
 * a DAO, and a form section helper for the chosen type, rendered into one container. On Done, the
 * fragment checks the spinner and the section, builds a one-item complaint list, binds it into the
 * request wrapper and passes the wrapper to the section. It registers itself as the section's
 * completion listener, and onComplete returns the wrapper to the calling activity as RESULT_OK. On
 * first creation, details already stored on the request prefill the form. On recreation, the
 * spinner position and the section state are restored from the saved bundle instead.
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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.helper.BlankFranchiseStep;
import org.dalrovio.myla311.ui.helper.CompletionListener;
import org.dalrovio.myla311.ui.helper.EmptyItemHelper;
import org.dalrovio.myla311.ui.helper.FormItemHelper;
import org.dalrovio.myla311.ui.helper.FranchiseSection;
import org.dalrovio.myla311.ui.helper.FranchiseTypeHelper;
import org.dalrovio.myla311.ui.helper.FranchiseTypeStep;
import org.dalrovio.myla311.ui.helper.PickUpFranchiseStep;
import org.dalrovio.myla311.ui.helper.SimpleDetailsHelper;
import org.dalrovio.myla311.dao.OperationComplaintTypeDao;
import org.dalrovio.myla311.model2.ItemOption2;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.OperationComplaintRequest;
import org.dalrovio.myla311.complaints.FranchiseOperationsComplaintList;
import org.dalrovio.myla311.complaints.FranchiseeComplaintDetail;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

/**
 * Class for presenting the user with the fill in operation complaint details form
 */
public class OperationComplaintDetailsFragment extends NavigationDrawerFragment implements CompletionListener {
    /**
     * Request being edited. It is read from the arguments and saved state in onViewCreated, and
     * finishWithResult puts it into the result intent.
     */
    private RequestWrapper<OperationComplaintRequest> wrapper;
    /**
     * Presenter built from the wrapper. It configures this fragment and receives the saved
     * complaint list through bindModel.
     */
    private FormFieldPresenter<OperationComplaintRequest> helper;
    private SpinnerTextView spinnerComplaintType;
    /**
     * Section for the current complaint type. Each spinner selection replaces it, so validate,
     * saveTo, saveState and restoreState always act on the latest section only.
     */
    private FormItemHelper operationComplaintItemHelper;
    /**
     * Container that every section helper renders into.
     */
    private ViewGroup viewGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_operation_complaint_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Analytics
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_operation_complaint), getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A position of -1 means no type was chosen; restoreSavedState then leaves the default
        // section in place.
        outState.putInt("SPINNER_COMPLAINT_TYPE", spinnerComplaintType.getSelectedItemPosition());

        if (operationComplaintItemHelper != null) {
            operationComplaintItemHelper.saveState(outState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        // The wrapper must be assigned before createHelper and applyConfig, because both take it
        // as input.
        wrapper = ServiceRequests.getWrapperFromBundle(args, savedInstanceState);
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);

        helper.applyConfig(wrapper, this);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open search with an empty query.
                Bundle bundle = new Bundle();
                // An empty keyword opens the search screen with no query filled in.
                bundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");

                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(bundle)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();

                // CLEAR_TOP removes any activities stacked above an existing instance of the
                // target, so repeated searches don't pile up screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        viewGroup = view.findViewById(R.id.container);

        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(v);
                onDoneClicked();
            }
        });

        // The options are loaded synchronously each time the view is created. Each option's item
        // id later picks a section in createComplaintHelper, so the ids must equal those case
        // labels.
        List<ItemOption2> complaintTypeItem = new OperationComplaintTypeDao().findAll();
        // ArrayAdapter shows each option's toString() in the textView of the row layout.
        ArrayAdapter<ItemOption2> spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, complaintTypeItem);

        spinnerComplaintType = view.findViewById(R.id.spinnerComplaintType);
        spinnerComplaintType.setAdapter(spinnerAdapter);
        spinnerComplaintType.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                KeyboardUtils.hideKeyboard(spinnerComplaintType);
                ItemOption2 selected = (ItemOption2) adapter.getItem(position);
                selectComplaintType(selected);
            }
        });

        // A default section is rendered before any type is chosen, so operationComplaintItemHelper
        // is non-null from here on.
        operationComplaintItemHelper = new FranchiseSection(this);
        operationComplaintItemHelper.render(getActivity().getLayoutInflater(), viewGroup);
        operationComplaintItemHelper.setCompletionListener(this);

        // Stored details are applied only on first creation. On recreation, restoreSavedState
        // rebuilds the form from the bundle, so stored values don't overwrite the user's edits.
        if (savedInstanceState == null) {
            loadExistingDetails();
        }

        restoreSavedState(savedInstanceState);
    }

    /**
     * Maps a complaint type id to its section helper. A String switch compares with equals, so
     * matching is exact and case-sensitive; for example "Property Damage" gives a
     * FranchiseTypeStep. An unknown id throws IllegalStateException, so the method never returns
     * null.
     */
    private FormItemHelper createComplaintHelper(String itemId) {
        switch (itemId) {
            case "Mixing Bin Content": {
                return new SimpleDetailsHelper(this);
            }
            case "Abandoned Account": {
                return new FranchiseSection(this);
            }
            case "Picked Up by Wrong Hauler": {
                return new PickUpFranchiseStep(this);
            }
            case "Refuse to Provide Service": {
                return new BlankFranchiseStep(this);
            }
            case "Discourteous to Customer": {
                return new FranchiseTypeHelper(this);
            }
            case "Operation Time Frame Violation": {
                return new EmptyItemHelper(this);
            }
            case "Property Damage": {
                return new FranchiseTypeStep(this);
            }
            default:
                throw new IllegalStateException("Helper not found for " + itemId);
        }
    }

    /**
     * The analytics event fires on every tap, even when validation then fails. saveComplaintDetail
     * binds the new list into the wrapper before setSource hands the wrapper to the section.
     */
    private void onDoneClicked() {
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);

        if (validateSelection()) {
            saveComplaintDetail();
            operationComplaintItemHelper.setSource(wrapper);
        }
    }

    /**
     * Each selection creates a new helper and renders it into viewGroup. Any state held by the
     * previous helper object is dropped with it.
     */
    private void selectComplaintType(ItemOption2 selected) {
        operationComplaintItemHelper = createComplaintHelper(selected.getItemId());

        if (operationComplaintItemHelper != null) {
            operationComplaintItemHelper.render(getActivity().getLayoutInflater(), viewGroup);
            operationComplaintItemHelper.setCompletionListener(this);
        }
    }

    /**
     * The type is selected first so that restoreState reaches the section that matches the saved
     * type. Bundle.getInt returns 0 when the key is missing, which would select the first option.
     */
    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return;

        int selection = savedInstanceState.getInt("SPINNER_COMPLAINT_TYPE");
        if (selection == -1)
            return;

        spinnerComplaintType.setSelectedItemPosition(selection);
        selectComplaintType((ItemOption2) spinnerComplaintType.getSelectedItem());

        if (operationComplaintItemHelper != null)
            operationComplaintItemHelper.restoreState(savedInstanceState);
    }

    /**
     * Only the first detail of the list is used, and an empty list makes get(0) throw. The spinner
     * item is matched by exact equality between its item id and the stored complaint type.
     */
    private void applyComplaintDetails(FranchiseOperationsComplaintList list) {
        FranchiseeComplaintDetail detail = list.getOperationComplaintItemItems().get(0);
        ItemOption2 selected = spinnerComplaintType.selectMatchingItem(detail.getOperationComplaintType(), new ItemMatcher<ItemOption2, String>() {
            @Override
            public boolean matches(ItemOption2 item, String id) {
                return item.getItemId().equals(id);
            }
        });
        this.selectComplaintType(selected);
        if (operationComplaintItemHelper != null) {
            operationComplaintItemHelper.populate(detail);
        }
    }

    /**
     * Nothing chosen in the spinner shows a toast and fails at once. Otherwise the section's own
     * validate() decides the result.
     */
    private boolean validateSelection() {
        if (spinnerComplaintType.getSelectedItemPosition() == -1) {
            String warning = getString(R.string.sr_details_operation_complaint_error_select_complaint_type);
            Toast.makeText(getActivity(), warning, Toast.LENGTH_SHORT).show();
            return false;
        }

        return operationComplaintItemHelper.validate();
    }

    /**
     * Builds a single detail from the request's type string, the chosen complaint type id and the
     * section's fields via saveTo. It wraps the detail in a one-item list and binds that list to
     * the wrapper.
     */
    private void saveComplaintDetail() {
        ItemOption2 type = (ItemOption2) spinnerComplaintType.getSelectedItem();

        FranchiseeComplaintDetail detail = new FranchiseeComplaintDetail();
        detail.setType(wrapper.getServiceRequestType().getType().getAsString());
        detail.setOperationComplaintType(type.getItemId());
        operationComplaintItemHelper.saveTo(detail);

        ArrayList<FranchiseeComplaintDetail> detailList = new ArrayList<>();
        detailList.add(detail);

        FranchiseOperationsComplaintList list = new FranchiseOperationsComplaintList();
        list.setOperationComplaintItemItems(detailList);
        helper.bindModel(wrapper, list);
    }

    /**
     * The list is null when the request has no complaint details yet; the form then keeps its
     * defaults.
     */
    private void loadExistingDetails() {
        FranchiseOperationsComplaintList list = wrapper.getServiceRequest().getOperationComplaintItemList();
        if (list != null) {
            applyComplaintDetails(list);
        }
    }

    /**
     * getActivity() is null once the fragment is detached, and then nothing is returned. Otherwise
     * the result intent carries the wrapper, and the activity finishes after any shared-element
     * transition.
     */
    private void finishWithResult() {
        Activity activity = getActivity();
        if (activity == null)
            return;

        Intent intent = ServiceRequests.putWrapper(new Intent(), wrapper);
        activity.setResult(Activity.RESULT_OK, intent);
        ActivityCompat.finishAfterTransition(activity);
    }

    @Override
    public void onComplete() {
        finishWithResult();
    }

    /*
     * ACTIONBAR HANDLING
     * --------------------------------------------------------------------------------------
     */

    @Override
    public boolean onNavigationClick(View view, NavigationMode navMode) {
        // The main navigation button acts as back, and the sub button opens the drawer. Any other
        // id is ignored, yet the click is still reported as handled.
        int id = view.getId();

        switch (id) {
            case R.id.btnMainNavigation:
                this.getActivity().onBackPressed();
                break;

            case R.id.btnSubNavigation:
                this.getNavigationHost().openDrawer();
                break;
        }

        return true;
    }
}
