/*
 * Lists the items of a homeless encampment request, one row per item, showing item type, quantity
 * and location. The constructor captures the request's item list and picks the item-type DAO:
 * flagged requests use the food-waste item types and all others the general ones. initialize must
 * run before rows are created or bound, since it sets the inflater and the not-available text.
 * Every row uses the illegal-location variant of the layout: that location block is shown and the
 * legal-location, gated and mobile-home views are hidden.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.HomelessEncampmentItem;
import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.servicerequest2.HomelessEncampmentRequest;
import org.dalrovio.myla311.utils.ServiceRequestUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.List;

public class HomelessEncampmentAdapter extends BaseListAdapter2<HomelessEncampmentRequest, HomelessEncampmentAdapter.ViewHolder> {
    /**
     * Taken from the model once in the constructor; getCount, getItem and bindViewHolder all read
     * this reference.
     */
    private List<HomelessEncampmentItem> homelessEncampmentItems;
    private BosItemTypeDao bosItemTypeDao = null;
    private final IllegalDumpLocationDao bosIllegalLocationDao = new IllegalDumpLocationDao();
    private LayoutInflater layoutInflater;
    private String strNotAvailable;


    /*************************************************************************************************************
     * Constructors.
     *************************************************************************************************************/
    public HomelessEncampmentAdapter(final HomelessEncampmentRequest request) {
        super(request);
        homelessEncampmentItems = getModel().getHomelessEncampmentItemList().getHomelessEncampmentItems();
        // The key is always one of two non-blank literals, so the DAO below gets built and
        // bindViewHolder uses it without a null check.
        String key = "LA311_HOMELESS_ENCAMPMENT_ITEM_TYPE";
        if (ServiceRequestUtils.INSTANCE.isFlagged(request)) {
            key = "LA311_HOMELESS_ENCAMPMENT_FOOD_WASTE_ITEM_TYPE";
        }
        if (!StringUtils.isBlank(key)) {
            bosItemTypeDao = new BosItemTypeDao(key);
        }
    }

    @Override
    public void initialize(final Context context) {
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public void bindViewHolder(final ViewHolder viewHolder, final int position) {
        // getItem returns Object, so the cast is needed; this list holds HomelessEncampmentItem
        // elements.
        final HomelessEncampmentItem encampmentItem = (HomelessEncampmentItem) getItem(position);
        String homelessEncampmentItemType = encampmentItem.getResolvedHomelessItemType();
        // Resolves the item-type code to its display value and keeps the raw code when the DAO has
        // no match; the location code is resolved the same way below. Both then fall back to the
        // not-available text when empty.
        final RuleChoiceItem invalidItemType = bosItemTypeDao.findByItemId(encampmentItem.getResolvedHomelessItemType());
        homelessEncampmentItemType = invalidItemType != null  ?  invalidItemType.getItemValue() : homelessEncampmentItemType;
        String encampmentItemLocation = encampmentItem.getLocation();
        final EquatableItem foundLocationItem = bosIllegalLocationDao.findByItemId(encampmentItemLocation);
        encampmentItemLocation = foundLocationItem != null ? foundLocationItem.getItemValue() : encampmentItemLocation;
        viewHolder.textItemName.setText(ViewUtils.firstNonEmpty(homelessEncampmentItemType, strNotAvailable));
        viewHolder.textItemQuantity.setText(ViewUtils.firstNonEmpty(encampmentItem.getQuantity(), strNotAvailable));

        viewHolder.textIllegalItemLocation.setText(ViewUtils.firstNonEmpty(encampmentItemLocation, strNotAvailable));
        // Set on every bind, so a row never keeps visibility from an earlier binding.
        viewHolder.layoutIllegalItemLocation.setVisibility(View.VISIBLE);
        viewHolder.layoutLegalItemLocation.setVisibility(View.GONE);
        viewHolder.textGatedLocation.setVisibility(View.GONE);
        viewHolder.textMobileHome.setVisibility(View.GONE);
    }

    @Override
    public ViewHolder createViewHolder(final ViewGroup parent, final int viewType) {
        // The holder's views are looked up here rather than in its constructor, and bindViewHolder
        // depends on this having run for the holder it receives.
        final View view = layoutInflater.inflate(R.layout.list_item_duplicate_details_bos_items, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.textItemName = (TextView) view.findViewById(R.id.textItemName);
        holder.textItemQuantity = (TextView) view.findViewById(R.id.textQuantity);
        holder.layoutIllegalItemLocation = view.findViewById(R.id.layoutIllegalItemLocation);
        holder.textIllegalItemLocation = (TextView) view.findViewById(R.id.textIllegalItemLocation);
        holder.layoutLegalItemLocation = view.findViewById(R.id.layoutLegalItemLocation);
        holder.textGatedLocation = view.findViewById(R.id.textGatedLocation);
        holder.textMobileHome = view.findViewById(R.id.textMobileHome);
        return holder;
    }

    /*************************************************************************************************************
     * BaseAdapter Overrides
     *************************************************************************************************************/
    @Override
    public int getCount() {
        return homelessEncampmentItems.size();
    }

    @Override
    public Object getItem(final int position) {
        return homelessEncampmentItems.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is the position, not a value tied to the item.
        return position;
    }

    /*************************************************************************************************************
     * Inner Classes.
     *************************************************************************************************************/
    class ViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textItemName;
        private TextView textItemQuantity;
        private View layoutIllegalItemLocation;
        private TextView textIllegalItemLocation;
        private View layoutLegalItemLocation;
        private View textGatedLocation;
        private View textMobileHome;

        /**
         * Only passes the view up; createViewHolder fills in the fields.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
