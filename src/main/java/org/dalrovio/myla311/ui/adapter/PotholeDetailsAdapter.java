/*
 * Fills duplicate-details rows for a pothole request, one row per pothole in the model. Each row
 * shows only the location, which is mapped from its stored code to a display value through a
 * picker DAO bound to one list name. The other four text views are hidden.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.PotholeRequest;
import org.dalrovio.myla311.complaints.Pothole;
import org.dalrovio.myla311.utils.ResourceUtils;

public class PotholeDetailsAdapter extends BaseDetailsAdapter2<PotholeRequest> {
    private SinglePickerDao singlePickerItemDao;

    public PotholeDetailsAdapter(PotholeRequest model) {
        super(model);
        singlePickerItemDao = new SinglePickerDao("LA311_POTHOLE_LOCATION");
    }

    private String getPotholeLocationText(Pothole pothole) {
        String potholeLocation = pothole.getLocation();
        // When the code has no entry, the raw location string is formatted unchanged.
        ItemOptionSerializable objItem = singlePickerItemDao.findByItemId(potholeLocation);
        if (objItem != null) {
            potholeLocation = objItem.getItemValue();
        }
        return ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_pothole_location, potholeLocation);
    }

    @Override
    public int getItemCount() {
        // The item count and the list count come from the same pothole list.
        return getCount();
    }

    @Override
    public int getCount() {
        return model.getPotholeItemList().getPotholeItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder viewHolder, int position) {
        // Positions past the end of the list are skipped, which leaves that row's views as they
        // were.
        if (position < model.getPotholeItemList().getPotholeItems().size()) {
            String data = getPotholeLocationText(getPothole(position));
            viewHolder.textOne.setText(data);
            viewHolder.textOne.setVisibility(View.VISIBLE);
            viewHolder.textTwo.setVisibility(View.GONE);
            viewHolder.textThree.setVisibility(View.GONE);
            viewHolder.textFour.setVisibility(View.GONE);
            viewHolder.textFive.setVisibility(View.GONE);
        }
    }

    /**
     * Reads from the model on each call, so it reflects the model's current pothole list.
     */
    public Pothole getPothole(int position) {
        return model.getPotholeItemList().getPotholeItems().get(position);
    }

}
