/*
 * Lists the bin complaint items of a franchise bin record, one row per item. Binding hides all
 * five text views of each row, so the rows carry no text.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import org.dalrovio.myla311.servicerequest2.FranchiseBinInfo;

public class DetailsListAdapter extends BaseDetailsAdapter<FranchiseBinInfo> {
    public DetailsListAdapter(FranchiseBinInfo model) {
        super(model);
    }

    /**
     * Reports the same count as getCount: the size of the bin complaint item list.
     */
    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getCount() {
        return model.getBinComplaintItemList().getBinComplaintItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        int numberOfItems = model.getBinComplaintItemList().getBinComplaintItems().size();
        // Rows at or past the item count are left as they are.
        if (position < numberOfItems) {
            holder.textOne.setVisibility(View.GONE);
            holder.textTwo.setVisibility(View.GONE);
            holder.textThree.setVisibility(View.GONE);
            holder.textFour.setVisibility(View.GONE);
            holder.textFive.setVisibility(View.GONE);
        }
    }
}
