/*
 * Single-picker step for palm fronds down, in which the picked option is a location and an "other"
 * choice carries free text. createPicker stores both the picked id and the other text in a
 * one-entry list. applyStepSelection puts that list on the request after prepareStep has cleared
 * it. getItemText looks up the stored id in the picker table named by getPickerKey. It shows
 * either that display value or, when the value reads "other", the user's own text.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.servicerequest2.PalmFrondsDownRequest;
import org.dalrovio.myla311.complaints.PalmFrondsDown;
import org.dalrovio.myla311.complaints.PalmFrondsDownList;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.AbstractItemStep;
import org.dalrovio.myla311.model.photo.PickerSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.utils.ResourceUtils;

public class PalmFrondsDetails extends AbstractItemStep<PalmFrondsDownRequest> {

    public PalmFrondsDetails() {
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_label_palm_fronds_down);
    }

    @Override
    public int getLayoutResId(Context context) {
        // Returns the number held in an integer resource rather than a resource id.
        return context.getResources().getInteger(R.integer.sr_details_single_picker_other_length_palm_fronds_down);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<PalmFrondsDownRequest> requestWrapper, ServiceRequestItems items) {
        requestWrapper.getServiceRequest().setPalmFrondsDownItemList((PalmFrondsDownList) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<PalmFrondsDownRequest> requestWrapper) {
        requestWrapper.getServiceRequest().setPalmFrondsDownItemList(null);
    }

    @Override
    protected ServiceRequestItems createPicker(RequestWrapper<PalmFrondsDownRequest> requestWrapper, PickerSelection pickerSelection) {
        PalmFrondsDown palmFrondsDown;
        palmFrondsDown = new PalmFrondsDown();
        palmFrondsDown.setLocation(pickerSelection.getItem().getItemId());
        palmFrondsDown.setType(requestWrapper.getServiceRequestType().getType().getAsString());
        // The other text is stored whichever location is picked; getItemText shows it only for an
        // "other" choice.
        palmFrondsDown.setOtherLocation(pickerSelection.getOtherItemText());

        List<PalmFrondsDown> output = new ArrayList<>(1);
        output.add(palmFrondsDown);

        PalmFrondsDownList palmFrondsDownList = new PalmFrondsDownList();
        palmFrondsDownList.setPalmFrondsDownItems(output);

        return palmFrondsDownList;
    }

    @Override
    public void onItemDeselected(PalmFrondsDownRequest palmFrondsDownRequest) {
        // Requires a non-null list. Entries with a non-null status other than "Y" are removed in
        // place.
        Iterator<PalmFrondsDown> iter = palmFrondsDownRequest.getPalmFrondsDownItemList().getPalmFrondsDownItems().iterator();
        String status;
        // Keep only items that are active or have no status
        while (iter.hasNext()) {
            status = iter.next().getActiveStatus();
            if (status != null && !status.equals("Y"))
                iter.remove();
        }
    }

    @Override
    protected String getItemText(PalmFrondsDownRequest palmFrondsDownRequest) {
        final SinglePickerDao pickerDao = new SinglePickerDao(getPickerKey());
        final PalmFrondsDownList palmFrondsDownList = palmFrondsDownRequest.getPalmFrondsDownItemList();
        final List<PalmFrondsDown> list = palmFrondsDownList.getPalmFrondsDownItems();
        // Only the first entry is described, so the list must not be empty.
        final PalmFrondsDown item = list.get(0);


        String typeCodeValue = item.getLocation();
        final String typeCodeOtherValue = item.getOtherLocation();
        final ItemOptionSerializable pickerItem = pickerDao.findByItemId(typeCodeValue);
        // typeName must be non-null for the check below. If the stored location is null and has no
        // table match, that check throws.
        String typeName = pickerItem != null ?
                pickerItem.getItemValue() : typeCodeValue;
        final String detailsText;

        // An "other" location is described by the user's own text
        if (typeName.equalsIgnoreCase("other")) {
            // Matching ignores case, so a display value of "Other" or "OTHER" also selects the
            // user's text. For example, a typed location "near bus stop" becomes the formatted
            // detail in place of the option name.
            detailsText = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_palm_fronds_down, typeCodeOtherValue);
        } else {
            detailsText = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_palm_fronds_down, typeName);
        }

        return detailsText;
    }

    @Override
    public CharSequence getSummary(Context context) {
        return context.getString(R.string.sr_details_single_picker_spinner_text_palm_fronds_down);
    }

    @Override
    public CharSequence getHint(Context context) {
        return context.getString(R.string.sr_details_single_picker_error_palm_fronds_down);
    }

    @Override
    protected String getPickerKey() {
        // Used both for the options offered and for the id lookup in getItemText.
        return "LA311_PALM_FROND_DOWN_LOC";
    }
}
