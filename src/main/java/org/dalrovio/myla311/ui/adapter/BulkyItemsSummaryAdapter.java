/*
 * Fills the detail row's five text lines with one bulky item per row. Line one gets the item's
 * type and line two its count, each put into an inherited format string with the not-available
 * text as the fallback, and lines three to five are hidden. Every read goes straight to the
 * model's bulky item list, so the count follows that list as it is at call time.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import org.dalrovio.myla311.complaints.BulkyItem;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;
import org.dalrovio.myla311.utils.ViewUtils;

public class BulkyItemsSummaryAdapter extends BaseDetailsAdapter<BulkyItemRequest> {

    public BulkyItemsSummaryAdapter(BulkyItemRequest model) {

        super(model);

    }

    @Override
    public int getItemCount() {

        return getCount();
    }

    @Override
    public int getCount() {

        return model.getFrBulkyItemList().getFrBulkyItems().size();

    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {

        // A position at or beyond the list size leaves the holder's views as they were.
        if (position < model.getFrBulkyItemList().getFrBulkyItems().size()) {

            BulkyItem item = getBulkyItem(position);

            String streetAddress = ViewUtils.firstNonEmpty(item.getBulkyItemType(), notAvailableText);

            holder.textOne.setText(String.format(itemTypeFormat, streetAddress));

            holder.textOne.setVisibility(View.VISIBLE);

            String zipCode = ViewUtils.firstNonEmpty(item.getBulkyItemCount(), notAvailableText);

            holder.textTwo.setText(String.format(quantityFormat, zipCode));

            holder.textTwo.setVisibility(View.VISIBLE);

            holder.textThree.setVisibility(View.GONE);

            holder.textFour.setVisibility(View.GONE);

            holder.textFive.setVisibility(View.GONE);

        }
    }

    public BulkyItem getBulkyItem(int position) {

        return model.getFrBulkyItemList().getFrBulkyItems().get(position);

    }

}
