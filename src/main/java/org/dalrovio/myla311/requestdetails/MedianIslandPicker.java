/*
 * A single-choice picker step for median-island maintenance requests. prepareStep nulls the
 * request's maintenance list. createPicker builds a one-item MedianIslandList from the chosen
 * option id, and applyStepSelection stores it on the request. getItemText reads the first item's
 * problem type back and maps it to a label through the LA311_MEDIAN_ISLAND_PROBLEM option table.
 * onItemDeselected prunes items whose active status is neither null nor "Y".
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.MedianIslandList;
import org.dalrovio.myla311.complaints.MedianIslandRequest;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.MedianIslandInfo;
import org.dalrovio.myla311.utils.ResourceUtils;

public class MedianIslandPicker extends AbstractItemStep<MedianIslandInfo> {
    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_median_island);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<MedianIslandInfo> wrapper, ServiceRequestItems requestItems) {
        // Expects the MedianIslandList from createPicker. Any other subtype throws
        // ClassCastException.
        wrapper.getServiceRequest().setMedianIslandMaintenanceItemList((MedianIslandList) requestItems);
    }

    @Override
    protected void prepareStep(RequestWrapper<MedianIslandInfo> requestWrapper) {
        // Nulls the previous list, so each selection starts from nothing.
        requestWrapper.getServiceRequest().setMedianIslandMaintenanceItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<MedianIslandInfo> wrapper, PickerSelection selection) {
        MedianIslandRequest medianIslandRequestItem = new MedianIslandRequest();
        // Stores the item id, which getItemText() maps back to a label.
        medianIslandRequestItem.setProblemType(selection.getItem().getItemId());
        // Adds the string form of the request's type to the item.
        medianIslandRequestItem.setType(wrapper.getServiceRequestType().getType().getAsString());
        // One item only, matching getItemText, which reads element 0.
        List<MedianIslandRequest> itemsList = new ArrayList<>(1);
        itemsList.add(medianIslandRequestItem);
        MedianIslandList list = new MedianIslandList();
        list.setMedianIslandMaintenanceItems(itemsList);
        return list;
    }

    @Override
    public void onItemDeselected(MedianIslandInfo serviceRequest) {
        // Keeps only items with a null active status or exactly "Y", removing the rest from the
        // list in place.
        Iterator<MedianIslandRequest> iterator = serviceRequest.getMedianIslandMaintenanceItemList().getMedianIslandMaintenanceItems().iterator();
        while (iterator.hasNext()) {
            MedianIslandRequest item = iterator.next();
            String type = item.getActiveStatus();
            if (type == null || type.equals("Y")) {
                continue;
            }
            iterator.remove();
        }
    }

    @Override
    protected String getItemText(MedianIslandInfo serviceRequest) {
        SinglePickerDao singlePickerDao = new SinglePickerDao(getPickerKey());

        // There is no empty check, unlike the curb and leaf-blower pickers. The list must be
        // non-null and hold at least one item, or get(0) throws.
        String problemTypeItemId = serviceRequest.getMedianIslandMaintenanceItemList().getMedianIslandMaintenanceItems().get(0).getProblemType();
        ItemOptionSerializable problemTypeValue = singlePickerDao.findByItemId(problemTypeItemId);
        // An id missing from the option table is shown raw inside the format string. For example,
        // id "X" is shown as "X".
        String problemTypeText = problemTypeValue != null ? problemTypeValue.getItemValue() : problemTypeItemId;

        String result = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_median_island, problemTypeText);
        return result;
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_median_island);
    }

    @Override
    public CharSequence getHint(Context context) {
        return context.getString(R.string.sr_details_single_picker_error_median_island);
    }

    @Override
    protected String getPickerKey() {
        // The key that SinglePickerDao uses in getItemText to resolve the stored problem-type id.
        return "LA311_MEDIAN_ISLAND_PROBLEM";
    }
}
