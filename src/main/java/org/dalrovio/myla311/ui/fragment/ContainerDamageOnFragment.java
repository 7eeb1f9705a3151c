/*
 * Lets the user tick which parts of a container are damaged and sends the ticked values back to
 * the calling activity. onViewCreated binds the toolbar, the Done button and the list, then
 * loadDamageOnOptions fills the adapter from the DAO and re-ticks values passed in the arguments.
 * Done runs validateDamageOn, which shows a dialog when nothing is ticked; otherwise
 * submitDamageOn sets RESULT_OK with the ticked list and finishes the activity.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.ToolbarFragment;

import lib.support.ui.core.NavigationMode;

import java.io.Serializable;
import java.util.List;

import org.dalrovio.myla311.model3.SelectableItem;
import org.dalrovio.myla311.dao.ContainerDamageOnDao;
import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model2.SerialItemValue;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.adapter.DamageOnAdapter;
import org.dalrovio.myla311.dialog.MessageDialog2;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.ListUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class ContainerDamageOnFragment extends ToolbarFragment implements AdapterView.OnItemClickListener {
    private ListView listDamageOn;
    private DamageOnAdapter adapterDamageOn;

    private void submitDamageOn() {
        List<SerialItemValue> selectedItems = adapterDamageOn.getCheckedValues();

        Intent intent = new Intent();
        // Uses the same extra key restoreSelections reads, so a returned list can be passed back
        // in to preselect the same values.
        intent.putExtra("org.myla311.extras.ContainerDamageOnList", (Serializable)selectedItems);

        // setResult must come before finish for the caller to receive the intent.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void onDoneClicked() {
        if (validateDamageOn()) {
            submitDamageOn();
        }
    }

    /**
     * Each passed value selects the first entry with an equal item id; values with no match are
     * skipped, and a missing list leaves everything unticked. For example, passed [B] against
     * entries [A, B, C] ticks only B.
     */
    private void restoreSelections(List<SelectableItem<SerialItemValue>> items) {
        List<SerialItemValue> selectedItems = (List<SerialItemValue>)getArguments().getSerializable("org.myla311.extras.ContainerDamageOnList");
        SelectableItem<SerialItemValue> found;

        if (selectedItems == null) {
            return;
        }

        ItemMatcher<SelectableItem<SerialItemValue>, SerialItemValue> matcher =
                new ItemMatcher<SelectableItem<SerialItemValue>, SerialItemValue>() {
                    @Override
                    public boolean matches(SelectableItem<SerialItemValue> left, SerialItemValue right) {
                        return (left.getListItem().getItemId().equals(right.getItemId()));
                    }
                };

        for (SerialItemValue item: selectedItems) {
            found = ListUtils.findFirst(items, item, matcher);

            if (found != null) {
                found.setSelected(true);
            }
        }
    }

    /**
     * Restored ticks are set on the adapter's items before the adapter is attached to the list.
     */
    private void loadDamageOnOptions() {
        List<SerialItemValue> items = (new ContainerDamageOnDao()).findAll();

        adapterDamageOn.setItems(items);
        restoreSelections(adapterDamageOn.getCurrentItems());

        listDamageOn.setAdapter(adapterDamageOn);
    }

    private boolean validateDamageOn() {
        if (StringUtils.isEmptyList(adapterDamageOn.getCheckedValues())) {
            String message;
            // The error names the container when the arguments carry one under ContainerSize;
            // otherwise a generic prompt is used.
            ContainerItem2 container = (ContainerItem2)getArguments().getSerializable(
                    "org.myla311.extras.ContainerSize");

            if (container != null) {
                message = getString(R.string.sr_details_container_damage_on_error_select_values, container.getContainerName());
            } else {
                message = getString(R.string.sr_details_container_damage_on_error_select_damage_on);
            }

            (new MessageDialog2(null, message)).show(getContext());

            return false;
        }

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_container_residential_damage_on, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The wrapper comes from the arguments or from saved state; applyConfig gets this fragment
        // after the toolbar and back icon are set.
        RequestWrapper wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        FormFieldPresenter helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);
        helper.applyConfig(wrapper, this);

        // Without arguments the method stops here, leaving the Done button without a listener and
        // the list without an adapter.
        if (getArguments() == null) {
            return;
        }

        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });

        listDamageOn = (ListView)view.findViewById(R.id.listDamageOn);
        listDamageOn.setOnItemClickListener(this);

        // Must exist before loadDamageOnOptions, which fills it and attaches it.
        adapterDamageOn = new DamageOnAdapter(getActivity());

        loadDamageOnOptions();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps go to the adapter, whose checked values Done reads.
        adapterDamageOn.onItemClick(parent, view, position, id);
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        if (view.getId() == R.id.btnMainNavigation) {
            getActivity().onBackPressed();
        }

        // Returns true for every click, including ones not handled above.
        return true;
    }
}
