/*
 * Renders the palm-fronds-down entries of a PalmFrondsDownRequest into the shared duplicate
 * details row, putting one formatted location line in the first text view. The location lookup is
 * created in the constructor, so no attach step is needed before binding. The item list is read
 * from the model on every call.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.PalmFrondsDown;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.PalmFrondsDownRequest;
import org.dalrovio.myla311.utils.ResourceUtils;

public class PalmFrondsDownItemBinder extends BaseDetailsAdapter2<PalmFrondsDownRequest>{

    private SinglePickerDao singlePickerItemDao;

    public PalmFrondsDownItemBinder(PalmFrondsDownRequest model) {
        super(model);
        singlePickerItemDao = new SinglePickerDao("LA311_PALM_FROND_DOWN_LOC");
    }

    private String formatItem(PalmFrondsDown palmFrondsDownItem) {
        String itemDisplay;
        String locationId = palmFrondsDownItem.getLocation();
        String otherLocation = palmFrondsDownItem.getOtherLocation();
        // An id with no match is shown as stored.
        ItemOptionSerializable option = singlePickerItemDao.findByItemId(locationId);
        if (option != null) {
            itemDisplay = option.getItemValue();
        } else {
            itemDisplay = locationId;
        }
        // The case-insensitive test on the resolved value selects the format that appends the
        // free-text other location.
        if (itemDisplay.equalsIgnoreCase("other")) {
            itemDisplay = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_palm_fronds_down_other_location, itemDisplay, otherLocation);
        } else {
            itemDisplay = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_palm_fronds_down_location, itemDisplay);
        }
        return itemDisplay;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getCount() {
        return model.getPalmFrondsDownItemList().getPalmFrondsDownItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder vh, int position) {
        // Out-of-range positions leave the row untouched.
        if (position <  model.getPalmFrondsDownItemList().getPalmFrondsDownItems().size()) {
            PalmFrondsDown palmFrondsDownItem = getPalmFrondsDownItem(position);
            String itemDisplay;
            itemDisplay = formatItem(palmFrondsDownItem);
            vh.textOne.setText(itemDisplay);
            vh.textOne.setVisibility(View.VISIBLE);
            // Hiding the other four views clears what a previous bind may have left visible in a
            // recycled row.
            vh.textTwo.setVisibility(View.GONE);
            vh.textThree.setVisibility(View.GONE);
            vh.textFour.setVisibility(View.GONE);
            vh.textFive.setVisibility(View.GONE);
        }
    }

    public PalmFrondsDown getPalmFrondsDownItem(int position) {
        // Throws IndexOutOfBoundsException outside the list; bindViewHolder checks the bound
        // first.
        return (PalmFrondsDown) model.getPalmFrondsDownItemList().getPalmFrondsDownItems().get(position);
    }
}
