/*
 * Lets the user build a list of damaged residential containers grouped by container size, pick a
 * collection location, and write the result back into the service request wrapper. The state lives
 * in originalContainerItems, one ContainerInfo per size holding its DamagedItem list. Every change
 * to it goes through refreshAdapter, which sorts the list and rebuilds the flat adapter rows, and
 * findOriginalIndex maps a row back to a list index. Sub-screens are started for result:
 * AddContainerTypeFragment returns whole groups, and AddContainerItemFragment adds or edits one
 * item, with onActivityResult routing by request code. On Done, after validation and a
 * confirmation dialog, the groups and location go into the wrapper, are converted to
 * ResidentialContainer records, and are returned to the calling activity.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.model3.ContainerInfo;
import org.dalrovio.myla311.model3.DamagedItem;
import org.dalrovio.myla311.dao.ContainerCollectionLocationDao;
import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model2.IdentifiedItem2;
import org.dalrovio.myla311.model2.SerialItemValue;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.LocationSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.ResidentialContainer;
import org.dalrovio.myla311.complaints.ResidentialContainerList;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.ListUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.adapter.ContainerGroup;
import org.dalrovio.myla311.ui.adapter.ContainerItemAdapter;
import org.dalrovio.myla311.ui.adapter.ContainerListItem;
import org.dalrovio.myla311.ui.adapter.DuplicateDetailsSource;
import org.dalrovio.myla311.ui.adapter.EmptyContainerListItem;
import org.dalrovio.myla311.dialog.MessageDialog;
import org.dalrovio.myla311.dialog.MessageDialog2;
import org.dalrovio.myla311.dialog.ResidentialDetailsDialog;
import org.dalrovio.myla311.ui.helper.AlleyLocationHelper;
import org.dalrovio.myla311.ui.helper.GatedCommunityHelper;
import org.dalrovio.myla311.ui.helper.HomeSpaceHelper;
import org.dalrovio.myla311.ui.helper.ItemHelper2;
import org.dalrovio.myla311.ui.helper.SidewalkAccessNoOpHelper;
import org.dalrovio.myla311.widget.SpinnerTextView;
import org.dalrovio.myla311.widget.SwipeTouchCallback;

public class ContainerDetailsFragment extends NavigationDrawerFragment implements ContainerItemAdapter.ContainerClickListener, SwipeTouchCallback.SwipeListener {
    /**
     * Request code for AddContainerTypeFragment, whose OK result carries a list of ContainerInfo
     * groups to merge into the current list.
     */
    private static final int REQUEST_CODE_CONTAINER_ITEMS = 7001;
    /**
     * Request code for AddContainerItemFragment, used both to add and to edit an item; the
     * result's action extra decides which handler runs.
     */
    private static final int REQUEST_CODE_ADD_ITEM = 7005;

    private View layoutContainers;
    private ContainerItemAdapter adapterContainerItems;
    /**
     * Holds the chosen groups, one ContainerInfo per container size. It stays null until the first
     * result or restore. The adapter rows are always rebuilt from it, so any change must be
     * followed by refreshAdapter.
     */
    private List<ContainerInfo> originalContainerItems;

    /**
     * Read from the arguments or the saved state in onViewCreated, and passed on to every
     * sub-screen and back to the caller, so it must be set before any click handler runs.
     */
    private RequestWrapper<ServiceRequest2> wrapper;
    private FormFieldPresenter<ServiceRequest2> helper;

    private Button btnAddContainers;
    private ViewGroup viewCollectionLocation;
    private SpinnerTextView spinnerCollectionLocation;
    private Button btnDone;

    /**
     * The form section for the selected collection location, created by setupLocationHelper. It
     * stays null until a location is chosen or restored, yet validateContainers and
     * saveContainersToWrapper call it directly.
     */
    private ItemHelper2 locationItemHelper;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        wrapper = ServiceRequests.getWrapperFromBundle(arguments, savedInstanceState);
        // The helper is built from the wrapper, so the wrapper has to be resolved first.
        helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);

        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);

        helper.applyConfig(wrapper, this);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The search button opens the popular city services screen with an empty keyword.
                // The flags start it in a new task and clear any activities above an existing
                // instance.
                bundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");

                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(bundle)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        layoutContainers = view.findViewById(R.id.layoutContainers);

        RecyclerView listAddedContainers = view.findViewById(R.id.listAddedContainers);
        listAddedContainers.setLayoutManager(new LinearLayoutManager(getContext()));
        listAddedContainers.setItemAnimator(new DefaultItemAnimator());
        listAddedContainers.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // The fragment is its own click listener, so row taps come back to onItemMoved,
        // onItemDeleted and onItemSelected with adapter positions.
        adapterContainerItems = new ContainerItemAdapter(getActivity());
        adapterContainerItems.setClickListener(this);
        listAddedContainers.setAdapter(adapterContainerItems);

        btnAddContainers = view.findViewById(R.id.btnAddContainers);
        btnAddContainers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddContainers();
            }
        });

        viewCollectionLocation = view.findViewById(R.id.viewCollectionLocation);

        spinnerCollectionLocation = view.findViewById(R.id.spinnerCollectionLocation);
        spinnerCollectionLocation.setOnItemClickListener(new SpinnerTextView.SpinnerItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapterView, int position) {
                IdentifiedItem2 item = (IdentifiedItem2) adapterView.getItem(position);
                onLocationSelected(item);
            }
        });

        btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        // The spinner is filled before any restore, because restoreState reselects the location by
        // position and restoreFromWrapper selects it by item.
        populateLocationSpinner();

        // A left swipe is reported through SwipeTouchCallback to this fragment's onSwiped, which
        // receives the adapter position of the row.
        SwipeTouchCallback swipeCallback = new SwipeTouchCallback(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(listAddedContainers);

        // A second helper is attached to the same list. It also allows left swipes and no moves,
        // its onSwiped does nothing, and onChildDraw only runs the default drawing.
        ItemTouchHelper.SimpleCallback touchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        new ItemTouchHelper(touchCallback).attachToRecyclerView(listAddedContainers);

        // A fresh view loads any selection stored in the wrapper by an earlier Done. A recreated
        // view reads the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            restoreFromWrapper();
        } else {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_container_residential_details, container, false);
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        // The main navigation button acts as back and the sub button opens the drawer. The method
        // returns true for every view, so the click always counts as handled.
        switch (view.getId()) {
            case R.id.btnMainNavigation: {
                getActivity().onBackPressed();
                break;
            }
            case R.id.btnSubNavigation: {
                getNavigationHost().openDrawer();
                break;
            }
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs a screen view under the localized title each time the fragment resumes.
        String title = getString(R.string.fragment_container_residential_details);
        AnalyticsUtils.INSTANCE.printLog(title, getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The group list and the spinner position are saved separately. restoreState treats a
        // position of -1 as no location chosen.
        outState.putSerializable("CONTAINER_ITEM_WRAPPERS", (Serializable) originalContainerItems);
        outState.putInt("COLLECTION_LOCATION_POSITION", spinnerCollectionLocation.getSelectedItemPosition());

        if (locationItemHelper != null) {
            // The location helper writes its own field values into the same bundle. restoreState
            // hands that bundle to a new helper built for the same location.
            locationItemHelper.saveState(outState);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // The group is found through findOriginalIndex, and the swiped item is found by equality
        // inside that group's list. If it was the only item, the whole group is removed; otherwise
        // only that item is. For example, a group with items A and B keeps A after B is swiped,
        // and swiping A then drops the group. refreshAdapter rebuilds every row either way.
        DamagedItem containerItem = adapterContainerItems.getContainerItem(position).getFirstItem();
        int adjPosition = findOriginalIndex(position);

        List<DamagedItem> containerItems = originalContainerItems.get(adjPosition).getContainerItems();
        int childPosition = containerItems.indexOf(containerItem);

        if (containerItems.size() == 1) {
            originalContainerItems.remove(adjPosition);
        } else {
            containerItems.remove(childPosition);
            adapterContainerItems.notifyItemChanged(position);
        }

        refreshAdapter();

        // When the last group is gone, the list is hidden and the add button goes back to its
        // first-time text.
        if (StringUtils.isEmptyList(originalContainerItems)) {
            setContainersVisibility(View.GONE);

            updateAddButtonText();
        }
    }

    @Override
    public void onItemMoved(int position) {
        // Opens AddContainerItemFragment in add mode (action 1) for the group on this row. The
        // group index travels with the request, and handleAddedContainerItem reads it back to
        // append the new item.
        int adjPosition = findOriginalIndex(position);

        ContainerInfo containerItem = originalContainerItems.get(adjPosition);

        Bundle bundle = new Bundle();
        bundle.putInt("org.myla311.extras.Action", 1);
        bundle.putInt("org.myla311.extras.ContainerItemPosition", adjPosition);
        bundle.putSerializable("org.myla311.extras.Item", containerItem.getContainerSize());
        ServiceRequests.putWrapper(bundle, wrapper);

        Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(getContext())
                .withFragmentClass(AddContainerItemFragment.class)
                .withArguments(bundle)
                .build();

        startActivityForResult(intent, REQUEST_CODE_ADD_ITEM);
    }

    @Override
    public void onItemDeleted(int position) {
        // Opens AddContainerItemFragment in edit mode (action 2). It sends the item together with
        // its group and child indexes, so handleEditedContainerItem can put the edited item back
        // in the same slot.
        DamagedItem containerItem = adapterContainerItems.getContainerItem(position).getFirstItem();
        int adjPosition = findOriginalIndex(position);

        ContainerInfo containerInfo = originalContainerItems.get(adjPosition);

        List<DamagedItem> containerItems = containerInfo.getContainerItems();
        int childPosition = containerItems.indexOf(containerItem);
        DamagedItem item = containerItems.get(childPosition);

        Bundle bundle = new Bundle();
        bundle.putInt("org.myla311.extras.Action", 2);
        bundle.putSerializable("org.myla311.extras.Item", containerInfo.getContainerSize());
        bundle.putSerializable("org.myla311.extras.ContainerItem", item);
        bundle.putInt("org.myla311.extras.ContainerItemPosition", adjPosition);
        bundle.putInt("org.myla311.extras.ChildItemPosition", childPosition);
        ServiceRequests.putWrapper(bundle, wrapper);

        Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(getContext())
                .withFragmentClass(AddContainerItemFragment.class)
                .withArguments(bundle)
                .build();

        startActivityForResult(intent, REQUEST_CODE_ADD_ITEM);
    }

    @Override
    public void onItemSelected(int position) {
        // The index is final so the dialog listener can capture it. Confirming removes the whole
        // group with all its items, and cancelling changes nothing.
        final int index = findOriginalIndex(position);

        ContainerInfo containerItem = originalContainerItems.get(index);

        // The confirmation text names the group's container size.
        String message = getString(R.string.sr_details_container_message_delete_container_item, containerItem.getContainerSize().getContainerName());

        MessageDialog messageDialog = new MessageDialog(null, message);
        messageDialog.setOnClickListener(new MessageDialog.OnDialogButtonListener() {
            @Override
            public void onPositive() {
                originalContainerItems.remove(index);

                refreshAdapter();

                if (StringUtils.isEmptyList(originalContainerItems)) {
                    setContainersVisibility(View.GONE);

                    updateAddButtonText();
                }
            }

            @Override
            public void onNegative() {

            }
        });
        messageDialog.show(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than OK are ignored, and an OK result is expected to carry data.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CONTAINER_ITEMS) {
                List<ContainerInfo> items = (List<ContainerInfo>) data.getSerializableExtra("org.myla311.extras.AddContainerItem");

                addContainerItemsFromResult(items);
            } else if (requestCode == REQUEST_CODE_ADD_ITEM) {
                handleContainerResult(data);
            }
        }
    }

    private void handleContainerResult(Intent data) {
        // A missing action extra defaults to -1, which matches no case, so nothing changes.
        int action = data.getIntExtra("org.myla311.extras.Result", -1);

        switch (action) {
            case 1: {
                handleAddedContainerItem(data);
                break;
            }
            case 2: {
                handleEditedContainerItem(data);
                break;
            }
        }
    }

    private void addContainerItemsFromResult(List<ContainerInfo> items) {
        // The list is shown and the button text updated after every merge, whatever the returned
        // list held.
        mergeContainerItems(items);

        refreshAdapter();

        setContainersVisibility(View.VISIBLE);

        updateAddButtonText();
    }

    private void openAddContainers() {
        Bundle arguments = new Bundle();
        // Only the wrapper is passed. The new groups come back through onActivityResult under
        // REQUEST_CODE_CONTAINER_ITEMS.
        ServiceRequests.putWrapper(arguments, wrapper);

        Intent intent = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(getContext())
                .withFragmentClass(AddContainerTypeFragment.class)
                .withArguments(arguments)
                .build();
        startActivityForResult(intent, REQUEST_CODE_CONTAINER_ITEMS);
    }

    private void onDoneClicked() {
        // Validation errors stop here, and nothing is saved until the user accepts the dialog.
        // Dismissing it leaves the list and the wrapper untouched.
        AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_details_done_button", null);

        KeyboardUtils.hideKeyboard(btnDone);

        if (!validateContainers()) {
            return;
        }

        ResidentialDetailsDialog dialog = new ResidentialDetailsDialog(R.string.sr_details_container_message_dialog_text);
        dialog.setOnAcceptListener(new ResidentialDetailsDialog.OnAcceptListener() {
            @Override
            public void onAccept() {
                saveContainersToWrapper();
                finishWithResult();
            }
        });
        dialog.show(getActivity());
    }

    private void onLocationSelected(IdentifiedItem2 item) {
        // Each selection replaces the location helper with a new one for that location, rendering
        // its form into viewCollectionLocation before the item is handed to it.
        KeyboardUtils.hideKeyboard(spinnerCollectionLocation);

        setupLocationHelper(item);

        locationItemHelper.setSource(item);
    }

    /**
     * The first merge takes the incoming groups as they are. Later merges match groups with
     * ContainerInfo equality: a matching group gets the incoming items appended, and a new group
     * is added at the end. For example, existing [Black with 1 item] merged with [Black with 2,
     * Blue with 1] gives Black with 3 items plus Blue.
     */
    private void mergeContainerItems(List<ContainerInfo> items) {
        if (originalContainerItems == null) {
            originalContainerItems = new ArrayList<>();
            originalContainerItems.addAll(items);
        } else {
            for (ContainerInfo item : items) {
                if (originalContainerItems.contains(item)) {
                    int index = originalContainerItems.indexOf(item);
                    originalContainerItems.get(index).getContainerItems().addAll(item.getContainerItems());
                } else {
                    originalContainerItems.add(item);
                }
            }
        }
    }

    private void saveContainerWrapper(LocationSelection selection) {
        // Each item of each group becomes one ResidentialContainer, stamped with the request type
        // and the location fields from the selection. For example, one group holding two items,
        // one with body damage, yields three records: two requests and one exchange delivery.
        List<ContainerInfo> containerItems = selection.getItemWrappers();

        ArrayList<ResidentialContainer> residentialContainers = new ArrayList<>(containerItems.size());

        String type = wrapper.getServiceRequestType().getType().getAsString();
        String collectionLocation = selection.getCollectionLocationName();
        String gatedCommunity = selection.getGatedCommunityLocationName();
        String mobileHomeSpace = selection.getMobileHomeSpace();

        for (ContainerInfo info : containerItems) {
            for (DamagedItem item : info.getContainerItems()) {
                ResidentialContainer itemModel = createRequestItem(info, item);
                itemModel.setType(type);
                itemModel.setCollectionLocation(collectionLocation);
                itemModel.setGatedCommunityMultifamilyDwelling(gatedCommunity);
                itemModel.setMobileHomeSpace(mobileHomeSpace);

                residentialContainers.add(itemModel);

                // A damaged body also requests an exchange delivery
                if (itemModel.getDamageonBody().equals("Y")) {
                    // The exchange record points to its request through itemModel.getName(), which
                    // is why createRequestItem gives every request a random UUID name.
                    ResidentialContainer exchangeModel = createExchangeItem(info, itemModel);
                    exchangeModel.setType(type);
                    exchangeModel.setCollectionLocation(collectionLocation);
                    exchangeModel.setGatedCommunityMultifamilyDwelling(gatedCommunity);
                    exchangeModel.setMobileHomeSpace(mobileHomeSpace);

                    residentialContainers.add(exchangeModel);
                }
            }
        }

        ResidentialContainerList model = new ResidentialContainerList();
        model.setContainerResidentialItems(residentialContainers);

        // The helper binds the finished list into the wrapper, which finishWithResult then returns
        // to the caller.
        helper.bindModel(wrapper, model);
    }

    /**
     * Size id and container type come from the group's ContainerItem2, and the serial number and
     * requested service come from the item. Each damage flag is "Y" when the damage list has an
     * entry whose id exactly equals that part's key, and "N" otherwise.
     */
    private ResidentialContainer createRequestItem(ContainerInfo containerInfo, DamagedItem containerItem) {
        ResidentialContainer model = new ResidentialContainer();
        model.setName(UUID.randomUUID().toString());
        model.setContainerSize(containerInfo.getContainerSize().getItemId());
        model.setContainerType(containerInfo.getContainerSize().getParentName());
        model.setContainerNumber(containerItem.getSerialNumber());
        model.setRequestFor(containerItem.getRequestFor().getItemId());

        List<SerialItemValue> damagedOnList = containerItem.getDamageOnList();
        if (hasAxle(damagedOnList)) {
            model.setDamageonAxle("Y");
        } else {
            model.setDamageonAxle("N");
        }

        if (hasBody(damagedOnList)) {
            model.setDamageonBody("Y");
        } else {
            model.setDamageonBody("N");
        }

        if (hasHandleEndcap(damagedOnList)) {
            model.setDamageonHandleEndcap("Y");
        } else {
            model.setDamageonHandleEndcap("N");
        }

        if (hasLid(damagedOnList)) {
            model.setDamageonLid("Y");
        } else {
            model.setDamageonLid("N");
        }

        if (hasWheels(damagedOnList)) {
            model.setDamageonWheels("Y");
        } else {
            model.setDamageonWheels("N");
        }

        return model;
    }

    private ResidentialContainer createExchangeItem(ContainerInfo containerInfo, ResidentialContainer itemModel) {
        // The exchange record gets no name, serial number or damage flags: only size, type, a
        // delivery request with reason "Exchange", and the link to its parent.
        ResidentialContainer model = new ResidentialContainer();
        model.setContainerSize(containerInfo.getContainerSize().getItemId());
        model.setContainerType(containerInfo.getContainerSize().getParentName());
        model.setRequestFor("Delivery");
        model.setDeliveryReason("Exchange");
        model.setParentContainer(itemModel.getName());

        return model;
    }

    private List<DuplicateDetailsSource> buildAdapterItems() {
        // Each group produces a spacer row, a header row holding its children, and then one row
        // per item. For example, groups with 2 and 1 items give 4 + 3 = 7 rows. Adapter positions
        // therefore do not match list indexes, and findOriginalIndex maps between them.
        List<DuplicateDetailsSource> adapterItems = new ArrayList<>();

        for (ContainerInfo item : originalContainerItems) {
            List<DuplicateDetailsSource> children = new ArrayList<>();

            for (DamagedItem containerItem : item.getContainerItems()) {
                children.add(new ContainerListItem(containerItem, item.getContainerSize()));
            }

            ContainerGroup group = new ContainerGroup(item.getContainerSize(), children);

            adapterItems.add(new EmptyContainerListItem());
            adapterItems.add(group);
            adapterItems.addAll(children);
        }

        return adapterItems;
    }

    private void saveContainersToWrapper() {
        // The selection takes the group list and the spinner choice, and the location helper adds
        // its own fields. It is stored under the key that restoreFromWrapper reads, then converted
        // to request records.
        LocationSelection selection = new LocationSelection();
        selection.setItemWrappers(originalContainerItems);
        selection.setCollectionLocation((IdentifiedItem2) spinnerCollectionLocation.getSelectedItem());

        locationItemHelper.populate(selection);

        wrapper.putArgument("org.myla311.extras.ContainerWrapper", selection);

        saveContainerWrapper(selection);
    }

    private void finishWithResult() {
        // The activity is null once the fragment is detached, and then nothing is returned.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = ServiceRequests.putWrapper(new Intent(), wrapper);
        activity.setResult(Activity.RESULT_OK, intent);
        ActivityCompat.finishAfterTransition(activity);
    }

    private void restoreFromWrapper() {
        // A selection exists only if an earlier Done stored one. Its group list becomes the
        // working list directly.
        LocationSelection selection = (LocationSelection) wrapper.getArgument("org.myla311.extras.ContainerWrapper");
        if (selection == null) {
            return;
        }

        originalContainerItems = selection.getItemWrappers();
        buildAdapterItems();
        refreshAdapter();

        if (!StringUtils.isEmptyList(originalContainerItems)) {
            setContainersVisibility(View.VISIBLE);

            updateAddButtonText();
        }

        // The stored location is selected and its helper rebuilt, so its form shows again. The
        // helper is then given the stored selection.
        IdentifiedItem2 location = selection.getCollectionLocation();

        spinnerCollectionLocation.setSelectedItem(location);

        setupLocationHelper(location);

        locationItemHelper.saveTo(selection);
    }

    private void refreshAdapter() {
        // Sorting first keeps the row order and the list order the same. The whole row list is
        // then rebuilt and the adapter told that everything changed.
        sortContainerItems();

        List<DuplicateDetailsSource> items = buildAdapterItems();
        adapterContainerItems.setContainerItems(items);
        adapterContainerItems.notifyDataSetChanged();
    }

    private int findOriginalIndex(int position) {
        // Builds a probe ContainerInfo from the row's size. For a header row it also copies the
        // row's item list. The index is then found with indexOf, so the result depends on
        // ContainerInfo equality, and it is -1 when nothing matches.
        DuplicateDetailsSource adapterItem = adapterContainerItems.getContainerItem(position);
        ContainerItem2 containerInfo = adapterItem.getSource();
        List<DamagedItem> items = new ArrayList<>();
        if (adapterItem instanceof ContainerGroup) {
            items = adapterItem.getListItems();
        }

        ContainerInfo container = new ContainerInfo();
        container.setContainerSize(containerInfo);
        if (!StringUtils.isEmptyList(items)) {
            container.setContainerItems(items);
        }

        return originalContainerItems.indexOf(container);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        // With no saved groups the method returns early, which also skips restoring the location
        // and the helper's fields.
        ArrayList<ContainerInfo> items = (ArrayList<ContainerInfo>) savedInstanceState.getSerializable("CONTAINER_ITEM_WRAPPERS");
        if (StringUtils.isEmptyList(items)) {
            return;
        }

        originalContainerItems = items;
        buildAdapterItems();
        refreshAdapter();

        if (!StringUtils.isEmptyList(items)) {
            setContainersVisibility(View.VISIBLE);

            updateAddButtonText();
        }

        int locationSelection = savedInstanceState.getInt("COLLECTION_LOCATION_POSITION");
        // -1 is the position saved when no location was selected.
        if (locationSelection == -1) {
            return;
        }

        // Selecting by position works because populateLocationSpinner fills the spinner in the
        // same order after recreation.
        spinnerCollectionLocation.setSelectedItemPosition(locationSelection);
        setupLocationHelper((IdentifiedItem2) spinnerCollectionLocation.getSelectedItem());

        locationItemHelper.restoreState(savedInstanceState);
    }

    private void updateAddButtonText() {
        // This reads the list directly, so every caller runs it only after the list has been
        // created.
        if (originalContainerItems.size() == 0) {
            btnAddContainers.setText(R.string.sr_details_container_btn_add_container);
        } else {
            btnAddContainers.setText(R.string.sr_details_container_btn_add_more_containers);
        }
    }

    private void setContainersVisibility(int visibility) {
        layoutContainers.setVisibility(visibility);
    }

    private void setupLocationHelper(IdentifiedItem2 item) {
        // Any earlier helper is replaced. The new one renders its form into
        // viewCollectionLocation.
        locationItemHelper = createLocationHelper(item.getItemId());
        locationItemHelper.render(getActivity().getLayoutInflater(), viewCollectionLocation);
    }

    private void populateLocationSpinner() {
        ContainerCollectionLocationDao dao = new ContainerCollectionLocationDao();
        // Spinner entries keep the order returned by the DAO's listAll.
        List<IdentifiedItem2> items = dao.listAll();

        ArrayAdapter<IdentifiedItem2> adapter = new ArrayAdapter<>(getContext(), R.layout.list_item_dialog_default, R.id.textView, items);
        spinnerCollectionLocation.setAdapter(adapter);
    }

    private void sortContainerItems() {
        // Sorts by container type, then size; "Brown Horse Manure" containers go last
        Collections.sort(originalContainerItems, new Comparator<ContainerInfo>() {
            @Override
            public int compare(ContainerInfo o1, ContainerInfo o2) {
                // Container types are compared with String.compareTo, which is case sensitive.
                // When the types are equal, the size item ids decide, so two groups of the same
                // type are ordered by their size ids.
                int check = o1.getContainerSize().getParentName().compareTo(o2.getContainerSize().getParentName());

                if (o1.getContainerSize().getParentName().equals("Brown Horse Manure")) {
                    return 1;
                }

                if (o2.getContainerSize().getParentName().equals("Brown Horse Manure")) {
                    return -1;
                }

                if (check == 0) {
                    return o1.getContainerSize().getItemId().compareTo(o2.getContainerSize().getItemId());
                }

                return check;
            }
        });
    }

    private void handleEditedContainerItem(Intent data) {
        // The group and child indexes are the ones onItemDeleted sent out. The item at that slot
        // is replaced, and -1 is the default when an index is missing.
        int adjPosition = data.getIntExtra("org.myla311.extras.ContainerItemPosition", -1);

        DamagedItem containerItem = (DamagedItem) data.getSerializableExtra("org.myla311.extras.ContainerItem");
        int childPosition = data.getIntExtra("org.myla311.extras.ChildItemPosition", -1);

        originalContainerItems.get(adjPosition).getContainerItems().set(childPosition, containerItem);

        refreshAdapter();
    }

    private void handleAddedContainerItem(Intent data) {
        // The group index is the one onItemMoved sent out, and the returned item is appended to
        // that group.
        int adjPosition = data.getIntExtra("org.myla311.extras.ContainerItemPosition", -1);

        DamagedItem containerItem = (DamagedItem) data.getSerializableExtra("org.myla311.extras.ContainerItem");

        originalContainerItems.get(adjPosition).getContainerItems().add(containerItem);

        refreshAdapter();
    }

    private ItemHelper2 createLocationHelper(String locationCode) {
        // Exact, case-sensitive match on the location item id. Any other id falls to
        // SidewalkAccessNoOpHelper, and a null id throws NullPointerException, as Java's string
        // switch does.
        switch (locationCode) {
            case "Alley": {
                return new AlleyLocationHelper(this);
            }
            case "Mobile Home": {
                return new HomeSpaceHelper(this);
            }
            case "Gated Community": {
                return new GatedCommunityHelper(this);
            }

            default: {
                return new SidewalkAccessNoOpHelper(this);
            }
        }
    }

    private boolean validateContainers() {
        // The checks run in order and only the first failure is shown: no containers, then no
        // location, then the location helper's own validation.
        if (StringUtils.isEmptyList(originalContainerItems)) {
            new MessageDialog2(-1, R.string.sr_details_container_error_add_containers).show(getContext());
            return false;
        }

        if (spinnerCollectionLocation.getSelectedItemPosition() == -1) {
            new MessageDialog2(-1, R.string.sr_details_container_error_collection_location).show(getContext());
            return false;
        }

        return locationItemHelper.validate();
    }

    /**
     * This and the four methods below scan the damage list for the first SerialItemValue whose id
     * exactly equals a fixed part key; they differ only in that key.
     */
    private boolean hasAxle(List<SerialItemValue> list) {
        return ListUtils.findFirst(list, "Axle", new ItemMatcher<SerialItemValue, String>() {
            @Override
            public boolean matches(SerialItemValue item, String key) {
                return item.getItemId().equals(key);
            }
        }) != null;
    }

    private boolean hasBody(List<SerialItemValue> list) {
        // A "Body" match makes saveContainerWrapper add the extra exchange delivery record.
        return ListUtils.findFirst(list, "Body", new ItemMatcher<SerialItemValue, String>() {
            @Override
            public boolean matches(SerialItemValue item, String key) {
                return item.getItemId().equals(key);
            }
        }) != null;
    }

    private boolean hasHandleEndcap(List<SerialItemValue> list) {
        return ListUtils.findFirst(list, "Handle/Endcap", new ItemMatcher<SerialItemValue, String>() {
            @Override
            public boolean matches(SerialItemValue item, String key) {
                return item.getItemId().equals(key);
            }
        }) != null;
    }

    private boolean hasLid(List<SerialItemValue> list) {
        return ListUtils.findFirst(list, "Lid", new ItemMatcher<SerialItemValue, String>() {
            @Override
            public boolean matches(SerialItemValue item, String key) {
                return item.getItemId().equals(key);
            }
        }) != null;
    }

    private boolean hasWheels(List<SerialItemValue> list) {
        return ListUtils.findFirst(list, "Wheels", new ItemMatcher<SerialItemValue, String>() {
            @Override
            public boolean matches(SerialItemValue item, String key) {
                return item.getItemId().equals(key);
            }
        }) != null;
    }
}
