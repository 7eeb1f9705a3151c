/*
 * Single-picker step for overgrown vegetation and plants, in which the chosen option is a
 * location. createPicker wraps the picked item id as a single location entry. applyStepSelection
 * stores that list on the request after prepareStep has cleared it. getItemText turns the first
 * entry's location id back into a display value through the picker table named by getPickerKey.
 * The context methods give the picker's title, summary text and error hint.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.servicerequest2.OvergrownVegetationRequest;
import org.dalrovio.myla311.complaints.OvergrownVegetation;
import org.dalrovio.myla311.complaints.OvergrownVegetationList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.ResourceUtils;

public class OvergrownVegetationDetails extends AbstractItemStep<OvergrownVegetationRequest> {

    public OvergrownVegetationDetails() {
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_overgrown_vegetation_plants);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<OvergrownVegetationRequest> requestWrapper, ServiceRequestItems items) {
        requestWrapper.getServiceRequest().setOvergrownVegetationPlantsItemList((OvergrownVegetationList) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<OvergrownVegetationRequest> requestWrapper) {
        requestWrapper.getServiceRequest().setOvergrownVegetationPlantsItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<OvergrownVegetationRequest> requestWrapper, PickerSelection pickerSelection) {
        OvergrownVegetation overgrownVegetation;
        overgrownVegetation = new OvergrownVegetation();
        // The picker item id, not its display text, is stored as the location; getItemText
        // performs the reverse lookup.
        overgrownVegetation.setLocation(pickerSelection.getItem().getItemId());
        // Tags the entry with the request's service type string.
        overgrownVegetation.setType(requestWrapper.getServiceRequestType().getType().getAsString());

        List<OvergrownVegetation> output = new ArrayList<>(1);
        output.add(overgrownVegetation);

        OvergrownVegetationList overgrownVegetationList = new OvergrownVegetationList();
        overgrownVegetationList.setOvergrownVegetationPlantsItems(output);

        return overgrownVegetationList;
    }

    @Override
    public void onItemDeselected(OvergrownVegetationRequest overgrownVegetationRequest) {
        // The request must already hold a non-null list. Entries whose status is set to anything
        // but "Y" are removed from it in place.
        Iterator<OvergrownVegetation> iter = overgrownVegetationRequest.getOvergrownVegetationPlantsItemList().getOvergrownVegetationPlantsItems().iterator();
        String status;
        // Keep only items that are active or have no status
        while (iter.hasNext()) {
            status = iter.next().getActiveStatus();
            if (status != null && !status.equals("Y"))
                iter.remove();
        }
    }

    @Override
    protected String getItemText(OvergrownVegetationRequest overgrownVegetationRequest) {
        final SinglePickerDao pickerDao = new SinglePickerDao(getPickerKey());
        final OvergrownVegetationList overgrownVegetationList = overgrownVegetationRequest.getOvergrownVegetationPlantsItemList();
        final List<OvergrownVegetation> list = overgrownVegetationList.getOvergrownVegetationPlantsItems();
        // Only the first entry is summarised, and an empty list throws here.
        final OvergrownVegetation item = list.get(0);


        final String typeCodeValue = item.getLocation();
        final ItemOptionSerializable pickerItem = pickerDao.findByItemId(typeCodeValue);
        // An id missing from the picker table is shown unchanged in the formatted text.
        final String keyFormat = pickerItem != null ? pickerItem.getItemValue() : typeCodeValue;
        final String detailsText = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_overgrown_vegetation_plants, keyFormat);

        return detailsText;
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_overgrown_vegetation_plants);
    }

    @Override
    public CharSequence getHint(Context context) {
        return context.getString(R.string.sr_details_single_picker_error_overgrown_vegetation_plants);
    }

    @Override
    protected String getPickerKey() {
        // Used both for the options offered and for the id lookup in getItemText.
        return "LA311_OVRGRN_TREE_LOC";
    }
}
