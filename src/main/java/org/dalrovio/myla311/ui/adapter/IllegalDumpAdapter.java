/*
 * Shows each illegal dumping pickup item of a DuplicateBosRequest as a detail row with item type
 * and quantity, plus a criminal activity line on the last row only. The item type id is resolved
 * to display text through two lookup tables tried in order: general dumping items first, then food
 * waste items. notAvailableText, itemTypeFormat and quantityFormat come from BaseDetailsAdapter.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.servicerequest2.DuplicateBosRequest;
import org.dalrovio.myla311.complaints.IllegalDumpingPickup;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class IllegalDumpAdapter extends BaseDetailsAdapter<DuplicateBosRequest> {

    /**
     * Each table is chosen by the name passed in; both are created with the adapter and reused for
     * every row.
     */
    private final BosItemTypeDao bosItemTypeDao = new BosItemTypeDao("LA311_ILLEGAL_DUMP_ITEM_TYPE");
    private final BosItemTypeDao bosItemTypeDaoFoodWaste = new BosItemTypeDao("LA311_ILLEGAL_DUMP_FOOD_WASTE_ITEM_TYPE");



    public IllegalDumpAdapter(DuplicateBosRequest requestModel) {
        super(requestModel);
    }


    @Override
    public int getCount() {
        return model.getIllegalDumpingPickupItemList().getIllegalDumpingPickupItems().size();

    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        if (position < model.getIllegalDumpingPickupItemList().getIllegalDumpingPickupItems().size()) {
            IllegalDumpingPickup illegalDumpPickup = getDumpItem(position);
            String illegalDumpItem = illegalDumpPickup.getEffectiveIllegalDumpItem();

            if (bosItemTypeDao != null && bosItemTypeDaoFoodWaste != null) {
                // A hit in the general table wins. The food waste table is asked only when that
                // lookup returns null, and a miss in both keeps the raw id.
                RuleChoiceItem ruleChoiceItem = bosItemTypeDao.findByItemId(illegalDumpItem);
                if (ruleChoiceItem != null) {
                    illegalDumpItem = ruleChoiceItem.getItemValue();
                } else {
                    RuleChoiceItem ruleChoiceItem2 = bosItemTypeDaoFoodWaste.findByItemId(illegalDumpItem);
                    if (ruleChoiceItem2 != null) {
                        illegalDumpItem = ruleChoiceItem2.getItemValue();
                    }
                }
            }
            // The resolved text goes through firstNonEmpty with notAvailableText as the
            // alternative before formatting.
            illegalDumpItem = ViewUtils.firstNonEmpty(illegalDumpItem, notAvailableText);
            holder.textOne.setText(String.format(itemTypeFormat, illegalDumpItem));
            holder.textOne.setVisibility(View.VISIBLE);

            // The count is shown as stored text, with the same not-available fallback.
            String illegalDumpItemCount = illegalDumpPickup.getIllegalDumpItemCount();
            illegalDumpItemCount = ViewUtils.firstNonEmpty(illegalDumpItemCount, notAvailableText);
            holder.textTwo.setText(String.format(quantityFormat, illegalDumpItemCount));
            holder.textTwo.setVisibility(View.VISIBLE);



            // Only the last pickup item can show the criminal activity line; with three items that
            // is position 2. The flag is read from that last item alone.
            if (position == model.getIllegalDumpingPickupItemList().getIllegalDumpingPickupItems().size() - 1) {

                if (!StringUtils.isBlank(illegalDumpPickup.getCrimeReportFlag())) {

                    // Only exactly "Y" shows the line with the "yes" text; any other non-blank
                    // value hides it, the same as a blank flag.
                    if (illegalDumpPickup.getCrimeReportFlag().equals("Y")) {


                        holder.textThree
                                .setText(ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_illegal_dumping_pickup_criminal_activity_criminal_activity,
                                        ResourceUtils.getString(R.string.common_yes)));
                        holder.textThree.setVisibility(View.VISIBLE);
                    } else {
                        holder.textThree.setVisibility(View.GONE);
                    }
                } else {
                    holder.textThree.setVisibility(View.GONE);
                }

            }
            else {
                // Every path sets textThree's visibility explicitly, because a reused holder may
                // still show it from an earlier bind.
                holder.textThree.setVisibility(View.GONE);
            }
            holder.textFour.setVisibility(View.GONE);
            holder.textFive.setVisibility(View.GONE);
        }
    }

    public IllegalDumpingPickup getDumpItem(int position) {
        // Throws for positions outside the list; bindViewHolder checks the size before calling
        // this.
        return model.getIllegalDumpingPickupItemList().getIllegalDumpingPickupItems().get(position);
    }
}
