/*
 * Lists each bulky item of a request with its type name, its quantity and, for the last item,
 * where it is to be collected. The constructor takes the item list from the request and picks the
 * item type lookup by the request's flag. init must run before createViewHolder and
 * bindViewHolder, since it sets the inflater and the not-available text they use. Each stored id
 * is looked up in a DAO and its description is shown; the raw id is kept when there is no match,
 * and the not-available text is the fallback for an empty value.
 */
package org.dalrovio.myla311.details.adapter;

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
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;
import org.dalrovio.myla311.complaints.BulkyItemDetails;
import org.dalrovio.myla311.ui.adapter.ViewHolderBaseAdapter;
import org.dalrovio.myla311.utils.ServiceRequestUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class BulkyItemsAdapter extends BaseRequestAdapter<BulkyItemRequest, BulkyItemsAdapter.BulkyItemHolder> {

    /**
     * Backing list: positions index into it, getCount is its size and getItemId returns the
     * position itself.
     */
    private final ArrayList<BulkyItemDetails> bulkyItems;
    private final IllegalDumpLocationDao bosIllegalLocationDao;
    private final BosPickupLocationDao bosPickupLocationDao;
    private final PickupLocationTypeDao bosGatedCommunityLocationDao;
    private final BosItemTypeDao bosItemTypeDao;
    /**
     * Null until init runs, so createViewHolder depends on init having been called.
     */
    private LayoutInflater layoutInflater;
    /**
     * Fallback text for every field, loaded from resources in init.
     */
    private String strNotAvailable;

    public BulkyItemsAdapter(BulkyItemRequest bulkyItemRequest) {
        super(bulkyItemRequest);

        // Expects a non-null bulky item list; BulkyAdapterFactory builds this adapter only when
        // the request has one.
        this.bulkyItems = getServiceRequest().getBulkyItemList().getBulkyItems();
        this.bosIllegalLocationDao = new IllegalDumpLocationDao();
        this.bosPickupLocationDao = new BosPickupLocationDao();
        this.bosGatedCommunityLocationDao = new PickupLocationTypeDao();

        // A flagged request gets an item type DAO built with the food waste item type key, and any
        // other request gets one built with the plain bulky item type key.
        if (ServiceRequestUtils.isFlagged(bulkyItemRequest)) {
            bosItemTypeDao = new BosItemTypeDao("LA311_BULKY_FOOD_WASTE_ITEM_TYPE");
        } else {
            bosItemTypeDao = new BosItemTypeDao("LA311_BULKY_ITEM_TYPE");
        }
    }

    @Override
    public void init(Context context) {
        // Must run before any view holder is created or bound.
        layoutInflater = LayoutInflater.from(context);

        strNotAvailable = context.getString(R.string.common_not_available);
    }

    /**
     * True only for the final position; with an empty list, getCount() - 1 is -1 and matches no
     * position.
     */
    protected boolean isLastItem(int position) {
        return position == getCount() - 1;
    }

    @Override
    public void bindViewHolder(BulkyItemHolder viewHolder, int position) {
        // The cast holds because getItem returns elements of bulkyItems.
        BulkyItemDetails item = (BulkyItemDetails) getItem(position);

        // The stored type id is replaced by its description when the lookup finds a match;
        // otherwise the id itself is shown.
        String bulkyItemText = item.getEffectiveBulkyItemType();
        BosItemTypeDao bosItemTypeDao = this.bosItemTypeDao;
        if (bosItemTypeDao != null) {
            RuleChoiceItem bosItemType = bosItemTypeDao.findByItemId(bulkyItemText);
            if (bosItemType != null)
                bulkyItemText = bosItemType.getItemValue();
        }
        viewHolder.textItemName.setText(ViewUtils.firstNonEmpty(bulkyItemText, strNotAvailable));

        viewHolder.textItemQuantity.setText(ViewUtils.firstNonEmpty(item.getBulkyItemCount(), strNotAvailable));

        // An illegally dumped item shows only its dump location row, and the other three rows are
        // hidden because holders are reused between positions.
        if (item.isIllegallyDumped()) {
            String illegalLocationText = item.getIllegalDumpCollectionLoc();

            IllegalDumpLocationDao bosIllegalLocationDao = this.bosIllegalLocationDao;
            if (bosIllegalLocationDao != null) {
                // An unmatched location id is shown as stored.
                EquatableItem loc = bosIllegalLocationDao.findByItemId(illegalLocationText);
                if (loc != null) {
                    illegalLocationText = loc.getItemValue();
                }
            }

            viewHolder.textIllegalItemLocation.setText(ViewUtils.firstNonEmpty(illegalLocationText, strNotAvailable));
            viewHolder.layoutIllegalItemLocation.setVisibility(View.VISIBLE);
            viewHolder.layoutLegalItemLocation.setVisibility(View.GONE);
            viewHolder.layoutGatedLocation.setVisibility(View.GONE);
            viewHolder.layoutMobileHome.setVisibility(View.GONE);
        } else {
            // The legal, gated and mobile home rows start hidden so a recycled holder keeps none
            // of a previous item's rows.
            viewHolder.layoutIllegalItemLocation.setVisibility(View.GONE);
            viewHolder.layoutLegalItemLocation.setVisibility(View.GONE);
            viewHolder.layoutGatedLocation.setVisibility(View.GONE);
            viewHolder.layoutMobileHome.setVisibility(View.GONE);
            // The pickup location is shown only once, below the last item
            if (isLastItem(position)) {
                // With three items, only position 2 shows a pickup location, taken from that
                // item's own collection location.
                String legalItemLocationText = item.getCollectionLocation();

                // A null id is not looked up: the query refuses a null argument.
                SimpleItem2 itemLoc = legalItemLocationText == null ? null
                        : bosPickupLocationDao.findByItemId(legalItemLocationText);
                // Holds the description when one is found, else the raw id; a null id then falls
                // back to the not-available text.
                String legalItemLocationTextDesc;
                if (itemLoc != null) {
                    legalItemLocationTextDesc = itemLoc.getItemValue();
                } else {
                    legalItemLocationTextDesc = legalItemLocationText;
                }

                String legalItemLocationDisplay = ViewUtils.firstNonEmpty(
                        legalItemLocationTextDesc, strNotAvailable);
                viewHolder.textLegalItemLocation.setText(legalItemLocationDisplay);
                viewHolder.layoutLegalItemLocation.setVisibility(View.VISIBLE);
                // Compares the raw location id, while the mobile home branch below compares the
                // looked-up description.
                if ("Gated Community"
                        .equals(legalItemLocationText)) {

                    // Resolved through the pickup location type DAO; an unmatched value is shown
                    // as stored.
                    String gatedCommunity = item.getGatedCommunityMultifamilyDwelling();

                    SerializableItem ser = bosGatedCommunityLocationDao.findByItemId(gatedCommunity);
                    if (ser != null) {
                        gatedCommunity = ser.getItemValue();
                    }
                    viewHolder.textGatedLocation.setText(ViewUtils.firstNonEmpty(gatedCommunity, strNotAvailable));
                    viewHolder.layoutGatedLocation.setVisibility(View.VISIBLE);

                } else if ("Mobile Home"
                        .equals(legalItemLocationTextDesc)) {
                    // The mobile home space is shown as stored, with no lookup.
                    viewHolder.textMobileHome
                            .setText(ViewUtils.firstNonEmpty(item.getMobileHomeSpace(), strNotAvailable));
                    viewHolder.layoutMobileHome.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public BulkyItemHolder createViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached to parent, so the list decides where to place
        // it.
        View view = layoutInflater.inflate(
                R.layout.list_item_snc_details_bos_items, parent,
                false);

        BulkyItemHolder viewHolder = new BulkyItemHolder(view);
        viewHolder.textItemName = (TextView) view.findViewById(R.id.textItemName);
        viewHolder.textItemQuantity = (TextView) view.findViewById(R.id.textQuantity);

        viewHolder.layoutIllegalItemLocation = view.findViewById(R.id.layoutIllegalItemLocation);
        viewHolder.textIllegalItemLocation = (TextView) view.findViewById(R.id.textIllegalItemLocation);

        viewHolder.layoutLegalItemLocation = view.findViewById(R.id.layoutLegalItemLocation);
        viewHolder.textLegalItemLocation = (TextView) view.findViewById(R.id.textLegalItemLocation);

        viewHolder.layoutGatedLocation = view.findViewById(R.id.layoutGatedLocation);
        viewHolder.textGatedLocation = (TextView) view.findViewById(R.id.textGatedLocation);

        viewHolder.layoutMobileHome = view.findViewById(R.id.layoutMobileHome);
        viewHolder.textMobileHome = (TextView) view.findViewById(R.id.textMobileHome);
        return viewHolder;
    }

    @Override
    public int getCount() {
        // Also decides which position counts as last for the pickup location rows.
        return bulkyItems.size();
    }

    @Override
    public Object getItem(int i) {
        return bulkyItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an item's id changes if the list before it changes.
        return i;
    }

    /**
     * Caches the row's views, found once in createViewHolder, so bindViewHolder never searches the
     * layout again.
     */
    class BulkyItemHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textItemName;
        private TextView textItemQuantity;

        private View layoutIllegalItemLocation;
        private TextView textIllegalItemLocation;

        private View layoutLegalItemLocation;
        private TextView textLegalItemLocation;

        private View layoutGatedLocation;
        private TextView textGatedLocation;

        private View layoutMobileHome;
        private TextView textMobileHome;

        public BulkyItemHolder(View itemView) {
            super(itemView);
        }
    }
}
