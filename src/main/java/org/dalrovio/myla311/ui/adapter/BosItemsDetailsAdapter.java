/*
 * Binds the rows of a list of metal and household appliance items, each with its own view holder
 * holding a name, a quantity and location lines. initialize must run before any row is created or
 * bound. It sets up the inflater, which createViewHolder uses, and the format strings and lookup
 * tables, which bindViewHolder uses. Each row shows the resolved item type and count. An illegally
 * dumped item also shows its dump location; otherwise only the last row shows the pickup location,
 * plus a gated community or mobile home line chosen by the stored location code.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;

import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.BosPickupLocationDao;
import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.dao.PickupLocationTypeDao;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model2.SerializableItem;
import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;
import org.dalrovio.myla311.complaints.MetalHouseholdAppliancesItem;
import org.dalrovio.myla311.utils.ViewUtils;

public class BosItemsDetailsAdapter extends BaseListAdapter2<MetalHouseholdRequest,
        BosItemsDetailsAdapter.ItemViewHolder> {

    /**
     * Fields are filled by createViewHolder after construction, since the constructor only passes
     * the view to the base holder.
     */
    class ItemViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textItemName;
        private TextView textItemQuantity;
        private View layoutIllegalItemLocation;
        private View layoutLegalItemLocation;
        private TextView textIllegalItemLocation;
        private TextView textLegalItemLocation;
        private TextView textGatedLocation;
        private TextView textMobileHome;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Taken from the model once in the constructor, so the request's item list must be non-null
     * when the adapter is built. getCount, getItem and isLastPosition all read this same list.
     */
    private final ArrayList<MetalHouseholdAppliancesItem> metalHouseholdAppsItems;
    private LayoutInflater layoutInflater;
    private String formatLocation;
    private String formatGatedLocation;
    private String formatMobileSpace;
    private String strNotAvailable;
    /**
     * The four lookup tables stay null until initialize; bindViewHolder checks each one and shows
     * the raw codes while it is null.
     */
    private BosItemTypeDao bosItemTypeDao;
    private IllegalDumpLocationDao bosIllegalLocationDao;
    private BosPickupLocationDao bosPickupLocationDao;
    private PickupLocationTypeDao bosGatedCommunityLocationDao;

    public BosItemsDetailsAdapter(MetalHouseholdRequest request) {
        super(request);
        this.metalHouseholdAppsItems = getModel().getMetalHouseholdAppsItemList().getMetalHouseholdAppsItems();
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        formatLocation = context.getString(R.string.sr_duplicate_details_list_item_str_format_bos_legal_item_location);
        formatGatedLocation = context.getString(R.string.sr_duplicate_details_list_item_str_format_bos_item_gated_community_location);
        formatMobileSpace = context.getString(R.string.sr_duplicate_details_list_item_str_format_bos_item_mobile_home);
        strNotAvailable = context.getString(R.string.common_not_available);
        bosIllegalLocationDao = new IllegalDumpLocationDao();
        bosItemTypeDao = new BosItemTypeDao("LA311_HOUSEHOLD_APPLIANCE_TYPE");
        bosPickupLocationDao = new BosPickupLocationDao();
        bosGatedCommunityLocationDao = new PickupLocationTypeDao();
    }

    protected boolean isLastPosition(int position) {
        // With three items only position 2 is last; with an empty list getCount() - 1 is -1, so no
        // position matches.
        return position == getCount() - 1;
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        // getItem returns Object, and the cast holds because the list's declared element type is
        // this item class.
        MetalHouseholdAppliancesItem item = (MetalHouseholdAppliancesItem) getItem(position);
        // The item type code is replaced by its table value when one exists and left as is
        // otherwise.
        String itemType = item.getResolvedHouseholdItem();
        if (bosItemTypeDao != null) {
            RuleChoiceItem ruleChoiceItem = bosItemTypeDao.findByItemId(itemType);
            if (ruleChoiceItem != null) {
                itemType = ruleChoiceItem.getItemValue();
            }
        }
        holder.textItemName.setText(ViewUtils.firstNonEmpty(itemType, strNotAvailable));
        holder.textItemQuantity.setText(ViewUtils.firstNonEmpty(item.getHouseHoldItemCount(), strNotAvailable));

        // An illegally dumped item shows only its dump location, whatever its position, and hides
        // the legal, gated and mobile home lines.
        if (item.isIllegallyDumped()) {
            String illegalLocation = item.getIllegalDumpCollectionLoc();
            if (bosIllegalLocationDao != null) {
                EquatableItem equatableItem = bosIllegalLocationDao.findByItemId(illegalLocation);
                if (equatableItem != null) {
                    illegalLocation = equatableItem.getItemValue();
                }
            }
            holder.textIllegalItemLocation.setText(ViewUtils.firstNonEmpty(illegalLocation, strNotAvailable));

            holder.layoutIllegalItemLocation.setVisibility(View.VISIBLE);
            holder.layoutLegalItemLocation.setVisibility(View.GONE);

            holder.textGatedLocation.setVisibility(View.GONE);
            holder.textMobileHome.setVisibility(View.GONE);
        } else {
            // Every optional line is hidden first, so only the lines chosen below end up visible
            // and nothing set visible by an earlier bind of this holder remains.
            holder.layoutIllegalItemLocation.setVisibility(View.GONE);
            holder.layoutLegalItemLocation.setVisibility(View.GONE);
            holder.textGatedLocation.setVisibility(View.GONE);
            holder.textMobileHome.setVisibility(View.GONE);

            // On rows that are neither illegally dumped nor last, the legal layout, gated and
            // mobile home lines stay hidden.
            if (isLastPosition(position)) {
                // The raw code is kept in pickupLocationId for the checks further down, while
                // pickupLocation takes the display value.
                String pickupLocationId = item.getCollectionLocation();
                String pickupLocation = pickupLocationId;
                if (bosPickupLocationDao != null) {
                    SimpleItem2 simpleItem = bosPickupLocationDao.findByItemId(pickupLocationId);
                    if (simpleItem != null) {
                        pickupLocation = simpleItem.getItemValue();
                    }
                }
                String legalLocation = ViewUtils.firstNonEmpty(pickupLocation, strNotAvailable);
                // Only this line goes through a format string; the name and quantity are set
                // without one.
                holder.textLegalItemLocation.setText(String.format(formatLocation, legalLocation));

                holder.layoutLegalItemLocation.setVisibility(View.VISIBLE);
                // the extra line depends on the stored location id, not on its display value
                if ("Gated Community".equals(pickupLocationId)) {
                    // The gated community value is itself a code, resolved through the pickup
                    // location type table and falling back to the code.
                    String gatedLoc = item.getGatedCommunityMultifamilyDwelling();
                    if (bosGatedCommunityLocationDao != null) {
                        SerializableItem serializableItem = bosGatedCommunityLocationDao.findByItemId(gatedLoc);
                        if (serializableItem != null) {
                            gatedLoc = serializableItem.getItemValue();
                        }
                    }
                    gatedLoc = ViewUtils.firstNonEmpty(gatedLoc, strNotAvailable);
                    holder.textGatedLocation.setText(String.format(formatGatedLocation, gatedLoc));
                    holder.textGatedLocation.setVisibility(View.VISIBLE);
                } else if ("Mobile Home".equals(pickupLocationId)) {
                    // The mobile home space is shown as stored, with no table lookup.
                    String mobileHomeloc = ViewUtils.firstNonEmpty(item.getMobileHomeSpace(), strNotAvailable);
                    holder.textMobileHome.setText(String.format(formatMobileSpace, mobileHomeloc));
                    holder.textMobileHome.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent adds the view itself; layoutInflater is null here
        // unless initialize has run.
        View itemView = layoutInflater.inflate(R.layout.list_item_duplicate_details_bos_items, parent, false);
        ItemViewHolder vh = new ItemViewHolder(itemView);
        vh.textItemName = itemView.findViewById(R.id.textItemName);
        vh.textItemQuantity = itemView.findViewById(R.id.textQuantity);

        vh.layoutIllegalItemLocation = itemView.findViewById(R.id.layoutIllegalItemLocation);
        vh.textIllegalItemLocation = itemView.findViewById(R.id.textIllegalItemLocation);

        vh.textLegalItemLocation = itemView.findViewById(R.id.textLegalItemLocation);
        vh.layoutLegalItemLocation = itemView.findViewById(R.id.layoutLegalItemLocation);
        vh.textGatedLocation = itemView.findViewById(R.id.textGatedLocation);
        vh.textMobileHome = itemView.findViewById(R.id.textMobileHome);

        return vh;
    }

    @Override
    public int getCount() {
        return metalHouseholdAppsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return metalHouseholdAppsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

}
