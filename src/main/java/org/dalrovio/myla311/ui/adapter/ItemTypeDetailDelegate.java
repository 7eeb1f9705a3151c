/*
 * Fills generic five-line detail rows for a metal/household request, one row per household item,
 * with the item type on the first line, the quantity on the second, and the remaining lines
 * hidden. The item list is read from the model on every call rather than cached, and the type
 * lookup is built in the constructor. The format strings and the not-available text are inherited
 * from BaseDetailsAdapter.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import org.dalrovio.myla311.complaints.HouseholdItem;
import org.dalrovio.myla311.dao.HouseholdApplianceTypeDao;
import org.dalrovio.myla311.model2.LookupItem;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;
import org.dalrovio.myla311.utils.ViewUtils;

public class ItemTypeDetailDelegate extends BaseDetailsAdapter<MetalHouseholdRequest> {


    private final HouseholdApplianceTypeDao frItemTypeDao;

    public ItemTypeDetailDelegate(MetalHouseholdRequest model) {
        super(model);
        frItemTypeDao = new HouseholdApplianceTypeDao();
    }

    @Override
    public int getItemCount() {
        // Both counts are the model's current household item count.
        return getCount();
    }

    @Override
    public int getCount() {
        return model.getFrMetalHouseholdAppsItemList().getFrMetalHouseholdApp().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        // A position at or past the end of the item list leaves the row as it was, neither filled
        // nor hidden.
        if (position < model.getFrMetalHouseholdAppsItemList().getFrMetalHouseholdApp().size())
        {
            HouseholdItem item = getItemAt(position);
            // Resolve the household item code to its display name
            String strFRType = item.getHouseholdItem();
            if ((frItemTypeDao != null)) {
                LookupItem typeInfo = frItemTypeDao.findByItemId(strFRType);
                if (typeInfo != null) {
                    strFRType = typeInfo.getItemValue();
                }
            }

            String displayText = ViewUtils.firstNonEmpty(strFRType, notAvailableText);
            // itemTypeFormat and quantityFormat are inherited formats with one slot each, and a
            // type code with no lookup entry is shown raw.
            holder.textOne.setText(String.format(itemTypeFormat, displayText));
            holder.textOne.setVisibility(View.VISIBLE);

            displayText = ViewUtils.firstNonEmpty(item.getHouseHoldItemCount(), notAvailableText);
            holder.textTwo.setText(String.format(quantityFormat, displayText));
            holder.textTwo.setVisibility(View.VISIBLE);


            // These lines are hidden explicitly so that a reused holder does not show text left on
            // them from an earlier bind.
            holder.textThree.setVisibility(View.GONE);
            holder.textFour.setVisibility(View.GONE);
            holder.textFive.setVisibility(View.GONE);
        }
    }

    public HouseholdItem getItemAt(int position) {
        return model.getFrMetalHouseholdAppsItemList().getFrMetalHouseholdApp().get(position);
    }


}
