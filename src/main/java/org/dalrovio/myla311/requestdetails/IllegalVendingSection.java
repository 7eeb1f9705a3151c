/*
 * Models the illegal vending request detail as a single-choice picker step. createPicker wraps the
 * chosen option id as the vending type, together with the request type string, into a one-element
 * IllegalVendingList. applyStepSelection casts and stores that list on the request, and
 * prepareStep resets it to null. getItemText reads the first stored entry and resolves its vending
 * type through a SinglePickerDao opened with getPickerKey, so the same key links option lookup and
 * summary.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.IllegalVendingRequest;
import org.dalrovio.myla311.complaints.IllegalVendingDetails;
import org.dalrovio.myla311.complaints.IllegalVendingList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class IllegalVendingSection extends AbstractItemStep<IllegalVendingRequest> {

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_illegal_vending);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<IllegalVendingRequest> wrapper, ServiceRequestItems items) {
        wrapper.getServiceRequest().setIllegalVendingItemList((IllegalVendingList) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<IllegalVendingRequest> wrapper) {
        wrapper.getServiceRequest().setIllegalVendingItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<IllegalVendingRequest> wrapper, PickerSelection selection) {
        // Only one detail entry is created per selection, matching getItemText, which reads index
        // 0 alone.
        final IllegalVendingDetails item = new IllegalVendingDetails();
        item.setVendingType(selection.getItem().getItemId());
        item.setType(wrapper.getServiceRequestType().getType().getAsString());
        final List<IllegalVendingDetails> list = new ArrayList<>(1);
        list.add(item);
        final IllegalVendingList illegalVendingList = new IllegalVendingList();
        illegalVendingList.setIllegalVendingItems(list);
        return illegalVendingList;
    }

    @Override
    public void onItemDeselected(IllegalVendingRequest serviceRequest) {
        // Removing through the iterator avoids a ConcurrentModificationException during traversal.
        // Entries with a null status stay, and those with any status other than "Y" are dropped.
        final Iterator<IllegalVendingDetails> iterator = serviceRequest.getIllegalVendingItemList().getIllegalVendingItems().iterator();
        while (iterator.hasNext()) {
            final String activeStatus = iterator.next().getActiveStatus();
            if (activeStatus != null && !activeStatus.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(IllegalVendingRequest serviceRequest) {
        final SinglePickerDao dao = new SinglePickerDao(getPickerKey());
        final List<IllegalVendingDetails> list = serviceRequest.getIllegalVendingItemList().getIllegalVendingItems();
        // With no stored entries the summary is an empty string instead of a formatted line.
        if (StringUtils.isEmptyList(list)) {
            return "";
        }
        final String vendingTypeId = list.get(0).getVendingType();
        final ItemOptionSerializable selection = dao.findByItemId(vendingTypeId);
        // If the DAO has no record for the stored id, the raw id is shown in place of a display
        // value.
        final String vendingType = selection != null ? selection.getItemValue() : vendingTypeId;
        return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_vending, vendingType);
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_illegal_vending);
    }

    @Override
    public CharSequence getHint(Context context) {
        return context.getString(R.string.sr_details_single_picker_error_illegal_vending);
    }

    @Override
    protected String getPickerKey() {
        // This key is handed to SinglePickerDao in getItemText, so summaries resolve vending type
        // ids against the option set it names.
        return "LA311_ILLEGAL_VENDING_TYPE";
    }
}
