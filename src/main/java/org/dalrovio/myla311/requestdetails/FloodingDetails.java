/*
 * Defines the flooding picker step. It supplies the title, summary and hint strings, and turns a
 * picked location item into a one-entry FloodingList stored on the FloodingRequest. Later,
 * getItemText turns that stored entry back into display text by looking its id up through
 * SinglePickerDao under getPickerKey. prepareStep clears the list and applyStepSelection sets it,
 * so the request carries the list from the most recent selection.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.FloodingList;
import org.dalrovio.myla311.complaints.LocationTypeRecord;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.FloodingRequest;
import org.dalrovio.myla311.utils.ResourceUtils;

public class FloodingDetails extends AbstractItemStep<FloodingRequest> {

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_flooding);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<FloodingRequest> data, ServiceRequestItems selection) {
        // The cast throws ClassCastException if the selection is not a FloodingList.
        data.getServiceRequest().setFloodingItemList((FloodingList) selection);
    }

    @Override
    protected void prepareStep(RequestWrapper<FloodingRequest> data) {
        data.getServiceRequest().setFloodingItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<FloodingRequest> data, PickerSelection selection) {
        LocationTypeRecord locationTypeRecord = new LocationTypeRecord();
        locationTypeRecord.setLocation(selection.getItem().getItemId());
        locationTypeRecord.setType(data.getServiceRequestType().getType().getAsString());
        List<LocationTypeRecord> floodingItems = new ArrayList<>(1);
        floodingItems.add(locationTypeRecord);

        FloodingList floodingList = new FloodingList();
        floodingList.setFloodingItems(floodingItems);
        return floodingList;
    }

    @Override
    public void onItemDeselected(FloodingRequest serviceRequest) {
        // Records whose active status is set and is not "Y" are removed in place through the
        // iterator; records with a null status are kept. For example, statuses [Y, N, null] leave
        // the first and third.
        Iterator<LocationTypeRecord> floodingIterator = serviceRequest.getFloodingItemList().getFloodingItems().iterator();
        while (floodingIterator.hasNext()) {
            LocationTypeRecord item = floodingIterator.next();
            if (item.getActiveStatus() != null && !item.getActiveStatus().equals("Y")) {
                floodingIterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(FloodingRequest serviceRequest) {
        // The lookup uses the same key as the picker, so the stored id resolves against the data
        // the user chose from.
        SinglePickerDao pickerDao = new SinglePickerDao(getPickerKey());

        // Only the first record is shown, which requires the list to be non-empty.
        String floodingLocationId = serviceRequest.getFloodingItemList().getFloodingItems().get(0).getLocation();
        ItemOptionSerializable item = pickerDao.findByItemId(floodingLocationId);
        // When the id has no match, the raw id is shown instead of a name.
        String floodingLocationName = item != null ? item.getItemValue() : floodingLocationId;
        return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_flooding, floodingLocationName);
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_flooding);
    }

    @Override
    public CharSequence getHint(Context context) {
        return context.getString(R.string.sr_details_single_picker_error_flooding);
    }

    @Override
    protected String getPickerKey() {
        return "LA311_FLOODING_LOCATION";
    }
}
