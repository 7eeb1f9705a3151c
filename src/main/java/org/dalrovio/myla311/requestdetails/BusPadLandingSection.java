/*
 * Models the bus pad landing request detail as a single-choice picker step. createPicker turns the
 * chosen option into a one-element BusPadLandingList carrying the option id as problem type plus
 * the request type string. applyStepSelection casts and stores that list on the request, and
 * prepareStep resets it to null. getItemText reads the stored list back and resolves the problem
 * type through a SinglePickerDao opened with getPickerKey, so one key drives both the option set
 * and the summary text.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.BusPadLandingInfo;
import org.dalrovio.myla311.complaints.BusPadLandingDetails;
import org.dalrovio.myla311.complaints.BusPadLandingList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class BusPadLandingSection extends AbstractItemStep<BusPadLandingInfo> {

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_bus_pad_landing);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<BusPadLandingInfo> wrapper, ServiceRequestItems items) {
        wrapper.getServiceRequest().setBusPadLandingItemList((BusPadLandingList) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<BusPadLandingInfo> wrapper) {
        wrapper.getServiceRequest().setBusPadLandingItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<BusPadLandingInfo> wrapper, PickerSelection selection) {
        // The picker yields exactly one detail entry, and getItemText later reads only index 0, so
        // the list never needs more than one element.
        final BusPadLandingDetails item = new BusPadLandingDetails();
        item.setProblemType(selection.getItem().getItemId());
        item.setType(wrapper.getServiceRequestType().getType().getAsString());
        final List<BusPadLandingDetails> list = new ArrayList<>(1);
        list.add(item);
        final BusPadLandingList illegalVendingList = new BusPadLandingList();
        illegalVendingList.setBusPadLandingItems(list);
        return illegalVendingList;
    }

    @Override
    public void onItemDeselected(BusPadLandingInfo serviceRequest) {
        // Iterator.remove lets inactive entries be dropped while traversing without a
        // ConcurrentModificationException. An entry with a null status is kept, and one with any
        // value other than "Y" is removed.
        final Iterator<BusPadLandingDetails> iterator = serviceRequest.getBusPadLandingItemList().getBusPadLandingItems().iterator();
        while (iterator.hasNext()) {
            final String activeStatus = iterator.next().getActiveStatus();
            if (activeStatus != null && !activeStatus.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(BusPadLandingInfo serviceRequest) {
        final SinglePickerDao dao = new SinglePickerDao(getPickerKey());
        final List<BusPadLandingDetails> list = serviceRequest.getBusPadLandingItemList().getBusPadLandingItems();
        // With no stored entries the summary is an empty string rather than a formatted line.
        if (StringUtils.isEmptyList(list)) {
            return "";
        }
        final String vendingTypeId = list.get(0).getProblemType();
        final ItemOptionSerializable selection = dao.findByItemId(vendingTypeId);
        // When the DAO has no record for the id, the raw id is placed into the format string
        // instead of a display value.
        final String problemType = selection != null ? selection.getItemValue() : vendingTypeId;
        return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_bus_pad_landing, problemType);
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_bus_pad_landing);
    }

    @Override
    public CharSequence getHint(Context context) {
        return context.getString(R.string.sr_details_single_picker_error_bus_pad_landing);
    }

    @Override
    protected String getPickerKey() {
        // The same key is passed to SinglePickerDao in getItemText, so the summary resolves ids
        // against the option set this key names.
        return "LA311_REQUEST_BUS_PAD_LAND";
    }
}
