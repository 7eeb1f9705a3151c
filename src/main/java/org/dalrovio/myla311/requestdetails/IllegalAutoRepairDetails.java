/*
 * Implements a single-picker step for illegal-auto-repair requests, keyed by
 * "LA311_ILLEGAL_AUTO_REPAIR_LOC". createPicker wraps the picked option in a one-item container,
 * which applyStepSelection stores on the request and prepareStep clears. getItemText resolves the
 * first item's location through a SinglePickerDao built from the same key. onItemDeselected prunes
 * inactive items. The remaining overrides supply the title, hint and summary strings from
 * resources.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.IllegalAutoRepairRequest;
import org.dalrovio.myla311.complaints.IllegalAutoRepairContainer;
import org.dalrovio.myla311.complaints.LocationTypeItem;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class IllegalAutoRepairDetails extends AbstractItemStep<IllegalAutoRepairRequest> {
    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_illegal_auto_repair);
    }

    /**
     * The same key serves the base picker and the SinglePickerDao in getItemText, so changing it
     * changes both the options offered and the text lookup.
     */
    @Override
    protected String getPickerKey() {
        return "LA311_ILLEGAL_AUTO_REPAIR_LOC";
    }

    @Override
    protected void prepareStep(RequestWrapper<IllegalAutoRepairRequest> request) {
        request.getServiceRequest().setIllegalAutoRepairItemList(null);
    }


    /**
     * Builds a one-element list holding the picked option's item id as the location. The request
     * type's string form is set as the item's type.
     */
    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<IllegalAutoRepairRequest> request, PickerSelection pickerSelection) {
        LocationTypeItem type = new LocationTypeItem();
        type.setLocation(pickerSelection.getItem().getItemId());
        type.setType(request.getServiceRequestType().getType().getAsString());

        List<LocationTypeItem> list = new ArrayList<>(1);
        list.add(type);

        IllegalAutoRepairContainer cont = new IllegalAutoRepairContainer();
        cont.setIllegalAutoRepairItems(list);

        return cont;
    }


    @Override
    protected void applyStepSelection(RequestWrapper<IllegalAutoRepairRequest> request, ServiceRequestItems selected) {
        // Requires the selection to be an IllegalAutoRepairContainer; any other type throws
        // ClassCastException.
        request.getServiceRequest().setIllegalAutoRepairItemList((IllegalAutoRepairContainer) selected);
    }

    @Override
    public CharSequence getHint(Context context) {
        return context.getString(R.string.sr_details_single_picker_error_illegal_auto_repair);
    }

    @Override
    public void onItemDeselected(IllegalAutoRepairRequest request) {
        // Removes items whose status is non-null and not "Y"; a null status keeps the item.
        Iterator<LocationTypeItem> itr = request.getIllegalAutoRepairItemList().getIllegalAutoRepairItems().iterator();

        // drop items that are explicitly marked inactive
        while (itr.hasNext()) {
            LocationTypeItem item = itr.next();
            String strActivy = item.getActiveStatus();
            if(strActivy != null) {
                if (!strActivy.equals("Y")) {
                    itr.remove();
                }
            }
        }
    }

    /**
     * Returns "" for an empty list. Otherwise only the first item's location is shown, using its
     * picker display value when the DAO finds the id and the raw id when it does not.
     */
    @Override
    protected String getItemText(IllegalAutoRepairRequest request) {
        SinglePickerDao dao = new SinglePickerDao(getPickerKey());
        List<LocationTypeItem> list = request.getIllegalAutoRepairItemList().getIllegalAutoRepairItems();
        if (StringUtils.isEmptyList(list)) {
            return "";
        }
        String key = list.get(0).getLocation();
        ItemOptionSerializable item = dao.findByItemId(key);
        if (item != null) {
            key = item.getItemValue();
        }
        String strText =  ResourceUtils.getFormattedString(
                R.string.my_sr_details_str_format_illegal_auto_repair, key);
        return strText;
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_illegal_auto_repair);
    }

}
