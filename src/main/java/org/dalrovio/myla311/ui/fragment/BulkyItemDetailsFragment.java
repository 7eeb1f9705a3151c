/*
 * Collects the details of a bulky-item pickup request: an item type from a lookup list, a quantity
 * from 1 to 100 and an optional account number. It then stores them as a single-item container in
 * the request wrapper and returns that wrapper to the calling activity. The wrapper arrives
 * through the fragment's arguments or saved state. The shared helper applies toolbar configuration
 * and binds the model. On first creation, any container already in the request is used to prefill
 * the form. On recreation, spinner positions saved in onSaveInstanceState are restored in
 * onViewStateRestored instead.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import org.dalrovio.myla311.dao.BulkyItemTypeDao;
import org.dalrovio.myla311.model2.ReferenceItem;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FragmentStepExtended;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.BulkyItem;
import org.dalrovio.myla311.complaints.BulkyItemContainer;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.SpinnerTextView;

public class BulkyItemDetailsFragment extends NavigationDrawerFragment
{
    /**
     * Sets the size of the quantity list: the spinner offers 1 through this value, so position p
     * holds the quantity p+1.
     */
    private static final int MAX_ITEM_QUANTITY = 100;

    private EditText editAccountNumber;
    /**
     * Built from the wrapper in onViewCreated and used twice: to configure the screen and, on
     * submit, to bind the new container into the wrapper.
     */
    private FragmentStepExtended<ServiceRequest2> helper;
    private RequestWrapper<ServiceRequest2> wrapper;

    private SpinnerTextView spinnerBulkyItems;
    private SpinnerTextView spinnerQuantity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_fr_bulky_item_details, container, false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_fr_bulky_item_details), getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle state)
    {
        super.onSaveInstanceState(state);

        // Positions are saved rather than values, and -1 stands for no selection;
        // onViewStateRestored reads both keys back.
        state.putInt("ITEM_TYPE_POSITION", spinnerBulkyItems.getSelectedItemPosition());
        state.putInt("QUANTITY_POSITION", spinnerQuantity.getSelectedItemPosition());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The wrapper must be read before the helper is created, since the helper is built from
        // it.
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);

        helper = ServiceRequests.createBosHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);

        helper.applyConfig(wrapper, this);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        // The search button opens the popular city services screen with an empty keyword instead
        // of running a search from here.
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

                // CLEAR_TOP means that if that activity is already in the task, the activities
                // above it are removed rather than another copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        editAccountNumber = (EditText) view.findViewById(R.id.editAccountNumber);

        spinnerBulkyItems = (SpinnerTextView) view.findViewById(R.id.spinnerBulkyItems);
        spinnerBulkyItems.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard from the account number field once the finger lifts, so it
                // does not cover the item list.
                if (event.getAction() == MotionEvent.ACTION_UP)
                    KeyboardUtils.hideKeyboard(editAccountNumber);
                // Returning false leaves the touch unconsumed, so the spinner still opens its
                // list.
                return false;
            }
        });
        spinnerBulkyItems.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, int position) {
                // A quantity picked for one item type should not carry over to another, so
                // choosing any type clears the quantity.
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

        // Adapters must be set before loadExistingDetails below and before onViewStateRestored,
        // which runs after this method. Both select entries that only exist once the adapters hold
        // data.
        setupSpinnerAdapters();

        // Prefilling from the model happens only on first creation; after recreation the saved
        // spinner positions take precedence.
        if (savedInstanceState == null)
            loadExistingDetails();
    }

    private void setupSpinnerAdapters()
    {
        BulkyItemTypeDao dao = new BulkyItemTypeDao();
        List<ReferenceItem> items = dao.findAll();

        ArrayAdapter<ReferenceItem> itemsAdapter =
                new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, items);
        spinnerBulkyItems.setAdapter(itemsAdapter);

        // Filled with 1..MAX_ITEM_QUANTITY; for example index 0 holds 1 and index 99 holds 100.
        Integer[] integers = new Integer[MAX_ITEM_QUANTITY];
        for (int i = 0; i < MAX_ITEM_QUANTITY; ++i)
            integers[i] = i+1;
        ArrayAdapter<Integer> quantityAdapter =
                new ArrayAdapter<>(getActivity(), R.layout.list_item_dialog_default, R.id.textView, integers);
        spinnerQuantity.setAdapter(quantityAdapter);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState == null)
            return;

        int itemTypePosition = savedInstanceState.getInt("ITEM_TYPE_POSITION", -1);
        // No saved item type means nothing was chosen, so the quantity position is not restored
        // either.
        if (itemTypePosition == -1)
            return;
        spinnerBulkyItems.setSelectedItemPosition(itemTypePosition);

        // The reset must come before the quantity is restored. Otherwise it would clear the
        // quantity just set back.
        resetQuantitySpinner();

        int quantityPosition = savedInstanceState.getInt("QUANTITY_POSITION", -1);
        // A saved -1 leaves the quantity unselected, which validation reports as missing.
        spinnerQuantity.setSelectedItemPosition(quantityPosition);
    }

    private void resetQuantitySpinner()
    {
        // Clears the quantity and shows the prompt title again, keeping the spinner visible so a
        // new quantity can be chosen.
        spinnerQuantity.resetSelection();
        spinnerQuantity.setTitle(R.string.sr_details_bos_commercial_spinner_text_select_quantity);
        spinnerQuantity.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode item)
    {
        int viewId = view.getId();

        // The main navigation button acts as back and the sub-navigation button opens the drawer.
        // The method returns true for every view, so the click always counts as handled.
        if (viewId == R.id.btnMainNavigation)
        {
            Activity activity = getActivity();
            activity.onBackPressed();
        }
        else if (viewId == R.id.btnSubNavigation)
            getNavigationHost().openDrawer();
        return true;
    }

    private void submitIfValid()
    {
        // The event fires before validation, so it is logged even when the form is rejected.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(),"sr_contact_info_done",null);
        if (!validateSelections())
            return;

        // The model is bound before finishWithResult puts the wrapper into the result intent.
        submitDetails();
        finishWithResult();
    }

    private boolean validateSelections()
    {
        if (spinnerBulkyItems.getSelectedItemPosition() == -1)
        {
            String error = getString(R.string.sr_details_bos_commercial_error_select_bulky_item_type);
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
        // These casts depend on the adapter element types set in setupSpinnerAdapters. Validation
        // has already ensured both positions are not -1.
        ReferenceItem item = (ReferenceItem)spinnerBulkyItems.getSelectedItem();
        Integer quantity = (Integer)spinnerQuantity.getSelectedItem();
        String accountNumber = editAccountNumber.getText().toString().trim();
        String serviceRequestType = wrapper.getServiceRequestType().getType().getAsString();

        BulkyItem bulkyItem = new BulkyItem();
        bulkyItem.setBulkyItemType(item.getItemId());
        // The count is stored as text; for example position 4 yields the Integer 5, stored as "5".
        bulkyItem.setBulkyItemCount(quantity.toString());
        bulkyItem.setType(serviceRequestType);
        // A blank or whitespace-only account number leaves the field unset instead of storing an
        // empty value.
        if (!StringUtils.isBlank(accountNumber))
            bulkyItem.setConstituentAccountNum(accountNumber);

        // The form edits exactly one item, so the container always holds a one-element list.
        ArrayList<BulkyItem> items = new ArrayList<BulkyItem>();
        items.add(bulkyItem);

        BulkyItemContainer container = new BulkyItemContainer();
        container.setFrBulkyItems(items);

        helper.bindModel(wrapper, container);
    }

    private void loadExistingDetails()
    {
        // The cast assumes the wrapper holds a bulky item request; a null container means there is
        // nothing to prefill.
        BulkyItemRequest serviceRequest = (BulkyItemRequest) wrapper.getServiceRequest();
        BulkyItemContainer bulkyItemContainer = serviceRequest.getFrBulkyItemList();
        if (bulkyItemContainer == null)
            return;

        populateFromResponse(bulkyItemContainer);
    }

    private void populateFromResponse(BulkyItemContainer bulkyItemContainer)
    {
        List<BulkyItem> bulkyItemList = bulkyItemContainer.getFrBulkyItems();
        // Only the first item is read, matching the single item that submitDetails writes. An
        // empty list would make get(0) throw.
        BulkyItem bulkyItem = bulkyItemList.get(0);

        String accountNumber = bulkyItem.getConstituentAccountNum();
        if (!StringUtils.isBlank(accountNumber))
            editAccountNumber.setText(accountNumber);

        populateBulkyItemType(bulkyItem);
        populateQuantity(bulkyItem);
    }

    private void populateBulkyItemType(BulkyItem bulkyItem)
    {
        // Selects the type whose item id equals the stored id string.
        spinnerBulkyItems.selectMatchingItem(bulkyItem.getBulkyItemType(), new ItemMatcher<ReferenceItem, String>() {
            @Override
            public boolean matches(ReferenceItem value1, String value2)
            {
                return value1.getItemId().equals(value2);
            }
        });
    }

    private void populateQuantity(BulkyItem bulkyItem)
    {
        String quantity = bulkyItem.getBulkyItemCount();
        // The stored count string is parsed back to an Integer to match the spinner's values. Text
        // that is not a decimal integer makes parseInt throw NumberFormatException.
        spinnerQuantity.selectMatchingItem(Integer.parseInt(quantity), new ItemMatcher<Integer, Integer>() {
            @Override
            public boolean matches(Integer value1, Integer value2)
            {
                return value1.equals(value2);
            }
        });
        spinnerQuantity.setVisibility(View.VISIBLE);
    }

    private void finishWithResult()
    {
        Activity activity = getActivity();
        // A detached fragment has no activity, so no result is set and nothing finishes.
        if (activity == null)
            return;

        // Prepare result
        Intent result = ServiceRequests.putWrapper(new Intent(), wrapper);

        activity.setResult(Activity.RESULT_OK, result);
        // Returns RESULT_OK with the updated wrapper, then finishes, letting any shared-element
        // exit transition run first.
        ActivityCompat.finishAfterTransition(activity);
    }
}
