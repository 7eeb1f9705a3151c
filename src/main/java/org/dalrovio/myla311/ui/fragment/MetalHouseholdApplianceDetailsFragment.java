/*
 * Collects the details of a metal household appliance pickup: an appliance type from a lookup
 * list, a quantity from 1 to 100 and an optional account number. It then stores them as a
 * single-item list in the request wrapper and returns that wrapper to the calling activity. The
 * wrapper comes from the arguments or saved state. The shared helper configures the toolbar and
 * binds the model. A list already in the request prefills the form on first creation. After
 * recreation, saved spinner positions are applied in onViewStateRestored instead.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.dao.HouseholdApplianceTypeDao;
import org.dalrovio.myla311.model2.LookupItem;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FragmentStepExtended;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.HouseholdItem;
import org.dalrovio.myla311.complaints.MetalHouseholdApplianceItems;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class MetalHouseholdApplianceDetailsFragment extends NavigationDrawerFragment
{
    /**
     * Sets the size of the quantity list, whose position p holds the quantity p+1.
     */
    private static final int MAX_ITEM_QUANTITY = 100;

    private EditText editAccountNumber;
    /**
     * Created from the wrapper in onViewCreated and used both to configure the screen and to bind
     * the submitted items back into the wrapper.
     */
    private FragmentStepExtended<ServiceRequest2> helper;
    private RequestWrapper<ServiceRequest2> wrapper;

    private SpinnerTextView spinnerMetalHouseholdApp;
    private SpinnerTextView spinnerQuantity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_fr_metal_household_app_details, container, false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_fr_metal_house_hold_appliances_details), getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle state)
    {
        super.onSaveInstanceState(state);

        // Positions are saved, with -1 meaning nothing was selected; onViewStateRestored reads
        // these keys.
        state.putInt("APP_TYPE_POSITION", spinnerMetalHouseholdApp.getSelectedItemPosition());
        state.putInt("QUANTITY_POSITION", spinnerQuantity.getSelectedItemPosition());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The wrapper is needed before the helper can be created.
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);

        helper = ServiceRequests.createBosHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);

        helper.applyConfig(wrapper, this);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        // Opens the popular city services screen with an empty keyword.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");

                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(bundle)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();

                // With CLEAR_TOP, an existing instance of the target activity in the task is
                // brought forward and the activities above it are removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        editAccountNumber = (EditText) view.findViewById(R.id.editAccountNumber);
        spinnerMetalHouseholdApp = (SpinnerTextView) view.findViewById(R.id.spinnerMetalHouseholdApp);
        spinnerMetalHouseholdApp.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                // Changing the appliance type clears any previously chosen quantity.
                resetQuantitySpinner();
            }
        });
        spinnerQuantity = (SpinnerTextView) view.findViewById(R.id.spinnerQuantity);

        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitIfValid();
            }
        });

        // Adapters must hold data before loadExistingDetails or onViewStateRestored select entries
        // in them.
        setupSpinnerAdapters();

        // The model prefills the form only when there is no saved state to restore.
        if (savedInstanceState == null)
            loadExistingDetails();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState == null)
            return;

        int appTypePosition = savedInstanceState.getInt("APP_TYPE_POSITION", -1);
        // Without a saved type, the quantity is left unrestored as well.
        if (appTypePosition == -1)
            return;
        spinnerMetalHouseholdApp.setSelectedItemPosition(appTypePosition);

        // The reset has to come before the quantity position is reapplied, or it would wipe it.
        resetQuantitySpinner();

        int quantityPosition = savedInstanceState.getInt("QUANTITY_POSITION", -1);
        // A saved -1 leaves the quantity empty, which validation then rejects.
        spinnerQuantity.setSelectedItemPosition(quantityPosition);
    }

    private void resetQuantitySpinner()
    {
        spinnerQuantity.resetSelection();
        spinnerQuantity.setTitle(R.string.sr_details_bos_commercial_spinner_text_select_quantity);
        spinnerQuantity.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode item)
    {
        // Back for the main navigation button and the drawer for the sub-navigation button; every
        // click is reported as handled.
        int viewId = view.getId();

        if (viewId == R.id.btnMainNavigation)
        {
            Activity activity = getActivity();
            activity.onBackPressed();
        }
        else if (viewId == R.id.btnSubNavigation)
            getNavigationHost().openDrawer();

        return true;
    }

    private void loadExistingDetails()
    {
        // The cast assumes an appliance request; a null list means a new request with nothing to
        // prefill.
        MetalHouseholdRequest serviceRequest = (MetalHouseholdRequest)wrapper.getServiceRequest();
        MetalHouseholdApplianceItems items = serviceRequest.getFrMetalHouseholdAppsItemList();
        if (items == null)
            return;
        populateFromDetails(items);
    }

    private void populateFromDetails(MetalHouseholdApplianceItems items)
    {
        List<HouseholdItem> detailsList = items.getFrMetalHouseholdApp();
        // Only the first entry is used, matching the single entry submitDetails writes; an empty
        // list would make get(0) throw.
        HouseholdItem householdItem = detailsList.get(0);

        String accountNumber = householdItem.getConstituentAccountNum();
        if (!StringUtils.isBlank(accountNumber))
            editAccountNumber.setText(accountNumber);

        populateMetalType(householdItem);
        populateQuantity(householdItem);
    }

    private void populateQuantity(HouseholdItem householdItem)
    {
        String quantity = householdItem.getHouseHoldItemCount();
        // The count text is parsed to an Integer so it can equal a spinner value; for example "7"
        // selects position 6. Non-numeric text makes parseInt throw.
        spinnerQuantity.selectMatchingItem(Integer.parseInt(quantity), new ItemMatcher<Integer, Integer>() {
            @Override
            public boolean matches(Integer value1, Integer value2)
            {
                return value1.equals(value2);
            }
        });
        spinnerQuantity.setVisibility(View.VISIBLE);
    }

    private void populateMetalType(HouseholdItem householdItem)
    {
        // Matches the stored type string against each lookup item's id.
        spinnerMetalHouseholdApp.selectMatchingItem(householdItem.getHouseholdItem(), new ItemMatcher<LookupItem, String>() {
            @Override
            public boolean matches(LookupItem value1, String value2)
            {
                return value1.getItemId().equals(value2);
            }
        });
    }

    private void setupSpinnerAdapters()
    {
        HouseholdApplianceTypeDao typeDao = new HouseholdApplianceTypeDao();
        List<LookupItem> types = typeDao.findAll();

        ArrayAdapter<LookupItem> typeAdapter =
                new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, types);
        spinnerMetalHouseholdApp.setAdapter(typeAdapter);

        Integer[] integers = new Integer[MAX_ITEM_QUANTITY];
        // Index i holds i+1, giving 1 at index 0 and 100 at index 99.
        for (int i = 0; i < MAX_ITEM_QUANTITY; ++i)
            integers[i] = i+1;
        ArrayAdapter<Integer> quantityAdapter =
                new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, integers);
        spinnerQuantity.setAdapter(quantityAdapter);
    }

    private void submitIfValid()
    {
        // Logged before validation, so rejected submissions are counted too.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(),"sr_contact_info_done",null);
        if (!validateSelections())
            return;

        // The model is bound into the wrapper before finishWithResult copies the wrapper into the
        // result intent.
        submitDetails();
        finishWithResult();
    }

    private boolean validateSelections()
    {
        if (spinnerMetalHouseholdApp.getSelectedItemPosition() == -1)
        {
            String error = getString(R.string.sr_details_bos_commercial_error_select_metal_household_app_type);
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (spinnerQuantity.getSelectedItemPosition() == -1)
        {
            String error = getString(R.string.sr_details_bos_commercial_error_select_quantity);
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void submitDetails()
    {
        // The casts follow the adapter element types; validation has ruled out the -1 positions.
        LookupItem item = (LookupItem)spinnerMetalHouseholdApp.getSelectedItem();
        Integer quantity = (Integer)spinnerQuantity.getSelectedItem();
        String accountNumber = editAccountNumber.getText().toString().trim();
        String serviceRequestType = wrapper.getServiceRequestType().getType().getAsString();

        HouseholdItem householdItem = new HouseholdItem();
        householdItem.setHouseholdItem(item.getItemId());
        // The quantity is stored as its decimal text, for example 12 as "12".
        householdItem.setHouseHoldItemCount(quantity.toString());
        householdItem.setType(serviceRequestType);
        // The account number is trimmed first, and a blank one is not stored.
        if (!StringUtils.isBlank(accountNumber))
            householdItem.setConstituentAccountNum(accountNumber);

        ArrayList<HouseholdItem> items = new ArrayList<HouseholdItem>();
        items.add(householdItem);

        MetalHouseholdApplianceItems applianceItems = new MetalHouseholdApplianceItems();
        // The container always carries exactly one appliance entry.
        applianceItems.setFrMetalHouseholdApp(items);

        helper.bindModel(wrapper, applianceItems);
    }

    private void finishWithResult()
    {
        Activity activity = getActivity();
        // When the fragment is detached there is no activity, and the method returns without
        // setting a result.
        if (activity == null)
            return;

        // Prepare result
        Intent result = ServiceRequests.putWrapper(new Intent(), wrapper);
        activity.setResult(Activity.RESULT_OK, result);

        // Finishes with RESULT_OK, letting any shared-element exit transition play first.
        ActivityCompat.finishAfterTransition(activity);
    }
}
