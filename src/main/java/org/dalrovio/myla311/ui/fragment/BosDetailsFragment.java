/*
 * Manages a list of up to ten items for a service request, together with a details form, and
 * returns the updated request wrapper to the calling activity. onViewCreated reads the wrapper
 * from the arguments or the saved state and builds a step helper from it. The helper configures
 * the toolbar and title and creates the form section. Adding or editing an item opens
 * BosAddItemFragment in a host activity under one request code. The Result extra that comes back
 * (1, 2 or 3) adds, replaces or removes a row in the adapter. Done validates, writes the items and
 * form into the wrapper, sets the assignee and food-waste flag, and finishes with RESULT_OK.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.model.photo.FragmentStepExtended;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceRequestDetails;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.adapter.BosItemAdapter;
import org.dalrovio.myla311.ui.helper.FormSection;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.LinearListView;
import lib.support.ui.core.NavigationMode;

/**
 * Navigation-drawer fragment that asks for back presses (shouldRegisterBackPress returns true), so
 * onBackPressed can return the wrapper when no items were chosen.
 */
public class BosDetailsFragment extends NavigationDrawerFragment {

    /**
     * Cap checked in launchAddItem before the add screen opens. At 10 items a tap on add only
     * shows a toast, and the number 10 is also formatted into that message.
     */
    private static final int MAX_ALLOWED_ITEMS = 10;
    /**
     * Shared by both the add and the edit launches. onActivityResult tells them apart by the
     * Result extra, not by this code.
     */
    private static final int REQUEST_CODE_ADD_ITEM = 3003;
    // Views
    private
    Button btnDone;
    /**
     * The adapter's list is the one copy of the items. Validation, saving, the waste-type logic
     * and state saving all read it from here.
     */
    private
    BosItemAdapter adapterItems;

    // Helpers
    private
    RequestWrapper<ServiceRequest2> wrapper;
    /**
     * Built from the wrapper in onViewCreated. It applies the toolbar config, shows the step
     * title, creates the form section and receives the details on Done.
     */
    private
    FragmentStepExtended<ServiceRequest2> helper;
    /**
     * Form section rendered into the container view. It is shown and hidden together with the Done
     * button, validated on Done, and saved and restored with the instance state.
     */
    private
    FormSection detailsHelper;

    /**
     * Removes the row at the position sent back by the item screen, defaulting to -1 if the extra
     * is absent. Once the list is empty, Done and the form are hidden again.
     */
    private void handleItemRemoved(Intent data) {
        int position = data.getIntExtra("org.myla311.extras.ItemPosition", -1);
        adapterItems.removeItem(position);
        adapterItems.notifyDataSetChanged();
        if (StringUtils.isEmptyList(adapterItems.getItemWrappers())) {
            setDoneButtonVisibility(View.GONE);
        }
    }

    /**
     * Runs only on first creation. It seeds the list and form from details stored under the
     * BOSWrapper argument. A null argument leaves the list empty and the Done visibility as the
     * layout set it.
     */
    private void loadWrapperItems() {
        ServiceRequestDetails details = (ServiceRequestDetails) wrapper
                .getArgument("org.myla311.extras.BOSWrapper");
        if (details == null) {
            return;
        }
        ArrayList<org.dalrovio.myla311.model3.ServiceRequestDetails> items = details.getItemWrappers();
        adapterItems.setItemWrappers(items);
        adapterItems.notifyDataSetChanged();

        // Set the visibility according to empty/non-empty
        if (!StringUtils.isEmptyList(items)) {
            setDoneButtonVisibility(View.VISIBLE);
        }

        // Restore the state of detailsHelper
        detailsHelper.onSubmit(details);
    }

    /**
     * Recomputes the assignee and food-waste flag before the wrapper is packed, so the returned
     * wrapper carries them. The wrapper is changed even if the fragment is already detached and
     * nothing is returned.
     */
    private void saveResultAndFinish() {
        updateWasteTypeFromItems();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = ServiceRequests.putWrapper(new Intent(), wrapper);
        activity.setResult(Activity.RESULT_OK, data);
        // finishAfterTransition lets any exit transition play before the activity finishes.
        androidx.core.app.ActivityCompat.finishAfterTransition(activity);
    }

    /**
     * The codes match the Action values sent to the item screen: 1 means added, 2 means edited, 3
     * means removed. A missing extra (-1) or any other value is ignored.
     */
    private void handleActivityResultCode(Intent data) {
        int action = data.getIntExtra("org.myla311.extras.Result", -1);
        switch (action) {
            case 1:
                addItemFromResult(data);
                break;

            case 2:
                updateItemFromResult(data);
                break;

            case 3:
                handleItemRemoved(data);
                break;
        }
    }

