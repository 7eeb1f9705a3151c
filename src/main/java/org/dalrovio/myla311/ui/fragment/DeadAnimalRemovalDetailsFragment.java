/*
 * Lets the user build a list of dead-animal items for a service request, stopping new additions
 * once the list holds ten. Each item is added or edited in DeadAnimalAddItemFragment, which runs
 * in a separate host activity and returns through onActivityResult. The fragment keeps two
 * parallel copies of the list, the deadAnimalRemovalItems field and the adapter's items, and every
 * add, replace or remove changes both at the same index. On first creation the items come from the
 * request inside the wrapper; after recreation they come from the saved-instance bundle. Done
 * binds the list into the wrapper through the helper and returns the wrapper to the calling
 * activity as RESULT_OK.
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.DeadAnimalRemovalRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.DeadAnimalRemovalItem;
import org.dalrovio.myla311.complaints.DeadAnimalRemovalList;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.adapter.DeadAnimalRemovalAdapter;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.widget.LinearListView;

public class DeadAnimalRemovalDetailsFragment extends com.welmelio.android.support.app.NavigationDrawerFragment implements View.OnClickListener {

    /**
     * Request codes that tell onActivityResult whether a result comes from the add flow or from
     * the edit/delete flow.
     */
    private final int ADD_DEAD_ANIMAL_ITEM = 5001;
    private final int UPDATE_OR_DELETE_DEAD_ANIMAL_ITEM = 5002;

    /**
     * Adding is refused when the list size equals this value, checked in onClick before the add
     * screen opens.
     */
    private static final int MAX_ALLOWED_ITEMS = 10;

    /**
     * Built from the wrapper in onViewCreated; resets the request on an empty back press and binds
     * the finished list into the model on Done.
     */
    private FormFieldPresenter<ServiceRequest2> helper;

    /**
     * Set in onViewCreated from the arguments or saved state, handed to each child screen, and put
     * into the result intent when this screen finishes.
     */
    private RequestWrapper<ServiceRequest2> wrapper;

    private DeadAnimalRemovalAdapter deadAnimalItemsAdapter;
    /**
     * Mirrors the adapter's items index for index, because positions from the list view are used
     * to change both lists.
     */
    private ArrayList<DeadAnimalRemovalItem> deadAnimalRemovalItems;
    /**
     * Shown only while the list holds at least one item, so an empty list cannot be submitted with
     * Done.
     */
    private Button btnDone;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Cancelled child screens change nothing; only RESULT_OK results are read below.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case ADD_DEAD_ANIMAL_ITEM: {
                // The add screen returns the new item under the Item extra; a missing item adds
                // nothing.
                DeadAnimalRemovalItem item = (DeadAnimalRemovalItem)data.getSerializableExtra("org.myla311.extras.Item");
                if (item == null) {
                    break;
                }

                addDeadAnimalItem(item);
                break;
            }

            case UPDATE_OR_DELETE_DEAD_ANIMAL_ITEM: {

                // Result 2 means replace and 3 means delete; any other value, including the -1
                // default, leaves the list unchanged. A missing position also defaults to -1,
                // which both helpers treat as a no-op.
                int actionResult = data.getIntExtra("org.myla311.extras.Result", -1);

                int position = data.getIntExtra("org.myla311.extras.ItemPosition", -1);

                if (actionResult == 2) {

                    DeadAnimalRemovalItem item = (DeadAnimalRemovalItem)data.getSerializableExtra("org.myla311.extras.Item");
                    replaceDeadAnimalItem(position, item);
                }
                else if (actionResult == 3) {
                    removeDeadAnimalItem(position);
                }

                break;
            }

            default:
                // Request codes not issued by this fragment go to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dead_animal_removal_details, container, false);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {

        // Backing out of an empty list resets the request through the helper and still returns the
        // wrapper as RESULT_OK; with items present, the superclass handles back and no result is
        // set here.
        if (deadAnimalItemsAdapter.isEmpty()) {
            helper.onReset(wrapper);
            returnResultAndFinish();
            return true;
        }
        else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_dead_animal_removal_details), getActivity());
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the field copy so onViewStateRestored can rebuild both lists after recreation.
        outState.putSerializable("DEAD_ANIMAL_WRAPPER_ITEM_LIST", (ArrayList<DeadAnimalRemovalItem>)deadAnimalRemovalItems);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the saved state after recreation, otherwise the fragment arguments.
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);

        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);

        helper.applyConfig(wrapper, this);

        final ImageButton searchButton = view.findViewById(R.id.btnSearch);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                final Bundle bundle = new Bundle();
                // Opens the popular city services screen with an empty keyword, clearing
                // activities above it in a new task.
                bundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");

                final Intent serviceDirectoryIntent = new AuxNavigationDrawerActivity.IntentBuilder() //
                        .withContext(getContext()) //
                        .withArguments(bundle) //
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES) //
                        .build();
                serviceDirectoryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(serviceDirectoryIntent);
            }
        });

        // Starts empty and is filled either by loadSavedItems on a fresh start or by
        // onViewStateRestored, which runs after this method, on recreation.
        deadAnimalRemovalItems = new ArrayList<DeadAnimalRemovalItem>();

        final Button addDeadAnimalButton = view.findViewById(R.id.btnProvideDeadAnimalDetails);
        addDeadAnimalButton.setOnClickListener(this);

        btnDone = (Button)view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);

        final LinearListView linearListView = view.findViewById(R.id.listDeadAnimalDetails);

        linearListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(final LinearListView parent, final View view, final int position, final long id) {

               // Opens the tapped item for editing; the position is sent along so the result can
               // name the same index.
               openItemForEdit(position);

                // Fire Analytics event
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_list_item_selected", null);

            }
        });

        deadAnimalItemsAdapter = new DeadAnimalRemovalAdapter(getActivity());
        // The adapter starts empty and is filled by the same two paths as the field.
        deadAnimalItemsAdapter.setItems(new ArrayList<DeadAnimalRemovalItem>());

        linearListView.setAdapter(deadAnimalItemsAdapter);

        // Loading from the request only on a fresh start keeps recreated screens from adding the
        // request's items on top of the restored ones.
        if (savedInstanceState == null) {
            loadSavedItems();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState == null) {
            return;
        }

        // Restores the list saved in onSaveInstanceState into the field and the adapter, then sets
        // Done's visibility from the result.
        final List<DeadAnimalRemovalItem> deadAnimalRemovalItemList = (List<DeadAnimalRemovalItem>) savedInstanceState.getSerializable("DEAD_ANIMAL_WRAPPER_ITEM_LIST");
        if (deadAnimalRemovalItemList != null) {
            deadAnimalRemovalItems.addAll(deadAnimalRemovalItemList);
        }

        deadAnimalItemsAdapter.setItems(deadAnimalRemovalItemList);
        deadAnimalItemsAdapter.notifyDataSetChanged();

        if (!deadAnimalItemsAdapter.isEmpty()) {
            btnDone.setVisibility(View.VISIBLE);
        }
        else {
            btnDone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnProvideDeadAnimalDetails: {

                // Fire Analytics event
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_provide_dead_animal_button", null);

                // With ten items a toast is shown and the add screen is not opened.
                if (deadAnimalRemovalItems.size() == MAX_ALLOWED_ITEMS) {
                    Toast.makeText(getContext(), R.string.sr_details_dead_animal_removal_error_meet_dead_animal_item_limit, Toast.LENGTH_SHORT).show();
                    return;
                }

                final Bundle fragmentArgs = new Bundle();
                // Action 1 marks an add; the current list and the wrapper travel with it.
                fragmentArgs.putInt("org.myla311.extras.Action", 1);
                fragmentArgs.putSerializable("org.myla311.extras.Items", deadAnimalRemovalItems);

                ServiceRequests.putWrapper(fragmentArgs, wrapper);

                final Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider() //
                        .withContext(getContext()) //
                        .withFragmentClass(DeadAnimalAddItemFragment.class) //
                        .withArguments(fragmentArgs) //
                        .build();
                // The new item comes back in onActivityResult under ADD_DEAD_ANIMAL_ITEM.
                startActivityForResult(intent, ADD_DEAD_ANIMAL_ITEM);
            }
            break;

            case R.id.btnDone: {

                // Fire Analytics event
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);

                submitItems();
            }
            break;
        }
    }

    @Override
    public boolean onNavigationClick(View view, lib.support.ui.core.NavigationMode navigationMode) {

        switch (view.getId()) {
            case R.id.btnMainNavigation: {
                // The main navigation button goes to the activity's back handling and the sub
                // navigation button opens the drawer; the click is always reported as handled.
                getActivity().onBackPressed();
            }
            break;

            case R.id.btnSubNavigation: {
                getNavigationHost().openDrawer();
            }
            break;
        }

        return true;
    }

    private void openItemForEdit(int position) {

        final Bundle fragmentArgs = new Bundle();
        // Action 2 marks an edit of the given item; the position is returned with the result so
        // the right index is replaced or removed.
        fragmentArgs.putInt("org.myla311.extras.Action", 2);
        fragmentArgs.putSerializable("org.myla311.extras.Item", deadAnimalItemsAdapter.getItem(position));
        fragmentArgs.putInt("org.myla311.extras.ItemPosition", position);
        fragmentArgs.putSerializable("org.myla311.extras.Items", deadAnimalRemovalItems);

        ServiceRequests.putWrapper(fragmentArgs, wrapper);

        final Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider() //
                .withContext(getContext()) //
                .withFragmentClass(DeadAnimalAddItemFragment.class) //
                .withArguments(fragmentArgs) //
                .build();
        startActivityForResult(intent, UPDATE_OR_DELETE_DEAD_ANIMAL_ITEM);
    }

    @Override
    public boolean shouldRegisterBackPress() {
        return true;
    }

    private void loadSavedItems() {

        // The cast assumes the wrapper holds a DeadAnimalRemovalRequest. A missing list or item
        // list returns early, leaving both copies empty.
        final DeadAnimalRemovalRequest request = (DeadAnimalRemovalRequest) wrapper.getServiceRequest();

        final DeadAnimalRemovalList deadAnimalRemovalList = request.getDeadAnimalRemovalItemList();
        if (deadAnimalRemovalList == null) {
            return;
        }

        final List<DeadAnimalRemovalItem> list = deadAnimalRemovalList.getDeadAnimalRemovalItems();
        if (list == null) {
            return;
        }

        // The field gets its own copy, while the adapter is given the request's list itself.
        deadAnimalRemovalItems.addAll(list);

        deadAnimalItemsAdapter.setItems(list);
        deadAnimalItemsAdapter.notifyDataSetChanged();

        if (!deadAnimalItemsAdapter.isEmpty()) {
            btnDone.setVisibility(View.VISIBLE);
        }
        else {
            btnDone.setVisibility(View.GONE);
        }
    }

    private void submitItems() {

        // Saving first makes the returned wrapper carry the current list.
        saveDeadAnimalItems();

        returnResultAndFinish();
    }

    private void saveDeadAnimalItems() {

        final DeadAnimalRemovalList deadAnimalRemovalList = new DeadAnimalRemovalList();
        // The field itself, not a copy, becomes the request's item list.
        deadAnimalRemovalList.setDeadAnimalRemovalItems(deadAnimalRemovalItems);

        helper.bindModel(wrapper, deadAnimalRemovalList);
    }

    private void returnResultAndFinish() {

        final Activity activity = getActivity();
        // A fragment no longer attached to an activity cannot set a result, so nothing happens.
        if (activity == null) {
            return;
        }

        final Intent resultIntent = ServiceRequests.putWrapper(new Intent(), wrapper);

        activity.setResult(Activity.RESULT_OK, resultIntent);

        // Finishes the host activity, letting any exit transition run first.
        ActivityCompat.finishAfterTransition(activity);
    }

    private void addDeadAnimalItem(DeadAnimalRemovalItem item) {

        // Each new item is stamped with the type id of the request it belongs to.
        item.setType(wrapper.getServiceRequestType().getType().getAsString());

        // Appending to both lists keeps their indices aligned; Done appears because the list is
        // now non-empty.
        deadAnimalRemovalItems.add(item);

        deadAnimalItemsAdapter.addItem(item);
        deadAnimalItemsAdapter.notifyDataSetChanged();

        btnDone.setVisibility(View.VISIBLE);
    }

    private void removeDeadAnimalItem(int position) {

        // -1 is the default when the result carried no position.
        if (position == -1) {
            return;
        }

        // Removing shifts later items down; with items A, B, C, removing position 1 leaves A, C in
        // both lists, so they stay aligned.
        deadAnimalRemovalItems.remove(position);

        deadAnimalItemsAdapter.removeItem(position);
        deadAnimalItemsAdapter.notifyDataSetChanged();

        // Hides Done once the last item is gone.
        if (deadAnimalItemsAdapter.isEmpty()) {
            btnDone.setVisibility(View.GONE);
        }
    }

    private void replaceDeadAnimalItem(int position, DeadAnimalRemovalItem item) {

        if (position == -1) {
            return;
        }

        // Edited items get the request type id again, as new ones do.
        item.setType(wrapper.getServiceRequestType().getType().getAsString());

        // Removing and then inserting at the same index keeps size and order; replacing position 0
        // of A, B with C gives C, B.
        deadAnimalRemovalItems.remove(position);
        deadAnimalRemovalItems.add(position, item);

        deadAnimalItemsAdapter.replaceItem(position, item);
        deadAnimalItemsAdapter.notifyDataSetChanged();
    }
}
