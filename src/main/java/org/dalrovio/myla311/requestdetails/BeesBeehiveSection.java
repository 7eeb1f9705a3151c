/*
 * Handles the bees or beehive location choice on a service request. createPicker turns the picked
 * option into a single BeesOrBeehive entry (location id plus service type string) inside a
 * BeesOrBeehiveList. applyStepSelection stores that list on the request and prepareStep nulls it.
 * getItemText formats the first stored location, resolved through the options of this picker's
 * key, and onItemDeselected drops entries whose active status is set to something other than "Y".
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.BeesOrBeehive;
import org.dalrovio.myla311.complaints.BeesOrBeehiveList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.BeesBeehiveInfo;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class BeesBeehiveSection extends AbstractItemStep<BeesBeehiveInfo> {
    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_bees_or_beehive);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<BeesBeehiveInfo> wrapper, ServiceRequestItems items) {
        // The cast assumes items is the BeesOrBeehiveList made by createPicker; another type
        // throws ClassCastException.
        BeesOrBeehiveList list = (BeesOrBeehiveList) items;
        wrapper.getServiceRequest().setBeesOrBeehiveItemList(list);
    }

    @Override
    protected void prepareStep(RequestWrapper<BeesBeehiveInfo> wrapper) {
        // Nulls the stored list. Later calls to getItemText or onItemDeselected read it without
        // checking, so a list must be applied first.
        wrapper.getServiceRequest().setBeesOrBeehiveItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<BeesBeehiveInfo> wrapper, PickerSelection item) {
        BeesOrBeehive detail = new BeesOrBeehive();
        // The chosen option's id is saved as the location, not its display text; getItemText maps
        // it back for display.
        detail.setLocation(item.getItem().getItemId());
        detail.setType(wrapper.getServiceRequestType().getType().getAsString());
        List<BeesOrBeehive> list = new ArrayList<>(1);
        list.add(detail);
        BeesOrBeehiveList beesOrBeehiveList = new BeesOrBeehiveList();
        beesOrBeehiveList.setBeesOrBeehiveItems(list);
        return beesOrBeehiveList;
    }

    @Override
    public void onItemDeselected(BeesBeehiveInfo task) {
        // Iterator removal lets entries be dropped mid-walk. A null status keeps the entry, e.g.
        // [N, Y] becomes [Y] and [null] stays [null].
        Iterator<BeesOrBeehive> iterator = task.getBeesOrBeehiveItemList().getBeesOrBeehiveItems().iterator();
        while (iterator.hasNext()) {
            BeesOrBeehive item = iterator.next();
            String selectedFlag = item.getActiveStatus();
            if (selectedFlag != null && !selectedFlag.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(BeesBeehiveInfo task) {
        SinglePickerDao dao = new SinglePickerDao(getPickerKey());
        List<BeesOrBeehive> list = task.getBeesOrBeehiveItemList().getBeesOrBeehiveItems();
        // A missing or empty list yields "" instead of formatted text.
        if (StringUtils.isEmptyList(list)) return "";
        String location = list.get(0).getLocation();
        // When the id no longer matches an option, the raw location id is shown instead.
        ItemOptionSerializable option = dao.findByItemId(location);
        return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_bees_or_beehive, (option != null ? option.getItemValue() : location));
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_bees_or_beehive);
    }

    @Override
    public CharSequence getHint(Context context) {
        return context.getString(R.string.sr_details_single_picker_error_bees_or_beehive);
    }

    @Override
    protected String getPickerKey() {
        // Shared by the picker and the lookup in getItemText, so both stay on the same option set.
        return "LA311_BEES_BEEHIVE_LOC";
    }
}
