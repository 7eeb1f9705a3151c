/*
 * Single-picker step for illegal water discharge requests. The picked option id and the request
 * type string go into one WaterDischargeDetail inside a new IllegalDischargeOfWaterItems
 * container, which applyStepSelection attaches to the request; prepareStep detaches it by setting
 * null. For display, getItemText takes the first detail's location and asks a SinglePickerDao,
 * opened with getPickerKey, for its label.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.IllegalDischargeOfWaterItems;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.WaterDischargeDetail;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.IllegalDischargeInfo;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class IllegalWaterDischargeDetails extends AbstractItemStep<IllegalDischargeInfo> {

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_illegal_discharge_of_water);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<IllegalDischargeInfo> wrapper, ServiceRequestItems items) {
        // Throws ClassCastException unless items is an IllegalDischargeOfWaterItems.
        wrapper.getServiceRequest().setIllegalDischargeOfWaterItemList((IllegalDischargeOfWaterItems) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<IllegalDischargeInfo> wrapper) {
        wrapper.getServiceRequest().setIllegalDischargeOfWaterItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<IllegalDischargeInfo> wrapper, PickerSelection item) {
        WaterDischargeDetail location = new WaterDischargeDetail();
        location.setLocation(item.getItem().getItemId());
        // Type records the request type as a string alongside the location.
        location.setType(wrapper.getServiceRequestType().getType().getAsString());

        // Capacity one, since only the picked entry is added.
        List<WaterDischargeDetail> complaints = new ArrayList<>(1);

        complaints.add(location);

        IllegalDischargeOfWaterItems container = new IllegalDischargeOfWaterItems();

        container.setIllegalDischargeOfWaterItems(complaints);

        return container;
    }

    @Override
    public void onItemDeselected(IllegalDischargeInfo item) {
        // Prunes in place: a detail with a null status or status "Y" stays, and any other status
        // is removed.
        Iterator<WaterDischargeDetail> iterator = item.getIllegalDischargeOfWaterItemList().getIllegalDischargeOfWaterItems().iterator();

        while (iterator.hasNext()) {
            String status = iterator.next().getActiveStatus();

            if (status != null && !status.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(IllegalDischargeInfo item) {
        SinglePickerDao dao = new SinglePickerDao(getPickerKey());
        List<WaterDischargeDetail> itemList = item
                .getIllegalDischargeOfWaterItemList().getIllegalDischargeOfWaterItems();

        // No entries means empty text, which also keeps get(0) from throwing.
        if (StringUtils.isEmptyList(itemList)) {
            return "";
        }

        // Only the first detail is described; with the single-entry list from createPicker that is
        // the chosen location.
        String persistedId = itemList.get(0).getLocation();
        ItemOptionSerializable option = dao.findByItemId(persistedId);

        // When findByItemId returns null, the raw stored id is formatted in place of a label.
        return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_discharge_of_water,
                option != null ? option.getItemValue() : persistedId);
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_illegal_discharge_of_water);
    }

    @Override
    public CharSequence getHint(Context context) {
        // The hint shows the error string for this picker.
        return context.getString(R.string.sr_details_single_picker_error_illegal_discharge_of_water);
    }

    @Override
    protected String getPickerKey() {
        // Also keys the SinglePickerDao in getItemText.
        return "LA311_ILLEGAL_WATER_DCHRG_LOC";
    }
}
