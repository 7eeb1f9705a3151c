/*
 * Fills one detail row per metal or household appliance item on a request. The row shows the item
 * type on the first line and its count on the second. It shows a pickup location on the third line
 * only for the last row, and only when that item was not illegally dumped. Type and location codes
 * are resolved to display text through lookup tables, keeping the code when no entry matches. The
 * format strings, the not-available text and isLastPosition come from the base adapter.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.BosPickupLocationDao;
import org.dalrovio.myla311.dao.HouseholdApplianceTypeDao;
import org.dalrovio.myla311.dao.PickupLocationTypeDao;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;
import org.dalrovio.myla311.complaints.MetalHouseholdAppliancesItem;
import org.dalrovio.myla311.utils.ViewUtils;

public class BosItemsAdapter extends BaseDetailsAdapter<MetalHouseholdRequest> {

    private final BosItemTypeDao bosItemTypeDao;
    private final BosPickupLocationDao bosPickupLocationDao;
    private final HouseholdApplianceTypeDao frItemTypeDao;
    private final PickupLocationTypeDao bosGatedCommunityLocationDao;

    public BosItemsAdapter(MetalHouseholdRequest request) {
        super(request);
        // The type table is chosen by this name; the details adapter passes the same name, so both
        // show the same type labels.
        bosItemTypeDao = new BosItemTypeDao("LA311_HOUSEHOLD_APPLIANCE_TYPE");
        bosPickupLocationDao = new BosPickupLocationDao();
        frItemTypeDao = new HouseholdApplianceTypeDao();
        bosGatedCommunityLocationDao = new PickupLocationTypeDao();
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getCount() {
        // getItemCount returns the same number, so both adapter views see one row per item.
        return model.getMetalHouseholdAppsItemList().getMetalHouseholdAppsItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        // An out-of-range position leaves the holder as it was, with no text or visibility
        // changes.
        if (position < model.getMetalHouseholdAppsItemList().getMetalHouseholdAppsItems().size()) {
            MetalHouseholdAppliancesItem item = getBosItem(position);

            String itemType = item.getResolvedHouseholdItem();
            if (bosItemTypeDao != null) {
                RuleChoiceItem ruleChoiceItem = bosItemTypeDao.findByItemId(itemType);
                if (ruleChoiceItem != null) {
                    itemType = ruleChoiceItem.getItemValue();
                }
            }
            // firstNonEmpty is given the not-available text as its second choice for the resolved
            // type.
            itemType = ViewUtils.firstNonEmpty(itemType, notAvailableText);
            holder.textOne.setText(String.format(itemTypeFormat, itemType));
            holder.textOne.setVisibility(View.VISIBLE);

            String itemCount = ViewUtils.firstNonEmpty(item.getHouseHoldItemCount(), notAvailableText);
            holder.textTwo.setText(String.format(quantityFormat, itemCount));
            holder.textTwo.setVisibility(View.VISIBLE);

            // The location is shown once, on the last row. For example, with three items only
            // position 2 can show it, and only if that item was not dumped illegally; every other
            // row hides the third line.
            if (isLastPosition(position) && !item.isIllegallyDumped()) {
                String pickupLocation = item.getCollectionLocation();
                if (bosPickupLocationDao != null) {
                    SimpleItem2 simpleItem = bosPickupLocationDao.findByItemId(pickupLocation);
                    if (simpleItem != null) {
                        pickupLocation = simpleItem.getItemValue();
                    }
                }
                pickupLocation = ViewUtils.firstNonEmpty(pickupLocation, notAvailableText);
                holder.textThree.setText(String.format(locationFormat, pickupLocation));
                holder.textThree.setVisibility(View.VISIBLE);
            } else {
                holder.textThree.setVisibility(View.GONE);
            }
            // Lines four and five are not used here and are hidden on every bound row.
            holder.textFour.setVisibility(View.GONE);
            holder.textFive.setVisibility(View.GONE);
        }
    }

    public MetalHouseholdAppliancesItem getBosItem(int position) {
        return model.getMetalHouseholdAppsItemList().getMetalHouseholdAppsItems().get(position);
    }
}
