/*
 * Shows the bulky items of a bulky-item request as list rows, one row per item, with its type and
 * quantity. The constructor keeps the item list the model returns, and getCount, getItem and
 * bindViewHolder all read that same list. initialize must run before createViewHolder or
 * bindViewHolder, because it sets the inflater and the not-available text they use, and both
 * fields are null until then. An empty type or count is passed to ViewUtils.firstNonEmpty with the
 * not-available text as the fallback.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.BulkyItem;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.ArrayList;

public class BulkyItemsDuplicateAdapter extends BaseListAdapter2<BulkyItemRequest, BulkyItemsDuplicateAdapter.BulkyItemHolder> {

    /**
     * Taken from the model once, in the constructor, so if the model later replaces its list
     * object this adapter does not see the new one.
     */
    private ArrayList<BulkyItem> frBulkyItems;

    private LayoutInflater layoutInflater;

    private String strNotAvailable;

    public BulkyItemsDuplicateAdapter(BulkyItemRequest model) {

        super(model);

        frBulkyItems = getModel().getFrBulkyItemList().getFrBulkyItems();

    }

    @Override
    public void initialize(Context context) {

        layoutInflater = LayoutInflater.from(context);

        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public BulkyItem getItem(int position) {

        return frBulkyItems.get(position);

    }

    @Override
    public int getCount() {

        return frBulkyItems.size();

    }


    /**
     * The id is just the position, so an item's id shifts when items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public BulkyItemHolder createViewHolder(ViewGroup parent, int viewType) {

        View item = layoutInflater.inflate(R.layout.list_item_duplicate_details_commercial, parent, false);

        BulkyItemHolder holder = new BulkyItemHolder(item);

        holder.textType = (TextView) item.findViewById(R.id.textType);

        holder.textQuantity = (TextView) item.findViewById(R.id.textQuantity);

        return holder;

    }

    @Override
    public void bindViewHolder(BulkyItemHolder holder, int position) {

        BulkyItem item = getItem(position);

        holder.textType.setText(ViewUtils.firstNonEmpty(item.getBulkyItemType(), strNotAvailable));

        holder.textQuantity.setText(ViewUtils.firstNonEmpty(item.getBulkyItemCount(), strNotAvailable));

    }

    class BulkyItemHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textType;

        private TextView textQuantity;

        public BulkyItemHolder(View itemView) {

            super(itemView);

        }

    }

}
