/*
 * Single-picker step for illegal-construction requests: the picked option's id becomes the
 * location of a one-element complaint list stored on the request, and its display text is later
 * rebuilt from that stored id. prepareStep clears the list, createPicker builds it from a
 * PickerSelection, applyStepSelection installs it, and getItemText maps the first entry's location
 * back through a SinglePickerDao keyed by getPickerKey. Title, summary and hint are fixed string
 * resources.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.IllegalConstructionItems;
import org.dalrovio.myla311.complaints.LocationTypeComplaint;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.IllegalConstructionRequest;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class IllegalConstructionDetails extends AbstractItemStep<IllegalConstructionRequest> {

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_illegal_construction);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<IllegalConstructionRequest> wrapper, ServiceRequestItems items) {
        wrapper.getServiceRequest().setIllegalConstructionItemList((IllegalConstructionItems) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<IllegalConstructionRequest> wrapper) {
        wrapper.getServiceRequest().setIllegalConstructionItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<IllegalConstructionRequest> wrapper,
                                               PickerSelection item) {
        LocationTypeComplaint location = new LocationTypeComplaint();
        location.setLocation(item.getItem().getItemId());
        // The type is the request type's string form, so each complaint records both which option
        // was picked and which request kind produced it.
        location.setType(wrapper.getServiceRequestType().getType().getAsString());

        List<LocationTypeComplaint> complaints = new ArrayList<>(1);

        complaints.add(location);

        IllegalConstructionItems itemList = new IllegalConstructionItems();

        itemList.setIllegalConstructionItems(complaints);

        return itemList;
    }

    @Override
    public void onItemDeselected(IllegalConstructionRequest item) {
        // Removes only entries whose status is non-null and not "Y"; entries with a null status or
        // "Y" stay, so statuses null, "N", "Y" keep the first and third.
        Iterator<LocationTypeComplaint> iterator = item.getIllegalConstructionItemList()
                .getIllegalConstructionItems().iterator();

        while (iterator.hasNext()) {
            String status = iterator.next().getActiveStatus();

            if (status != null && !status.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(IllegalConstructionRequest item) {
        SinglePickerDao dao = new SinglePickerDao(getPickerKey());
        List<LocationTypeComplaint> itemList = item.getIllegalConstructionItemList().getIllegalConstructionItems();

        if (StringUtils.isEmptyList(itemList)) {
            return "";
        }

        // Only the first entry is shown, matching the single element createPicker puts in the
        // list.
        String persistedId = itemList.get(0).getLocation();
        ItemOptionSerializable option = dao.findByItemId(persistedId);

        // If the dao has no option for the stored id, the raw id is formatted instead of a label.
        return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_construction,
                option != null ? option.getItemValue() : persistedId);
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_illegal_construction);
    }

    @Override
    public CharSequence getHint(Context context) {
        return context.getString(R.string.sr_details_single_picker_error_illegal_construction);
    }

    @Override
    protected String getPickerKey() {
        // Also opens the SinglePickerDao in getItemText, so label lookups search this picker's
        // options.
        return "LA311_ILLEGAL_CONSRUCT_LOC";
    }
}
