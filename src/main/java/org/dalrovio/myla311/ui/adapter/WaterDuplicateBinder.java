/*
 * Fills duplicate-details rows for a homeless encampment request, one row per encampment item.
 * Each row shows the item type, mapped to a display value through a BosItemTypeDao, in the first
 * text view and the quantity in the second, hiding the other three. The format strings and
 * fallback text come from BaseDetailsAdapter, so attach must run before binding.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.servicerequest2.HomelessEncampmentRequest;
import org.dalrovio.myla311.complaints.HomelessEncampmentItem;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class WaterDuplicateBinder extends BaseDetailsAdapter<HomelessEncampmentRequest> {
    private BosItemTypeDao bosItemTypeDao = null;

    public WaterDuplicateBinder(HomelessEncampmentRequest model) {
        super(model);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getCount() {
        return model.getHomelessEncampmentItemList().getHomelessEncampmentItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder viewHolder, int position) {
        // Positions past the end of the list leave the row untouched.
        if (position < model.getHomelessEncampmentItemList().getHomelessEncampmentItems().size()) {
            final HomelessEncampmentItem bosItem = getBosItemAt(position);
            // Food waste items are looked up in their own item type list
            String itemType = bosItem.getResolvedHomelessItemType().equals("Food Waste")? "LA311_HOMELESS_ENCAMPMENT_FOOD_WASTE_ITEM_TYPE"
                    :"LA311_HOMELESS_ENCAMPMENT_ITEM_TYPE";
            // Both branches give a non-empty list name, so every bind builds a new DAO that
            // replaces the field.
            if (!StringUtils.isBlank(itemType)) {
                bosItemTypeDao = new BosItemTypeDao(itemType);
            }
            // For example, a resolved type of "Food Waste" is looked up in the food waste list,
            // and a type with no entry is shown as its raw value.
            String itemTypeId = bosItem.getResolvedHomelessItemType();
            RuleChoiceItem objItem = bosItemTypeDao.findByItemId(bosItem.getResolvedHomelessItemType());
            if (objItem != null) {
                itemTypeId = objItem.getItemValue();
            }
            // String.format fills itemTypeFormat with the display value or the not-available text,
            // and it needs attach to have set that format first.
            viewHolder.textOne.setText(String.format(itemTypeFormat, ViewUtils.firstNonEmpty(itemTypeId, notAvailableText)));
            viewHolder.textOne.setVisibility(View.VISIBLE);
            viewHolder.textTwo.setText(String.format(quantityFormat, ViewUtils.firstNonEmpty(bosItem.getQuantity(), notAvailableText)));
            viewHolder.textTwo.setVisibility(View.VISIBLE);
            viewHolder.textThree.setVisibility(View.GONE);
            viewHolder.textFour.setVisibility(View.GONE);
            viewHolder.textFive.setVisibility(View.GONE);
        }
    }

    public HomelessEncampmentItem getBosItemAt(int position) {
        return model.getHomelessEncampmentItemList().getHomelessEncampmentItems().get(position);
    }

}
