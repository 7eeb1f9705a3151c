package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import org.dalrovio.myla311.complaints.BulkyItem;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;
import org.dalrovio.myla311.utils.ViewUtils;

/**
 * Summary rows for bulky items: type in the first field, quantity in the second.
 */
public class BulkyItemsSummaryAdapter extends BaseDetailsAdapter<BulkyItemRequest> {

    public BulkyItemsSummaryAdapter(BulkyItemRequest model) {

        super(model);

    }

    @Override
    public int getItemCount() {

        return countItems();
    }

    @Override
    public int countItems() {

        return model.getDetailItems().getItems().size();

    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {

        // Positions past the item list leave the row untouched.
        if (position < model.getDetailItems().getItems().size()) {

            BulkyItem item = getBulkyItem(position);

            // Despite the variable names, these hold the item type and quantity, not an address or
            // zip code.
            String streetAddress = ViewUtils.firstNonEmpty(item.getType(), strNotAvailable);

            holder.textOne.setText(String.format(formatType, streetAddress));

            holder.textOne.setVisibility(View.VISIBLE);

            String zipCode = ViewUtils.firstNonEmpty(item.getQuantity(), strNotAvailable);

            holder.textTwo.setText(String.format(formatQuantity, zipCode));

            holder.textTwo.setVisibility(View.VISIBLE);

            holder.textThree.setVisibility(View.GONE);

            holder.textFour.setVisibility(View.GONE);

            holder.textFive.setVisibility(View.GONE);

        }
    }

    public BulkyItem getBulkyItem(int position) {

        return model.getDetailItems().getItems().get(position);

    }

}
