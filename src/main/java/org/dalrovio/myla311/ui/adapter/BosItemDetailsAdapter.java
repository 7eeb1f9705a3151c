/*
 * Shows each electronic-waste item of an ElectronicWasteRequest as one detail row. The raw type
 * code and collection location code are turned into display text through two lookup DAOs, falling
 * back to the raw code. The item count is shown as stored. The pickup location appears only on the
 * row where isLastPosition holds, and only when that item is not marked illegally dumped.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.BosPickupLocationDao;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.servicerequest2.ElectronicWasteRequest;
import org.dalrovio.myla311.complaints.ElectronicWasteItem;
import org.dalrovio.myla311.utils.ViewUtils;

public class BosItemDetailsAdapter extends BaseDetailsAdapter<ElectronicWasteRequest> {

    /**
     * Lookup table for item-type codes, built with the adapter. findByItemId returning null makes
     * bindViewHolder show the raw type code instead.
     */
    private final BosItemTypeDao bosItemTypeDao = new BosItemTypeDao("LA311_EWASTE_TYPE");
    private final BosPickupLocationDao bosPickupLocationDao = new BosPickupLocationDao();

    public BosItemDetailsAdapter(ElectronicWasteRequest model) {
        super(model);
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        return model.getElectronicWasteItemList().getElectronicWasteItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int pos) {
        // Positions at or past the end of the item list leave the holder untouched, so nothing is
        // set for them.
        if (pos < model.getElectronicWasteItemList().getElectronicWasteItems().size()) {
            ElectronicWasteItem wasteItem = getItemAt(pos);
            String type = wasteItem.getResolvedElectronicWestType();
            RuleChoiceItem electronicWasteItem = bosItemTypeDao.findByItemId(type);
            // If the lookup finds a row, its item value is used; otherwise the raw code is used.
            // Either one goes to firstNonEmpty with notAvailableText, and the result fills
            // itemTypeFormat.
            String pValue = ViewUtils.firstNonEmpty((electronicWasteItem != null) ? electronicWasteItem.getItemValue() : type, notAvailableText);
            holder.textOne.setText(String.format(itemTypeFormat, pValue));
            holder.textOne.setVisibility(View.VISIBLE);
            String count = ViewUtils.firstNonEmpty(wasteItem.getItemCount(), notAvailableText);
            holder.textTwo.setText(String.format(quantityFormat, count));
            holder.textTwo.setVisibility(View.VISIBLE);


            // Example: with three items, only the row for which isLastPosition holds can show the
            // location, and only if that item is not illegally dumped. Every other row hides
            // textThree.
            if (isLastPosition(pos) && !wasteItem.isIllegallyDumped()) {
                String location = wasteItem.getCollectionLocation();
                SimpleItem2 pickupItem = bosPickupLocationDao.findByItemId(location);
                String pLocation =
                        ViewUtils.firstNonEmpty((pickupItem != null) ? pickupItem.getItemValue() : location, notAvailableText);
                holder.textThree.setText(String.format(locationFormat, pLocation));
                holder.textThree.setVisibility(View.VISIBLE);
            } else {
                holder.textThree.setVisibility(View.GONE);
            }

            // The fourth and fifth fields are hidden on every bind, so a reused holder shows only
            // what this adapter sets.
            holder.textFour.setVisibility(View.GONE);
            holder.textFive.setVisibility(View.GONE);
        }
    }

    /**
     * Casts the list element. A position outside the list throws from List.get, which is why
     * bindViewHolder checks the size first.
     */
    public ElectronicWasteItem getItemAt(int pos) {
        return (ElectronicWasteItem) model.getElectronicWasteItemList().getElectronicWasteItems().get(pos);
    }
}
