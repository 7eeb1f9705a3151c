/*
 * Single-picker step for guard and warning rail maintenance. It supplies the picker's labels and
 * lookup key, turns the picked option into a one-item list stored on the request, and summarises
 * that list for display. prepareStep empties the request's list before a selection is applied,
 * createPicker builds the new list and applyStepSelection stores it. The stored request type is a
 * picker item id, which getItemText translates back to a display value through the table named by
 * getPickerKey.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.servicerequest2.GuardWarningRailRequest;
import org.dalrovio.myla311.complaints.GuardWarningRailList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.ResourceUtils;

public class GuardWarningRailDetails extends AbstractItemStep<GuardWarningRailRequest> {

    public GuardWarningRailDetails() {
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_guard_warning_rail);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<GuardWarningRailRequest> requestWrapper, ServiceRequestItems items) {
        requestWrapper.getServiceRequest().setGuardWarningRailMaintenanceItemList((GuardWarningRailList) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<GuardWarningRailRequest> requestWrapper) {
        requestWrapper.getServiceRequest().setGuardWarningRailMaintenanceItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<GuardWarningRailRequest> requestWrapper, PickerSelection pickerSelection) {
        org.dalrovio.myla311.complaints.GuardWarningRailRequest guardWarningRailItem;
        // The fully qualified name is needed because this item class shares its simple name with
        // the imported request class from another package.
        guardWarningRailItem = new org.dalrovio.myla311.complaints.GuardWarningRailRequest();
        guardWarningRailItem.setRequestType(pickerSelection.getItem().getItemId());
        // Each item records the request's service type as a string next to the picked option id.
        guardWarningRailItem.setType(requestWrapper.getServiceRequestType().getType().getAsString());

        // Capacity one matches the single picker choice the list holds.
        List<org.dalrovio.myla311.complaints.GuardWarningRailRequest> output = new ArrayList<>(1);
        output.add(guardWarningRailItem);

        GuardWarningRailList guardWarningRailList = new GuardWarningRailList();
        guardWarningRailList.setGuardWarningRailMaintenanceItems(output);

        return guardWarningRailList;
    }


    @Override
    public void onItemDeselected(GuardWarningRailRequest guardWarningRailRequest) {
        // Assumes the request already holds a non-null maintenance list. An item with status "N"
        // is dropped, while one with a null or "Y" status stays.
        Iterator<org.dalrovio.myla311.complaints.GuardWarningRailRequest> iter = guardWarningRailRequest.getGuardWarningRailMaintenanceItemList().getGuardWarningRailMaintenanceItems().iterator();
        String status;
        // Keep only items that are active or have no status
        while (iter.hasNext()) {
            status = iter.next().getActiveStatus();
            if (status != null && !status.equals("Y"))
                iter.remove();
        }
    }

    @Override
    protected String getItemText(GuardWarningRailRequest guardWarningRailRequest) {
        final SinglePickerDao pickerDao = new SinglePickerDao(getPickerKey());
        final GuardWarningRailList guardWarningRailList = guardWarningRailRequest.getGuardWarningRailMaintenanceItemList();
        final List<org.dalrovio.myla311.complaints.GuardWarningRailRequest> list = guardWarningRailList.getGuardWarningRailMaintenanceItems();
        // Only the first item is described, and an empty list throws here.
        final org.dalrovio.myla311.complaints.GuardWarningRailRequest item = list.get(0);


        final String typeCodeValue = item.getRequestType();
        final ItemOptionSerializable pickerItem = pickerDao.findByItemId(typeCodeValue);
        // Falls back to the stored id when the picker table has no matching entry, so the raw code
        // appears in the text.
        final String keyFormat = pickerItem != null ? pickerItem.getItemValue() : typeCodeValue;
        final String detailsText = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_guard_warning_rail_maintenance, keyFormat);


        return detailsText;
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_guard_warning_rail);
    }

    @Override
    public CharSequence getHint(Context context) {
        return context.getString(R.string.sr_details_single_picker_error_guard_warning_rail);
    }

    @Override
    protected String getPickerKey() {
        // This key selects the picker table both for the options offered and for the lookup in
        // getItemText.
        return "LA311_REQST_GUARD_WARNING_RAIL";
    }

}
