/*
 * Shows the electronic-waste items of one request as list rows, turning stored codes into display
 * names through lookup DAOs. The constructor captures the request's item list, and getCount,
 * getItem and binding all read that one list. initialize must run before createViewHolder and
 * bindViewHolder, because it sets the inflater, the format strings and the DAOs those methods use.
 * createViewHolder inflates a row and caches its views in BosItemViewHolder. bindViewHolder then
 * fills in the name and quantity, and picks which location views to show from whether the item was
 * illegally dumped and whether it is the last row.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.ElectronicWasteRequest;
import org.dalrovio.myla311.complaints.ElectronicWasteItem;
import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.BosPickupLocationDao;
import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.dao.PickupLocationTypeDao;
import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model2.SerializableItem;
import org.dalrovio.myla311.utils.ViewUtils;

import java.util.ArrayList;

/**
 * BOS item list adapter class.
 *
 */
public class BosItemListAdapter extends BaseListAdapter2<ElectronicWasteRequest, BosItemListAdapter.BosItemViewHolder> {

    // =================================================================================================================
    // C L A S S   M E M B E R S                                                                                       =
    // =================================================================================================================

    private final ArrayList<ElectronicWasteItem> electronicWasteItems;
    /**
     * Set in initialize and null until then, so rows cannot be created before that call.
     */
    private LayoutInflater layoutInflater;
    /**
     * These three format strings each take one value: the resolved pickup location, the
     * gated-community value and the mobile-home space.
     */
    private String formatLocation;
    private String formatGatedLocation;
    private String formatMobileSpace;
    /**
     * Shown in place of any value that is still empty after lookup.
     */
    private String strNotAvailable;
    /**
     * These are code-to-name lookups. Each findByItemId may return null, and in that case the raw
     * code is displayed instead.
     */
    private BosItemTypeDao bosItemTypeDao;
    private BosPickupLocationDao bosPickupLocationDao;
    private IllegalDumpLocationDao bosIllegalLocationDao;
    private PickupLocationTypeDao bosGatedCommunityLocationDao;

    // =================================================================================================================
    // C L A S S   C O N S T R U C T O R S                                                                             =
    // =================================================================================================================

    public BosItemListAdapter(ElectronicWasteRequest model) {
        super(model);
        // Held once here, and every later count, fetch and bind reads this same list object.
        electronicWasteItems = getModel().getElectronicWasteItemList().getElectronicWasteItems();
    }

    // =================================================================================================================
    // C L A S S   M E T H O D S                                                                                       =
    // =================================================================================================================

    protected boolean isLastPosition(int position) {
        // True only for the final row. With 3 items only position 2 matches; with none, getCount()
        // - 1 is -1, so no position matches.
        return position == getCount() - 1;
    }

    // =================================================================================================================
    // B A S E   C L A S S   M E T H O D S                                                                             =
    // =================================================================================================================

    @Override
    public void initialize(Context context) {
        // All view and lookup state comes from the context given here, and both createViewHolder
        // and bindViewHolder depend on it.
        layoutInflater = LayoutInflater.from(context);
        formatLocation = context.getString(R.string.sr_duplicate_details_list_item_str_format_bos_legal_item_location);
        formatGatedLocation = context.getString(R.string.sr_duplicate_details_list_item_str_format_bos_item_gated_community_location);
        formatMobileSpace = context.getString(R.string.sr_duplicate_details_list_item_str_format_bos_item_mobile_home);

        strNotAvailable = context.getString(R.string.common_not_available);
        // The item-type lookup is built with a fixed key naming its source; the other three DAOs
        // take no argument.
        bosItemTypeDao = new BosItemTypeDao("LA311_EWASTE_TYPE");
        bosPickupLocationDao = new BosPickupLocationDao();
        bosIllegalLocationDao = new IllegalDumpLocationDao();
        bosGatedCommunityLocationDao = new PickupLocationTypeDao();
    }

