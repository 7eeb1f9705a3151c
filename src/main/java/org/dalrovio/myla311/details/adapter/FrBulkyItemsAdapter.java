/*
 * Lists the other bulky item list of a request, which is used when the request has no bulky item
 * list, showing a type name and a quantity for each entry. The constructor takes that list, and
 * init must run before createViewHolder and bindViewHolder to set the inflater and the
 * not-available text. Each type id is replaced by its description from the bulky item type DAO
 * when one matches.
 */
package org.dalrovio.myla311.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;

import org.dalrovio.myla311.dao.BulkyItemTypeDao;
import org.dalrovio.myla311.model2.ReferenceItem;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;
import org.dalrovio.myla311.complaints.BulkyItem;
import org.dalrovio.myla311.ui.adapter.ViewHolderBaseAdapter;
import org.dalrovio.myla311.utils.ViewUtils;

public class FrBulkyItemsAdapter extends BaseRequestAdapter<BulkyItemRequest, FrBulkyItemsAdapter.FrBulkyItemHolder> {

    /**
     * Backing list: positions index into it, getCount is its size and getItemId is the position.
     */
    private final ArrayList<BulkyItem> frBulkyItems;
    private final BulkyItemTypeDao frBulkyItemTypeDao;
    private LayoutInflater layoutInflater;
    private String strNotAvailable;

    public FrBulkyItemsAdapter(BulkyItemRequest actionObject) {
        super(actionObject);

        // Expects the other bulky list to be present; BulkyAdapterFactory builds this adapter only
        // when the bulky item list is null, after checking the other list.
        this.frBulkyItems = getServiceRequest().getFrBulkyItemList().getFrBulkyItems();
        this.frBulkyItemTypeDao = new BulkyItemTypeDao();
    }

    @Override
    public void init(Context context) {
        layoutInflater = LayoutInflater.from(context);

        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public BulkyItem getItem(int position) {
        return frBulkyItems.get(position);
    }

    @Override
    public void bindViewHolder(FrBulkyItemHolder holder, int position) {
        BulkyItem item = getItem(position);

        String typeId = item.getBulkyItemType();
        // An unmatched id is kept as it is, and an empty result falls back to the not-available
        // text.
        ReferenceItem type = frBulkyItemTypeDao.findByItemId(typeId);
        typeId = type != null ? type.getItemValue() : typeId;
        holder.textType.setText(ViewUtils.firstNonEmpty(typeId, strNotAvailable));
        holder.textQuantity.setText(ViewUtils.firstNonEmpty(item.getBulkyItemCount(), strNotAvailable));
    }

    @Override
    public FrBulkyItemHolder createViewHolder(ViewGroup parent, int viewType) {
        // Uses the same two-field row layout as the household appliance adapter.
        View view = layoutInflater.inflate(
                R.layout.list_item_duplicate_details_commercial, parent,
                false);
        FrBulkyItemHolder viewHolder = new FrBulkyItemHolder(view);
        viewHolder.textType = (TextView) view.findViewById(R.id.textType);
        viewHolder.textQuantity = (TextView) view.findViewById(R.id.textQuantity);
        return viewHolder;
    }

    @Override
    public int getCount() {
        return frBulkyItems.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class FrBulkyItemHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textType;
        private TextView textQuantity;

        public FrBulkyItemHolder(View itemView) {
            super(itemView);
        }
    }
}
