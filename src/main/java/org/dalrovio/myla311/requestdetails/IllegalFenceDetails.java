/*
 * Single-picker step for illegal-construction-fence requests. createPicker turns a PickerSelection
 * into an IllegalConstructionFenceContainer holding one IllegalConstructionFence, whose location
 * is the option id and whose type is the request type's string. applyStepSelection stores that
 * container on the request, and prepareStep resets it to null. getItemText reads the first fence
 * back and resolves its location through a SinglePickerDao opened with getPickerKey, and
 * deselection prunes fences by active status.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.IllegalConstructionFence;
import org.dalrovio.myla311.complaints.IllegalConstructionFenceContainer;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.IllegalConstructionFenceRequest;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class IllegalFenceDetails extends AbstractItemStep<IllegalConstructionFenceRequest> {

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_illegal_construction_fence);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<IllegalConstructionFenceRequest> wrapper, ServiceRequestItems items) {
        // The cast expects exactly the container type createPicker returns.
        wrapper.getServiceRequest().setIllegalConstructionFenceItemList((IllegalConstructionFenceContainer) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<IllegalConstructionFenceRequest> wrapper) {
        wrapper.getServiceRequest().setIllegalConstructionFenceItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<IllegalConstructionFenceRequest> wrapper,
                                               PickerSelection item) {
        IllegalConstructionFence location = new IllegalConstructionFence();
        // The option id, not its label, is stored, so the label must be recovered later through
        // the DAO.
        location.setLocation(item.getItem().getItemId());
        location.setType(wrapper.getServiceRequestType().getType().getAsString());

        List<IllegalConstructionFence> complaints = new ArrayList<>(1);

        complaints.add(location);

        IllegalConstructionFenceContainer container = new IllegalConstructionFenceContainer();

        container.setIllegalConstructionFenceItems(complaints);

        return container;
    }

    @Override
    public void onItemDeselected(IllegalConstructionFenceRequest item) {
        // Walks the fences with an explicit iterator so removals change the stored list directly;
        // a fence is dropped only when its status is non-null and differs from "Y", so statuses
        // "Y", null and "N" keep the first two.
        Iterator<IllegalConstructionFence> iterator = item.getIllegalConstructionFenceItemList().getIllegalConstructionFenceItems().iterator();

        while (iterator.hasNext()) {
            String status = iterator.next().getActiveStatus();

            if (status != null && !status.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(IllegalConstructionFenceRequest item) {
        SinglePickerDao dao = new SinglePickerDao(getPickerKey());
        List<IllegalConstructionFence> itemList = item.getIllegalConstructionFenceItemList().getIllegalConstructionFenceItems();

        // An empty list yields empty text rather than an error from get(0).
        if (StringUtils.isEmptyList(itemList)) {
            return "";
        }

        String persistedId = itemList.get(0).getLocation();
        ItemOptionSerializable option = dao.findByItemId(persistedId);

        // Falls back to the stored id when the DAO has no matching option.
        return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_construction_fence,
                option != null ? option.getItemValue() : persistedId);
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_illegal_construction_fence);
    }

    @Override
    public CharSequence getHint(Context context) {
        return context.getString(R.string.sr_details_single_picker_error_illegal_construction_fence);
    }

    @Override
    protected String getPickerKey() {
        // The same key opens the DAO in getItemText, so display lookups search this picker's
        // options.
        return "LA311_ILLEGAL_FENCE_C_LOC";
    }
}