    @Override
    public void bindViewHolder(BosItemViewHolder holder, int position) {
        // Item is illegal ?
        ElectronicWasteItem item = (ElectronicWasteItem) getItem(position);

        // The type code is replaced by its display value when the lookup finds a record. Otherwise
        // the raw code is kept, and if that is empty too, strNotAvailable is shown.
        String resolvedItem = item.getResolvedElectronicWestType();
        RuleChoiceItem caseTypeRecord = bosItemTypeDao.findByItemId(resolvedItem);
        if (caseTypeRecord != null) {
            resolvedItem = caseTypeRecord.getItemValue();
        }
        holder.textItemName.setText(ViewUtils.firstNonEmpty(resolvedItem, strNotAvailable));
        holder.textItemQuantity.setText(ViewUtils.firstNonEmpty(item.getItemCount(), strNotAvailable));
        // Illegally dumped items show only the illegal-location row. Every other location view is
        // hidden explicitly, because the holder may be recycled from a row that showed them.
        if (item.isIllegallyDumped()) {
            String locValue = item.getIllegalDumpCollectionLoc();
            EquatableItem locationRecord = bosIllegalLocationDao.findByItemId(locValue);
            if (locationRecord != null) {
                locValue = locationRecord.getItemValue();
            }
            holder.textIllegalItemLocation.setText(ViewUtils.firstNonEmpty(locValue, strNotAvailable));
            holder.layoutIllegalItemLocation.setVisibility(View.VISIBLE);
            holder.layoutLegalItemLocation.setVisibility(View.GONE);
            holder.textGatedLocation.setVisibility(View.GONE);
            holder.textMobileHome.setVisibility(View.GONE);
        } else {
            // Everything starts hidden so a recycled holder keeps nothing from an earlier row.
            // Only the last row then reveals the legal location, plus at most one of the gated or
            // mobile-home lines.
            holder.layoutIllegalItemLocation.setVisibility(View.GONE);
            holder.layoutLegalItemLocation.setVisibility(View.GONE);
            holder.textGatedLocation.setVisibility(View.GONE);
            holder.textMobileHome.setVisibility(View.GONE);
            if (isLastPosition(position)) {
                // Read from the last item only; a null locId matches neither check below.
                String locId = item.getCollectionLocation();
                // The lookup supplies the display text, while locId keeps the raw code for the
                // branch tests below.
                SimpleItem2 locRecord = bosPickupLocationDao.findByItemId(locId);
                String locValue = locId;
                if (locRecord != null) {
                    locValue = locRecord.getItemValue();
                }
                locValue = ViewUtils.firstNonEmpty(locValue, strNotAvailable);
                holder.textLegalItemLocation.setText(String.format(formatLocation, locValue));
                holder.layoutLegalItemLocation.setVisibility(View.VISIBLE);
                // The branches compare the raw code, not the resolved text. A locId of "Gated
                // Community" adds the dwelling line, "Mobile Home" adds the space line, and any
                // other value leaves both hidden.
                if ("Gated Community".equals(locId)) {
                    // The dwelling value goes through its own lookup, with the same raw-value and
                    // not-available fallbacks as the location.
                    String cmmValue = item.getGatedCommunityMultifamilyDwelling();
                    SerializableItem cmmRecord = bosGatedCommunityLocationDao.findByItemId(cmmValue);
                    if (cmmRecord != null) {
                        cmmValue = cmmRecord.getItemValue();
                    }
                    cmmValue = ViewUtils.firstNonEmpty(cmmValue, strNotAvailable);
                    holder.textGatedLocation.setText(String.format(formatGatedLocation, cmmValue));
                    holder.textGatedLocation.setVisibility(View.VISIBLE);
                } else if ("Mobile Home".equals(locId)) {
                    // The space value is shown as stored, with no lookup.
                    String spaceValue = ViewUtils.firstNonEmpty(item.getMobileHomeSpace(), strNotAvailable);
                    holder.textMobileHome.setText(String.format(formatMobileSpace, spaceValue));
                    holder.textMobileHome.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public BosItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the list itself adds the row to parent.
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_details_bos_items, parent, false);
        BosItemViewHolder holder = new BosItemViewHolder(view);
        holder.textItemName = (TextView) view.findViewById(R.id.textItemName);
        holder.textItemQuantity = (TextView) view.findViewById(R.id.textQuantity);
        // The two location containers are plain Views that are only shown or hidden; their text
        // lives in the matching TextViews.
        holder.layoutIllegalItemLocation = view.findViewById(R.id.layoutIllegalItemLocation);
        holder.textIllegalItemLocation = (TextView) view.findViewById(R.id.textIllegalItemLocation);
        holder.layoutLegalItemLocation = view.findViewById(R.id.layoutLegalItemLocation);
        holder.textLegalItemLocation = (TextView) view.findViewById(R.id.textLegalItemLocation);
        holder.textGatedLocation = (TextView) view.findViewById(R.id.textGatedLocation);
        holder.textMobileHome = (TextView) view.findViewById(R.id.textMobileHome);
        return holder;
    }

    @Override
    public int getCount() {
        return electronicWasteItems.size();
    }

    @Override
    public Object getItem(int i) {
        return electronicWasteItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so an id follows the slot rather than the item.
        return i;
    }

    // =================================================================================================================
    // I N N E R   C L A S S E S                                                                                       =
    // =================================================================================================================

    class BosItemViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        /**
         * Views are looked up once per inflated row, so binding never repeats findViewById.
         */
        private TextView textItemName;
        private TextView textItemQuantity;
        private View layoutIllegalItemLocation;
        private TextView textIllegalItemLocation;
        private View layoutLegalItemLocation;
        private TextView textLegalItemLocation;
        private TextView textGatedLocation;
        private TextView textMobileHome;

        public BosItemViewHolder(View itemView) {
            super(itemView);
        }
    }

} // end class BosItemListAdapter
