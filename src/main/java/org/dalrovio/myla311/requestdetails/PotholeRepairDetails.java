/*
 * Single-picker step for pothole requests. createPicker wraps the picked option's id and the
 * request type's string in a one-element PotholeList, applyStepSelection stores it on the request,
 * and getItemText turns the stored location back into display text through a SinglePickerDao keyed
 * by getPickerKey. prepareStep nulls the list, and deselection prunes entries by status.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.Pothole;
import org.dalrovio.myla311.complaints.PotholeList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.PotholeRequest;
import org.dalrovio.myla311.utils.ResourceUtils;

public class PotholeRepairDetails extends AbstractItemStep<PotholeRequest> {

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_pothole_repair);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<PotholeRequest> wrapper, ServiceRequestItems items) {
        wrapper.getServiceRequest().setPotholeItemList((PotholeList) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<PotholeRequest> wrapper) {
        wrapper.getServiceRequest().setPotholeItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<PotholeRequest> wrapper, PickerSelection item) {
        Pothole pothole = new Pothole();
        pothole.setLocation(item.getItem().getItemId());
        // Location holds the option id rather than its display text, which is why getItemText
        // needs the DAO lookup.
        pothole.setType(wrapper.getServiceRequestType().getType().getAsString());

        List<Pothole> potholes = new ArrayList<>(1);

        potholes.add(pothole);

        PotholeList itemList = new PotholeList();

        itemList.setPotholeItems(potholes);

        return itemList;

    }

    @Override
    public void onItemDeselected(PotholeRequest item) {
        // Entries whose status is null or "Y" survive; any other non-null status is removed in
        // place.
        Iterator<Pothole> iterator = item.getPotholeItemList().getPotholeItems().iterator();

        while (iterator.hasNext()) {
            String status = iterator.next().getActiveStatus();

            if (status != null && !status.equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(PotholeRequest item) {
        SinglePickerDao dao = new SinglePickerDao(getPickerKey());
        // Expects a non-empty list: there is no empty check before get(0), which throws on an
        // empty list.
        String persistedId = item.getPotholeItemList().getPotholeItems().get(0).getLocation();
        ItemOptionSerializable option = dao.findByItemId(persistedId);

        // An id the DAO does not know is formatted as is.
        return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_pothole,
                option != null ? option.getItemValue() : persistedId);
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_pothole_repair);
    }

    @Override
    public CharSequence getHint(Context context) {
        // The hint text comes from the error string resource for this picker.
        return context.getString(R.string.sr_details_single_picker_error_pothole_repair);
    }

    @Override
    protected String getPickerKey() {
        // The same key selects the options the DAO searches in getItemText.
        return "LA311_POTHOLE_LOCATION";
    }
}
