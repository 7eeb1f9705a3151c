/*
 * Lists one editable row per container type passed in the arguments and returns the user's choices
 * to the calling activity. onViewCreated reads the request wrapper, configures the toolbar and
 * form, and creates a ContainerItemHelper per type, stored in a SparseArray keyed by row position.
 * Picking a quantity on a row opens the damage-on screen for a result, which is then written back
 * into the helper at the returned position. The Done button turns each helper into a ContainerInfo
 * and finishes the activity with them as RESULT_OK data.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.app.ActivityCompat;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.ToolbarFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.adapter.ExpandableItem;
import org.dalrovio.myla311.ui.helper.ContainerItemHelper;
import org.dalrovio.myla311.ui.helper.ListItemHelper;
import org.dalrovio.myla311.ui.helper.TreeQuantityListener;
import org.dalrovio.myla311.model3.ContainerInfo;
import org.dalrovio.myla311.model3.DamagedItem;
import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model2.SerialItemValue;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.LinearListView;

import lib.support.ui.core.NavigationMode;

public class ContainerItemsFragment extends ToolbarFragment implements TreeQuantityListener {

    /**
     * Ties the launch in onQuantitySelected to the result handled in onActivityResult.
     */
    private static final int REQUEST_CODE_DAMAGE_ON = 7003;

    private List<ExpandableItem> containerTypeItems;

    private RequestWrapper<ServiceRequest2> wrapper;

    /**
     * Helpers are keyed by the same index as containerTypeItems. Both are filled together in
     * onViewCreated and read by position everywhere else.
     */
    private SparseArray<ListItemHelper> containerItemHelperArray;

    /**
     * If the fragment is no longer attached, getActivity is null and the result is dropped without
     * finishing.
     */
    private void sendResultAndFinish(List<ContainerInfo> list) {
        Intent data = new Intent();
        data.putExtra("org.myla311.extras.ContainerItem", (Serializable) list);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, data);
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    private ListItemHelper getContainerItemHelper(int position) {
        return containerItemHelperArray.get(position);
    }

    /**
     * Builds results in row order. As soon as one helper fails its matches check, the method
     * returns, so no partial list is sent and the screen stays open. With an empty type list the
     * loop never runs and an empty list is returned.
     */
    private void submitContainerItems() {
        int size = containerTypeItems.size();
        List<ContainerInfo> containerItems = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ListItemHelper itemHelper = getContainerItemHelper(i);
            if (itemHelper.matches(itemHelper)) {
               containerItems.add(buildContainerItem(itemHelper));
            } else {
                return;
            }
        }
        sendResultAndFinish(containerItems);
    }

    /**
     * Each row becomes its own ContainerInfo wrapping exactly one DamagedItem. The item takes the
     * label as serial number, the type as request-for and the helper's items as damage list, and
     * the selected item becomes the container size. Two rows yield two ContainerInfo objects, each
     * with a one-element list.
     */
    private ContainerInfo buildContainerItem(ListItemHelper itemHelper) {
        DamagedItem item = new DamagedItem();
        item.setSerialNumber(itemHelper.getLabel());
        item.setRequestFor(itemHelper.getType());
        item.setDamageOnList(itemHelper.getItems());
        List<DamagedItem> items = new ArrayList<>();
        items.add(item);
        ContainerInfo container = new ContainerInfo();
        container.setContainerItems(items);
        container.setContainerSize(itemHelper.getSelectedItem());
        return container;
    }

    /**
     * SparseArray.get returns null for an unknown key, so a missing position, such as the -1
     * default, is ignored.
     */
    private void applyDamageOn(int position, List<SerialItemValue> damageOnList) {
        ListItemHelper helper = getContainerItemHelper(position);
        if (helper == null) return;

        helper.setItems(damageOnList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for this request code are applied; a cancelled return leaves the
        // row unchanged.
        if (requestCode == REQUEST_CODE_DAMAGE_ON && resultCode == Activity.RESULT_OK) {
            List<SerialItemValue> damageOnList = (List<SerialItemValue>) data.getSerializableExtra("org.myla311.extras.ContainerDamageOn");
            applyDamageOn(data.getIntExtra("org.myla311.extras.Position", -1), damageOnList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_container_items, container, false);
        return rootView;
    }

    /**
     * Sends the row's current damage list, its selected item as container size, the position and
     * the wrapper. onActivityResult expects the result to carry a position under the same key to
     * find the row again.
     */
    @Override
    public void onQuantitySelected(int position) {
        ListItemHelper helper = getContainerItemHelper(position);
        List<SerialItemValue> items = helper.getItems();
        Bundle bundle = new Bundle();
        bundle.putInt("org.myla311.extras.Position", position);
        bundle.putSerializable("org.myla311.extras.ContainerDamageOn", (Serializable) items);
        bundle.putSerializable("org.myla311.extras.ContainerSize", helper.getSelectedItem());
        ServiceRequests.putWrapper(bundle, wrapper);

        Intent intent = (new AppFragmentHostSupportActivity.HostActivityProvider())
                .withContext(this.getActivity())
                .withFragmentClass(ContainerDamageOnFragment2.class)
                .withArguments(bundle)
                .build();

        startActivityForResult(intent, REQUEST_CODE_DAMAGE_ON);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // retrieve the wrapper and create a form field helper from it
        wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        // The wrapper comes from the arguments or the saved state before the presenter is created,
        // because the presenter and later launches both depend on it.
        FormFieldPresenter formFieldPresenter = ServiceRequests.createHelper(wrapper);

        // set up the toolbar and configure the form fields
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);
        formFieldPresenter.applyConfig(wrapper, this);

        Button btnDone = view.findViewById(R.id.btnDone);
        // The Done listener is attached before the early return below, so it works even when no
        // container types were supplied.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitContainerItems();
            }
        });

        // retrieve the container type items from the bundle
        containerTypeItems = (List<ExpandableItem>) getArguments().getSerializable("org.myla311.extras.ContainerTypes");
        if (StringUtils.isEmptyList(containerTypeItems)) return;

        LinearListView listContainerItems = view.findViewById(R.id.listContainerItems);

        //container items are rendered and customized
        containerItemHelperArray = new SparseArray<>();
        // Index i serves as both the helper's selected index and its SparseArray key. This
        // fragment is registered as the quantity listener, which routes row selections to
        // onQuantitySelected.
        for (int i = 0; i < containerTypeItems.size(); i++) {
            ContainerItem2 item = containerTypeItems.get(i).getSection();
            ListItemHelper itemHelper = new ContainerItemHelper(this);
            itemHelper.setSelectedItem(item);
            itemHelper.setSelectedIndex(i);
            itemHelper.render(getActivity().getLayoutInflater(), listContainerItems);
            itemHelper.setSelectionListener(this);
            containerItemHelperArray.put(i, itemHelper);
        }
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        switch (view.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
        }
        return true;
    }
}