    /**
     * Two guards come before launching: the count cap, then canAddItem, which checks the current
     * items against the wrapper. Each failing guard shows its own toast and returns.
     */
    private void launchAddItem() {
        if (adapterItems.getCount() >= MAX_ALLOWED_ITEMS) {
            String message = getString(R.string.sr_details_bos_error_max_items_allowed, MAX_ALLOWED_ITEMS);
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!BosAddItemFragment.canAddItem(adapterItems.getItemWrappers(), wrapper)) {
            Toast.makeText(getContext(), R.string.sr_details_bos_error_all_items_added, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putInt("org.myla311.extras.Action", 1);
        // The current list goes along so the item screen can see which items are already chosen.
        arguments.putSerializable("org.myla311.extras.BOSItems", adapterItems.getItemWrappers());
        ServiceRequests.putWrapper(arguments, wrapper);
        Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(getContext())
                .withFragmentClass(BosAddItemFragment.class)
                .withArguments(arguments)
                .build();
        startActivityForResult(intent, REQUEST_CODE_ADD_ITEM);
    }

    /**
     * The analytics event fires on every tap, even when validation fails. Saving must come before
     * finishing, because saveResultAndFinish packs the wrapper that saveItemsToWrapper has just
     * updated.
     */
    private void onDoneClicked() {
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);
        KeyboardUtils.hideKeyboard(btnDone);
        if (!validateItems()) {
            return;
        }
        saveItemsToWrapper();
        saveResultAndFinish();
    }

    /**
     * Sends action 2 with the item and its row index. The item screen sends the index back, so
     * updateItemFromResult replaces the same row.
     */
    private void editItem(org.dalrovio.myla311.model3.ServiceRequestDetails itemWrapper, int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("org.myla311.extras.Action", 2);
        arguments.putSerializable("org.myla311.extras.Item", itemWrapper);
        arguments.putInt("org.myla311.extras.ItemPosition", position);
        arguments.putSerializable("org.myla311.extras.BOSItems", adapterItems.getItemWrappers());
        ServiceRequests.putWrapper(arguments, wrapper);
        Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(getContext())
                .withFragmentClass(BosAddItemFragment.class)
                .withArguments(arguments)
                .build();
        startActivityForResult(intent, REQUEST_CODE_ADD_ITEM);
    }

    /**
     * Called only after recreation. The list key matches the one written in onSaveInstanceState,
     * and Done and the form are shown when the restored list is non-empty.
     */
    private void restoreItems(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        ArrayList<org.dalrovio.myla311.model3.ServiceRequestDetails> items = (ArrayList<org.dalrovio.myla311.model3.ServiceRequestDetails>) savedInstanceState
                .getSerializable("BOS_ITEM_WRAPPERS");

        adapterItems.setItemWrappers(items);
        adapterItems.notifyDataSetChanged();
        if (!StringUtils.isEmptyList(items)) {
            setDoneButtonVisibility(View.VISIBLE);
        }

        // Restore the child wrapper helper state
        detailsHelper.restoreState(savedInstanceState);
    }

    /**
     * Called from saveResultAndFinish, so it runs both on Done and on back with an empty list; an
     * empty list takes the final else branch. Example: items "Mattress" and "Food Waste" give
     * assignee "LSD" and flag "Y". "Mattress" alone copies the layer's assignee and gives flag
     * "N".
     */
    private void updateWasteTypeFromItems() {
        // Only these three request types touch the assignee and the first GIS layer's food-waste
        // flag; other types are left unchanged. The first entry of the GIS layer list must be an
        // AddressEntry, or the casts below fail.
        if (wrapper.getServiceRequestType().getType().equals(ServiceRequestType.BULKY_ITEMS) ||
                wrapper.getServiceRequestType().getType().equals(ServiceRequestType.ILLEGAL_DUMPING) ||
                wrapper.getServiceRequestType().getType().equals(ServiceRequestType.HOMELESS_ENCAMPMENT)) {
            // Bulky Item
            if (!adapterItems.isEmpty()) {
                // Any single item with the id "Food Waste" is enough to route the request to "LSD"
                // and set the food-waste flag to "Y".
                boolean hasWaste = false;
                // The loop does not stop at the first match. Any number of matching items gives
                // the same result as one.
                for (org.dalrovio.myla311.model3.ServiceRequestDetails item : adapterItems.getItemWrappers()) {
                    if (item.getItemType().getItemId().equals("Food Waste")) {
                        hasWaste = true;
                    }
                }
                if (hasWaste) {
                    wrapper.getServiceRequest().setAssignTo("LSD");
                    ((AddressEntry) wrapper.getServiceRequest().getGisLayerList().getGisLayers().get(0)).setFoodWaste("Y");
                } else {
                    // Without food waste, the first GIS layer's assignee becomes the request's
                    // assignee and the food-waste flag is set to "N".
                    String answer = ((AddressEntry) wrapper.getServiceRequest().getGisLayerList().getGisLayers().get(0)).getAssignTo();
                    wrapper.getServiceRequest().setAssignTo(answer);
                    ((AddressEntry) wrapper.getServiceRequest().getGisLayerList().getGisLayers().get(0)).setFoodWaste("N");
                }
            } else {
                String answer = ((AddressEntry) wrapper.getServiceRequest().getGisLayerList().getGisLayers().get(0)).getAssignTo();
                wrapper.getServiceRequest().setAssignTo(answer);
                ((AddressEntry) wrapper.getServiceRequest().getGisLayerList().getGisLayers().get(0)).setFoodWaste("N");
            }
        }
    }

    /**
     * Keeps the Done button and the form section in the same visibility state. It needs btnDone
     * and detailsHelper to be assigned first.
     */
    private void setDoneButtonVisibility(int visibility) {
        btnDone.setVisibility(visibility);
        detailsHelper.setVisibility(visibility);
    }

    /**
     * Replaces the row at the returned position with the edited item; the position defaults to -1
     * when the extra is missing.
     */
    private void updateItemFromResult(Intent data) {
        org.dalrovio.myla311.model3.ServiceRequestDetails item = (org.dalrovio.myla311.model3.ServiceRequestDetails) data.getSerializableExtra("org.myla311.extras.Item");
        int position = data.getIntExtra("org.myla311.extras.ItemPosition", -1);
        adapterItems.replaceItem(item, position);
        adapterItems.notifyDataSetChanged();
    }

    /**
     * An empty list fails with a toast before the form is checked. Otherwise the form section's
     * own validation decides the result.
     */
    private boolean validateItems() {
        // Check for 0 item added
        if (adapterItems.getCount() == 0) {
            Toast.makeText(getContext(), R.string.sr_details_bos_error_select_item, Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return detailsHelper.validate();
    }

    /**
     * Builds a fresh details object holding the adapter's list and passes it to the form section.
     * The step helper then records it on the wrapper, so the wrapper reflects only the latest
     * Done.
     */
    private void saveItemsToWrapper() {
        ServiceRequestDetails details = new ServiceRequestDetails();
        details.setItemWrappers(adapterItems.getItemWrappers());
        detailsHelper.readFromModel(details);
        helper.onDetailsChanged(wrapper, details);
    }

    /**
     * Appends the new item and always shows Done and the form, since the list now has at least one
     * entry.
     */
    private void addItemFromResult(Intent data) {
        org.dalrovio.myla311.model3.ServiceRequestDetails item = (org.dalrovio.myla311.model3.ServiceRequestDetails) data.getSerializableExtra("org.myla311.extras.Item");
        adapterItems.addItem(item);
        adapterItems.notifyDataSetChanged();
        setDoneButtonVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves the list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_ADD_ITEM:
                handleActivityResultCode(data);
                break;
        }
    }

    /**
     * With no items, back reports the step through onStepEntered and returns the wrapper as
     * RESULT_OK, consuming the press. With items, the parent's back handling applies.
     */
    @Override
    public boolean onBackPressed() {
        if (StringUtils.isEmptyList(adapterItems.getItemWrappers())) {
            helper.onStepEntered(wrapper);
            saveResultAndFinish();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bos_details, container, false);
    }

    /**
     * The main button routes through the activity's back handling, which reaches onBackPressed
     * here. The sub button opens the drawer. Every click is reported as handled.
     */
    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
        }
        return true;
    }

