/*
 * Renders each bulky item of a bulky item request as a detail row of up to three lines: item type,
 * quantity and, in one case, pickup location. Item type ids are resolved through two lookup tables
 * tried in order, and the location id through a third; an id found in none of them is shown as
 * stored. Each value passes through ViewUtils.firstNonEmpty with the not-available text as the
 * fallback, and is then put into the inherited format strings. The three DAOs are created once in
 * the constructor and reused for every bind. The counts come straight from the model's bulky item
 * list.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.BosPickupLocationDao;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;
import org.dalrovio.myla311.complaints.BulkyItemDetails;
import org.dalrovio.myla311.utils.ViewUtils;

public class BulkyItemAdapter extends BaseDetailsAdapter<BulkyItemRequest> {

    private final BosItemTypeDao bosItemTypeDao;
    private final BosItemTypeDao bosItemTypeDaoFoodWaste;
    private final BosPickupLocationDao bosPickupLocationDao;

    //---------------------------------------------------------------------------------------------
    public BulkyItemAdapter(BulkyItemRequest model) {
        super(model);
        // The two item-type DAOs are keyed by different table names. bindViewHolder queries the
        // first one and turns to the second only when the first misses.
        this.bosItemTypeDao = new BosItemTypeDao("LA311_BULKY_ITEM_TYPE");
        this.bosItemTypeDaoFoodWaste = new BosItemTypeDao("LA311_BULKY_FOOD_WASTE_ITEM_TYPE");
        this.bosPickupLocationDao = new BosPickupLocationDao();
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public int getItemCount() {
        return getCount();
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public int getCount() {
        return model.getBulkyItemList().getBulkyItems().size();
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder viewHolder, int position) {

        // A position out of range leaves the row unchanged.
        if (position < model.getBulkyItemList().getBulkyItems().size()) {
            BulkyItemDetails bulkyItem = getBulkyItem(position);

            // Details for Bulky Item Type line
            String sBulkyItemType = bulkyItem.getEffectiveBulkyItemType();
            if (bosItemTypeDao != null && bosItemTypeDaoFoodWaste != null) {
                // merge two data sources for matching up bulky item type:
                // 1) LA311_BULKY_ITEM_TYPE
                // 2) LA311_BULKY_FOOD_WASTE_ITEM_TYPE
                RuleChoiceItem bosItemType = bosItemTypeDao.findByItemId(sBulkyItemType);
                // For example, an id found in the first table is replaced by its item value and
                // the food-waste table is never queried. An id missing from both tables stays as
                // the raw id.
                if (null != bosItemType) {
                    sBulkyItemType = bosItemType.getItemValue();
                } else {
                    bosItemType = bosItemTypeDaoFoodWaste.findByItemId(sBulkyItemType);
                    if (null != bosItemType)
                        sBulkyItemType = bosItemType.getItemValue();
                }
            }
            // The type, whether looked up or raw, is paired with the not-available text before it
            // is formatted into the inherited item-type format.
            sBulkyItemType = ViewUtils.firstNonEmpty(sBulkyItemType, notAvailableText);
            viewHolder.textOne.setText(String.format(itemTypeFormat, sBulkyItemType));
            viewHolder.textOne.setVisibility(View.VISIBLE);

            // Details for Number of Items line
            String sNumber = ViewUtils.firstNonEmpty(bulkyItem.getBulkyItemCount(), notAvailableText);
            // The count is shown as the string stored on the item, with no lookup.
            viewHolder.textTwo.setText(String.format(quantityFormat, sNumber));
            viewHolder.textTwo.setVisibility(View.VISIBLE);

            // Details for Location line -- don't enter location if "illegally dumped" was selected.
            if (!isLastPosition(position) || bulkyItem.isIllegallyDumped()) {
                // The third line shows only when isLastPosition(position) holds and the item is
                // not marked illegally dumped. In every other case it is hidden, and the pickup
                // location is never looked up.
                viewHolder.textThree.setVisibility(View.GONE);
            } else {
                String sLocation = bulkyItem.getCollectionLocation();
                if (bosPickupLocationDao != null) {
                    // A location id with no lookup entry is kept as stored.
                    SimpleItem2 pickupLocation = bosPickupLocationDao.findByItemId(sLocation);
                    if (null != pickupLocation)
                        sLocation = pickupLocation.getItemValue();
                }
                sLocation = ViewUtils.firstNonEmpty(sLocation, notAvailableText);
                viewHolder.textThree.setText(String.format(locationFormat, sLocation));
                viewHolder.textThree.setVisibility(View.VISIBLE);
            }
            // The fourth and fifth lines of the shared row are never used here, so they are hidden
            // on every bind.
            viewHolder.textFour.setVisibility(View.GONE);
            viewHolder.textFive.setVisibility(View.GONE);
        }
    }
    //---------------------------------------------------------------------------------------------
    public BulkyItemDetails getBulkyItem(int position) {
        // Entries must be BulkyItemDetails for this cast to succeed. A position out of range
        // throws from List.get.
        BulkyItemDetails bulkyItem = (BulkyItemDetails) model.getBulkyItemList().getBulkyItems().get(position);
        return bulkyItem;
    }
    //---------------------------------------------------------------------------------------------
}
