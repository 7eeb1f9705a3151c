/*
 * Builds, stores and displays the barricade removal choice on a service request. createPicker
 * wraps the picked item id in a one-entry BarricadeRemovalList, applyStepSelection puts that list
 * on the request, and prepareStep sets it back to null. getItemText reads the first stored
 * location and turns it into display text using the picker options under the key from
 * getPickerKey. onItemDeselected trims the stored list by active status.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.BarricadeRemovalList;
import org.dalrovio.myla311.complaints.LocationTypeDetail;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.BarricadeRemovalInfo;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class BarricadeRemovalSection extends AbstractItemStep<BarricadeRemovalInfo> {
    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_barricade_removal);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<BarricadeRemovalInfo> wrapper, ServiceRequestItems items) {
        // The cast expects the list built by createPicker; any other ServiceRequestItems subtype
        // throws ClassCastException.
        BarricadeRemovalList list = (BarricadeRemovalList) items;
        wrapper.getServiceRequest().setBarricadeRemovalItemList(list);
    }

    @Override
    protected void prepareStep(RequestWrapper<BarricadeRemovalInfo> wrapper) {
        // Clears the earlier choice. getItemText and onItemDeselected dereference this list
        // without a null check, so they need applyStepSelection to have set it again.
        wrapper.getServiceRequest().setBarricadeRemovalItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<BarricadeRemovalInfo> wrapper, PickerSelection item) {
        // The picker item id becomes the location and the request's service type string becomes
        // the type. A single picker choice gives exactly one entry, hence the capacity of 1.
        LocationTypeDetail detail = new LocationTypeDetail();
        detail.setLocation(item.getItem().getItemId());
        detail.setType(wrapper.getServiceRequestType().getType().getAsString());
        List<LocationTypeDetail> list = new ArrayList<>(1);
        list.add(detail);
        BarricadeRemovalList barricadeRemovalList = new BarricadeRemovalList();
        barricadeRemovalList.setBarricadeRemovalItems(list);
        return barricadeRemovalList;
    }

    @Override
    public void onItemDeselected(BarricadeRemovalInfo task) {
        // Removal goes through the iterator so the list can shrink while it is being walked.
        // Entries with a null status are kept and only non-null values other than "Y" are dropped,
        // e.g. statuses [Y, N, null] leave [Y, null].
        Iterator<LocationTypeDetail> iterator = task.getBarricadeRemovalItemList().getBarricadeRemovalItems().iterator();
        while (iterator.hasNext()) {
            LocationTypeDetail item = iterator.next();
            String selectedFlag = item.getActiveStatus();
            if (selectedFlag != null && !selectedFlag.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(BarricadeRemovalInfo task) {
        // The DAO is scoped to the same key that getPickerKey gives the picker, so stored ids
        // resolve against the options the user chose from.
        SinglePickerDao dao = new SinglePickerDao(getPickerKey());
        List<LocationTypeDetail> list = task.getBarricadeRemovalItemList().getBarricadeRemovalItems();
        if (StringUtils.isEmptyList(list)) return "";
        // Only the first entry is shown. If no option matches the stored id, the raw id is
        // formatted in place of a display value.
        String location = list.get(0).getLocation();
        ItemOptionSerializable option = dao.findByItemId(location);
        return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_barricade_removal, (option != null ? option.getItemValue() : location));
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_barricade_removal);
    }

    @Override
    public CharSequence getHint(Context context) {
        return context.getString(R.string.sr_details_single_picker_error_barricade_removal);
    }

    @Override
    protected String getPickerKey() {
        // This key selects both the options offered and the lookup in getItemText, so changing it
        // affects both.
        return "LA311_LOC_OF_BARRICADE";
    }
}
