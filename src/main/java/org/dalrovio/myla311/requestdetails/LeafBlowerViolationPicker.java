/*
 * A single-choice picker step for leaf-blower violation requests. prepareStep nulls the request's
 * violation list. createPicker turns the chosen option into a one-item LeafBlowerViolationList,
 * and applyStepSelection stores it on the request. getItemText reads the first entry's location id
 * back and shows its label from the LA311_LEAF_BLOWER_VIOLTIN_LOC option table. onItemDeselected
 * removes entries whose active status is neither null nor "Y".
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.LeafBlowerViolation;
import org.dalrovio.myla311.complaints.LeafBlowerViolationList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.LeafBlowerViolationInfo;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class LeafBlowerViolationPicker extends AbstractItemStep<LeafBlowerViolationInfo> {
    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_leaf_blower_violation);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<LeafBlowerViolationInfo> wrapper, ServiceRequestItems requestItems) {
        // The cast relies on createPicker having produced a LeafBlowerViolationList. Any other
        // subtype throws ClassCastException.
        wrapper.getServiceRequest().setLeafBlowerViolationItemList((LeafBlowerViolationList) requestItems);
    }

    @Override
    protected void prepareStep(RequestWrapper<LeafBlowerViolationInfo> requestWrapper) {
        // Clears the old list before a new selection, so a re-pick replaces the entry instead of
        // adding to it.
        requestWrapper.getServiceRequest().setLeafBlowerViolationItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<LeafBlowerViolationInfo> wrapper, PickerSelection selection) {
        // Stores the picked item id, not its label. getItemText() resolves the label through the same
        // picker key.
        LeafBlowerViolation leafBlowerViolationItem = new LeafBlowerViolation();
        // The picked id goes into the location field, which getItemText later reads back.
        leafBlowerViolationItem.setLocation(selection.getItem().getItemId());
        // Records the string form of the request's type on the item.
        leafBlowerViolationItem.setType(wrapper.getServiceRequestType().getType().getAsString());
        // A one-element list, because getItemText() reads only the first entry.
        List<LeafBlowerViolation> itemsList = new ArrayList<>(1);
        itemsList.add(leafBlowerViolationItem);
        LeafBlowerViolationList list = new LeafBlowerViolationList();
        list.setLeafBlowerViolationItems(itemsList);
        return list;
    }

    @Override
    public void onItemDeselected(LeafBlowerViolationInfo serviceRequest) {
        // Keeps items whose active status is null or exactly "Y"; any other value removes the
        // entry.
        Iterator<LeafBlowerViolation> iterator = serviceRequest.getLeafBlowerViolationItemList().getLeafBlowerViolationItems().iterator();
        while (iterator.hasNext()) {
            LeafBlowerViolation item = iterator.next();
            String type = item.getActiveStatus();
            if (type == null || type.equals("Y")) {
                continue;
            }
            // Removal goes through the iterator, which changes the list without a
            // ConcurrentModificationException.
            iterator.remove();
        }
    }

    @Override
    protected String getItemText(LeafBlowerViolationInfo serviceRequest) {
        SinglePickerDao singlePickerDao = new SinglePickerDao(getPickerKey());

        List<LeafBlowerViolation> list = serviceRequest.getLeafBlowerViolationItemList().getLeafBlowerViolationItems();
        // An empty item list gives an empty string, not the formatted template.
        if (StringUtils.isEmptyList(list)) {
            return "";
        }

        LeafBlowerViolation leafBlowerViolationInfo = list.get(0);
        String locationItemId = leafBlowerViolationInfo.getLocation();
        ItemOptionSerializable locationValue = singlePickerDao.findByItemId(locationItemId);
        // If the option table has no row for this id, the raw id is formatted instead. For
        // example, an unmatched id "X" is shown as "X".
        String locationText = locationValue != null ? locationValue.getItemValue() : locationItemId;

        // The resolved or raw location text fills the single placeholder of the leaf-blower format
        // string.
        String result = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_leaf_blower_violation, locationText);
        return result;
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_leaf_blower_violation);
    }

    @Override
    public CharSequence getHint(Context context) {
        return context.getString(R.string.sr_details_single_picker_error_leaf_blower_violation);
    }

    @Override
    protected String getPickerKey() {
        // This key chooses the option table for both the picker and getItemText(), so both must
        // agree.
        return "LA311_LEAF_BLOWER_VIOLTIN_LOC";
    }
}