    @Override
    public boolean shouldRegisterBackPress() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen name formatted with the request type's name, so wrapper must already be
        // set by onViewCreated.
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_bos_details, wrapper.getServiceRequestType().getServiceRequestName()), getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the key that restoreItems reads. The form section saves its own state into
        // the same bundle.
        outState.putSerializable("BOS_ITEM_WRAPPERS", adapterItems.getItemWrappers());
        // Save state of the child frag form wrapper
        detailsHelper.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Toolbar
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        // The helper is derived from the wrapper, so the wrapper must be read first.
        helper = ServiceRequests.createBosHelper(wrapper);
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        helper.applyConfig(wrapper, this);
        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility (View.VISIBLE);
        // Opens the popular city services screen with an empty keyword, in a new task that clears
        // activities above it.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle searchArgs = new Bundle();
                searchArgs.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(searchArgs)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        TextView tvTitle = view.findViewById(R.id.textDetailsTitle);
        helper.showStepTitle(wrapper, tvTitle);
        View addItem = view.findViewById(R.id.btnAddItem);
        addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchAddItem();
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_add_item_button", null);
            }
        });
        LinearListView list = view.findViewById(R.id.listItems);
        // The adapter is created before items are loaded or restored, because both paths write
        // into it.
        adapterItems = new BosItemAdapter(getContext());
        list.setAdapter(adapterItems);
        list.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_list_item_selected", null);
                org.dalrovio.myla311.model3.ServiceRequestDetails itemWrapper = adapterItems.getItem(position);
                editItem(itemWrapper, position);
            }
        });

        // The form section and btnDone are set up before the load or restore step, since both
        // paths call setDoneButtonVisibility and the form section.
        ViewGroup detailsContainer = view.findViewById(R.id.container);
        // Create the form helper for the request details
        detailsHelper = helper.createStepFragment(this, wrapper);
        // Inflate its views into the container
        detailsHelper.render(getActivity().getLayoutInflater(), detailsContainer);
        // Done button
        btnDone = (Button) view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });
        // A null bundle means first creation, so the items come from the arguments; otherwise the
        // saved list and form state take precedence.
        if (savedInstanceState == null) {
            loadWrapperItems();
        } else {
            restoreItems(savedInstanceState);
        }
    }
}
