/*
 * Lets the user tick one or more "damage on" options for a container entry and returns them to the
 * calling activity. onViewCreated reads the entry's position and wires the list and the Done
 * button. loadDamageOnOptions then fills the adapter from ContainerDamageOnDao and ticks the
 * values passed in under "org.myla311.extras.ContainerDamageOn". List taps are forwarded to the
 * adapter, which owns the checked state. Done requires at least one checked value, showing a
 * dialog otherwise, then returns the position and the checked values with RESULT_OK.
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

import org.dalrovio.myla311.dao.ContainerDamageOnDao;
import org.dalrovio.myla311.model2.ContainerItem2;
import org.dalrovio.myla311.model2.SerialItemValue;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model3.SelectableItem;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.adapter.DamageOnAdapter;
import org.dalrovio.myla311.dialog.MessageDialog2;
import org.dalrovio.myla311.utils.ItemMatcher;
import org.dalrovio.myla311.utils.ListUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class ContainerDamageOnFragment2 extends ToolbarFragment implements AdapterView.OnItemClickListener {


    /**
     * Index supplied by the caller and returned unchanged, so the caller can tell which entry the
     * selection belongs to.
     */
    private int position;
    private ListView listDamageOn;
    private DamageOnAdapter damageOnAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_container_residential_damage_on, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Raw types are used here, so the presenter calls are unchecked.
        RequestWrapper requestWrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        FormFieldPresenter formFieldPresenter = ServiceRequests.createHelper(requestWrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);

        formFieldPresenter.applyConfig(requestWrapper, this);

        Bundle bundle = getArguments();
        // Without arguments the list is never filled and Done has no listener.
        if (bundle == null) {
            return;
        }
        // getInt returns 0 if the key is absent.
        position = bundle.getInt("org.myla311.extras.Position");

        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDoneClicked();
            }
        });

        listDamageOn = view.findViewById(R.id.listDamageOn);
        listDamageOn.setOnItemClickListener(this);

        // The adapter must exist before loadDamageOnOptions, which fills and attaches it.
        damageOnAdapter = new DamageOnAdapter(getActivity());

        loadDamageOnOptions();
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        switch (view.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This position parameter is the tapped row index and shadows the field holding the
        // caller's entry position.
        this.damageOnAdapter.onItemClick(parent, view, position, id);
    }

    private void finishWithSelection() {
        List<SerialItemValue> checkedValues = damageOnAdapter.getCheckedValues();
        Intent intent = new Intent();
        intent.putExtra("org.myla311.extras.Position", position);
        // The cast picks the Serializable overload of putExtra; it throws ClassCastException if
        // the list implementation isn't Serializable.
        intent.putExtra("org.myla311.extras.ContainerDamageOn", (Serializable) checkedValues);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void onDoneClicked() {
        boolean isSelectionValid = validateSelection();
        if (isSelectionValid) {
            finishWithSelection();
        }
    }

    // Pre-checks the items that were passed in as already selected
    private void markSelectedDamageOn(List<SelectableItem<SerialItemValue>> listItems) {
        // Only reached from onViewCreated after its null check, so the bundle is non-null here.
        Bundle bundle = getArguments();
        List<SerialItemValue> damageOnItems = (List<SerialItemValue>) bundle.getSerializable("org.myla311.extras.ContainerDamageOn");
        if (damageOnItems == null) {
            return;
        }

        ItemMatcher<SelectableItem<SerialItemValue>, SerialItemValue> itemMatcher = new ItemMatcher<SelectableItem<SerialItemValue>, SerialItemValue>() {
            @Override
            public boolean matches(SelectableItem<SerialItemValue> itemSelectableItem, SerialItemValue itemValue) {
                // Items are matched by comparing item ids with equals, not by object identity.
                return itemSelectableItem.getListItem().getItemId().equals(itemValue.getItemId());
            }
        };
        // For each passed value, the first option with the same id is ticked. Values with no
        // matching option are skipped, and a duplicate value just ticks the same option again.
        for (SerialItemValue itemValue : damageOnItems) {
            SelectableItem<SerialItemValue> selection = ListUtils.findFirst(listItems, itemValue, itemMatcher);
            if (selection != null) {
                selection.setSelected(true);
            }
        }
    }

    private void loadDamageOnOptions() {
        ContainerDamageOnDao resourceDao = new ContainerDamageOnDao();
        List<SerialItemValue> damageOnItems = resourceDao.findAll();

        damageOnAdapter.setItems(damageOnItems);
        // Ticking happens after setItems and before setAdapter, so the selected flags are already
        // set when the list first binds its rows.
        markSelectedDamageOn(damageOnAdapter.getCurrentItems());
        listDamageOn.setAdapter(damageOnAdapter);
    }

    private boolean validateSelection() {
        List<SerialItemValue> selectedItems = damageOnAdapter.getCheckedValues();
        if (StringUtils.isEmptyList(selectedItems)) {
            String errorMessage;
            Bundle bundle = getArguments();
            // When the container size was passed in, the error message names that container;
            // otherwise a generic message is used.
            ContainerItem2 containerSize = (ContainerItem2) bundle.getSerializable("org.myla311.extras.ContainerSize");
            if (containerSize != null) {
                errorMessage = getString(R.string.sr_details_container_damage_on_error_select_values, containerSize.getContainerName());
            } else {
                errorMessage = getString(R.string.sr_details_container_damage_on_error_select_damage_on);
            }
            MessageDialog2 dialog = new MessageDialog2(null, errorMessage);
            dialog.show(getContext());
            // Returning false keeps the screen open so the user can still make a choice.
            return false;
        }
        return true;
    }
}
