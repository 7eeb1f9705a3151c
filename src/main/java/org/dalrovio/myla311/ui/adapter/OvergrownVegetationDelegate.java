/*
 * Fills generic five-line detail rows for an overgrown-vegetation request, one row per plant, with
 * the plant's location on the first line and the other lines hidden. The location DAO is built in
 * the constructor, so binding does not depend on an attach step, unlike in
 * ObstructionsDetailAdapter. The plant list is read from the model on every call.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.OvergrownVegetation;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.OvergrownVegetationRequest;
import org.dalrovio.myla311.utils.ResourceUtils;

public class OvergrownVegetationDelegate extends BaseDetailsAdapter2<OvergrownVegetationRequest> {

    private SinglePickerDao singlePickerItemDao;

    public OvergrownVegetationDelegate(OvergrownVegetationRequest model) {
        super(model);

        singlePickerItemDao = new SinglePickerDao("LA311_OVRGRN_TREE_LOC");
    }

    @Override
    public int getItemCount() {
        // getItemCount and getCount both return the current plant count.
        return getCount();
    }

    @Override
    public int getCount() {
        return model.getOvergrownVegetationPlantsItemList().getOvergrownVegetationPlantsItems().size();
    }

    /**
     * The raw location code is kept when the lookup finds no entry, and the result is the single
     * formatted location string.
     */
    private String formatDetails(OvergrownVegetation item) {
        String strLocation = item.getLocation();
        ItemOptionSerializable locObj = singlePickerItemDao.findByItemId(strLocation);
        if (locObj != null) {
            strLocation = locObj.getItemValue();
        }

        String details = "";
        details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_overgrown_vegetation_plant_location, strLocation);

        return details;
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        // A position at or past the plant count leaves the row untouched.
        if (position < model.getOvergrownVegetationPlantsItemList().getOvergrownVegetationPlantsItems().size()) {
            OvergrownVegetation item = getItemAt(position);

            String details = formatDetails(item);
            holder.textOne.setText(details);
            holder.textOne.setVisibility(View.VISIBLE);

            // Hide the other rows
            holder.textTwo.setVisibility(View.GONE);
            holder.textThree.setVisibility(View.GONE);
            holder.textFour.setVisibility(View.GONE);
            holder.textFive.setVisibility(View.GONE);
        }
    }

    /**
     * There is no bounds check here, so callers must pass a position below getCount.
     */
    public OvergrownVegetation getItemAt(int pos) {
        return model.getOvergrownVegetationPlantsItemList().getOvergrownVegetationPlantsItems().get(pos);
    }
}
