/*
 * Shows the bulky items of a service request as list rows, one per item, with the item's type
 * name, its quantity and where it will be collected. The constructor picks which item-type lookup
 * to use from the food-waste flag of the first address entry. initialize then loads the format
 * strings and the two location lookups, and it must run before createViewHolder or bindViewHolder,
 * which use them. Each bind turns stored ids into display text through those lookups, falling back
 * to the raw id and then to the not-available text. Illegally dumped items show their dump
 * location; other items show the legal pickup location on the last row only.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.BosPickupLocationDao;
import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.complaints.BulkyItemDetails;

import java.util.ArrayList;
import java.util.List;

import static org.dalrovio.myla311.utils.StringUtils.isBlank;
import static org.dalrovio.myla311.utils.StringUtils.isEmptyList;
import static org.dalrovio.myla311.utils.ViewUtils.firstNonEmpty;

public class BulkyItemsAdapter extends BaseListAdapter2<BulkyItemRequest, BulkyItemsAdapter.BulkyItemViewHolder> {

    /**
     * Read once from the model in the constructor; getCount and getItem index into this list by
     * row position.
     */
    private final ArrayList<BulkyItemDetails> bulkyItems;
    private LayoutInflater layoutInflater;
    private String strNotAvailable;
    private String formatLocation;
    private String formatGatedLocation;
    private String formatMobileSpace;
    /**
     * Stays null when there is no address collection, no first entry, or the first entry's
     * food-waste flag is blank; bindViewHolder then shows the stored item type without translating
     * it.
     */
    private BosItemTypeDao bosItemTypeDao;
    private IllegalDumpLocationDao bosIllegalLocationDao;
    private BosPickupLocationDao bosPickupLocationDao;

    public BulkyItemsAdapter(BulkyItemRequest request) {
        super(request);
        this.bulkyItems = getModel().getBulkyItemList().getBulkyItems();

        AddressCollection addresses = request.getGisLayerList();

        if (addresses != null) {

            List<AddressEntry> entryList = addresses.getGisLayers();

            if (!isEmptyList(entryList)) {
                AddressEntry singleEntry = entryList.get(0);

                if (singleEntry != null) {
                    String foodWasteFlag = singleEntry.getFoodWaste();

                    if (!isBlank(foodWasteFlag)) {
                        // Only the exact value "Y" selects the food-waste item types; any other
                        // non-blank flag, such as "N" or "y", selects the general bulky item
                        // types.
                        String itemTypeCode = foodWasteFlag.equals("Y") ?
                                "LA311_BULKY_FOOD_WASTE_ITEM_TYPE" :
                                "LA311_BULKY_ITEM_TYPE";

                        if (!isBlank(itemTypeCode)) {
                            bosItemTypeDao = new BosItemTypeDao(itemTypeCode);
                        }
                    }
                }
            }
        }

    }

    /**
     * Must be called before any view is created or bound. It supplies the inflater, the three
     * location format strings, the not-available text and the lookups for illegal dump and pickup
     * locations, all of which are null until then.
     */
    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        formatLocation = context.getString(R.string.sr_duplicate_details_list_item_str_format_bos_legal_item_location);
        formatGatedLocation = context.getString(R.string.sr_duplicate_details_list_item_str_format_bos_item_gated_community_location);
        formatMobileSpace = context.getString(R.string.sr_duplicate_details_list_item_str_format_bos_item_mobile_home);
        strNotAvailable = context.getString(R.string.common_not_available);

        bosIllegalLocationDao = new IllegalDumpLocationDao();
        bosPickupLocationDao = new BosPickupLocationDao();
    }

    /**
     * Compares against the last index of the bulky item list; with an empty list getCount() is 0,
     * the target is -1 and no position matches.
     */
    protected boolean isLastItem(int position) {
        return position == getCount()-1;
    }


    /**
     * Each branch sets the visibility of all four optional location views because holders are
     * reused. Without that, a gated-community line left visible by an earlier row would show under
     * an unrelated item.
     */
    @Override
    public void bindViewHolder(BulkyItemViewHolder holder, int position) {
        BulkyItemDetails item = (BulkyItemDetails) getItem(position);
        String bosItemName = item.getEffectiveBulkyItemType();

        // The type id becomes a display name only when a lookup exists and knows the id; otherwise
        // the id itself is shown, and a null or empty result becomes the not-available text.
        if (bosItemTypeDao != null) {
            RuleChoiceItem itemTypeCode = bosItemTypeDao.findByItemId(bosItemName);

            if (itemTypeCode != null) {
                String itemTypeValue = itemTypeCode.getItemValue();

                bosItemName = itemTypeValue;
            }
        }

        holder.textItemName.setText(firstNonEmpty(bosItemName, strNotAvailable));
        holder.textItemQuantity.setText(firstNonEmpty(item.getBulkyItemCount(), strNotAvailable));

        boolean illegallyDumped = item.isIllegallyDumped();
        if (illegallyDumped) {
            String illegalItemLocationRuleId = item.getIllegalDumpCollectionLoc();
            EquatableItem illegalItemLocationObj = bosIllegalLocationDao.findByItemId(illegalItemLocationRuleId);
            // An id the lookup does not know is shown as it is rather than dropped.
            String illegalItemLocation = illegalItemLocationObj != null ? illegalItemLocationObj.getItemValue() : illegalItemLocationRuleId;
            holder.textIllegalItemLocation.setText(firstNonEmpty(illegalItemLocation, strNotAvailable));
            holder.layoutIllegalItemLocation.setVisibility(View.VISIBLE);
            holder.layoutLegalItemLocation.setVisibility(View.GONE);
            holder.textGatedLocation.setVisibility(View.GONE);
            holder.textMobileHome.setVisibility(View.GONE);
        } else {
            holder.layoutIllegalItemLocation.setVisibility(View.GONE);
            holder.layoutLegalItemLocation.setVisibility(View.GONE);
            holder.textGatedLocation.setVisibility(View.GONE);
            holder.textMobileHome.setVisibility(View.GONE);

            // The legal pickup location is shown only on the last row; on other rows the legal,
            // gated and mobile views are hidden.
            if (isLastItem(position)) {
                String legalItemLocationRuleId = item.getCollectionLocation();
                // A null id is not looked up: the query refuses a null argument.
                SimpleItem2 legalItemLocationObj = legalItemLocationRuleId == null ? null
                        : bosPickupLocationDao.findByItemId(legalItemLocationRuleId);
                // Same fallback chain as the other fields: lookup value, then raw id, then the
                // not-available text. The checks below test this display value, not the stored id,
                // so when it falls back to the not-available text neither extra line is shown.
                String legalItemLocation = firstNonEmpty(legalItemLocationObj != null ? legalItemLocationObj.getItemValue() : legalItemLocationRuleId, strNotAvailable);
                String location = String.format(formatLocation, legalItemLocation);
                holder.textLegalItemLocation.setText(location);
                holder.layoutLegalItemLocation.setVisibility(View.VISIBLE);

                // At most one of the gated or mobile-home lines appears, and only when the
                // displayed location is exactly one of these two texts; any other location leaves
                // both hidden by the reset above.
                if (legalItemLocation.equals("Gated Community")) {
                    String gatedCommunity = firstNonEmpty(item.getGatedCommunityMultifamilyDwelling(), strNotAvailable);
                    String gatedCommunityText = String.format(formatGatedLocation, gatedCommunity);
                    holder.textGatedLocation.setText(gatedCommunityText);
                    holder.textGatedLocation.setVisibility(View.VISIBLE);
                } else if (legalItemLocation.equals("Mobile Home")) {
                    String mobileHomeSpace = firstNonEmpty(item.getMobileHomeSpace(), strNotAvailable);
                    String mobileHomeLocationText = String.format(formatMobileSpace, mobileHomeSpace);
                    holder.textMobileHome.setText(mobileHomeLocationText);
                    holder.textMobileHome.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Inflates the bulky-item row and caches its eight views in the holder, so bindViewHolder does
     * no view lookups.
     */
    @Override
    public BulkyItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_details_bos_items, parent, false);
        BulkyItemViewHolder viewHolder = new BulkyItemViewHolder(view);
        viewHolder.textItemName = (TextView) view.findViewById(R.id.textItemName);
        viewHolder.textItemQuantity = (TextView) view.findViewById(R.id.textQuantity);
        viewHolder.layoutIllegalItemLocation = view.findViewById(R.id.layoutIllegalItemLocation);
        viewHolder.textIllegalItemLocation = (TextView) view.findViewById(R.id.textIllegalItemLocation);
        viewHolder.layoutLegalItemLocation = view.findViewById(R.id.layoutLegalItemLocation);
        viewHolder.textLegalItemLocation = (TextView) view.findViewById(R.id.textLegalItemLocation);
        viewHolder.textGatedLocation = (TextView) view.findViewById(R.id.textGatedLocation);
        viewHolder.textMobileHome = (TextView) view.findViewById(R.id.textMobileHome);

        return viewHolder;
    }

    @Override
    public int getCount() {
        return bulkyItems.size();
    }

    @Override
    public Object getItem(int position) {
        return bulkyItems.get(position);
    }

    /**
     * Row ids are positions, so an item's id changes if the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views of one row; createViewHolder writes its fields and bindViewHolder reads them
     * from the enclosing adapter.
     */
    class BulkyItemViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textItemName;
        private TextView textItemQuantity;
        private View layoutIllegalItemLocation;
        private TextView textIllegalItemLocation;
        private View layoutLegalItemLocation;
        private TextView textLegalItemLocation;
        private TextView textGatedLocation;
        private TextView textMobileHome;

        public BulkyItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
