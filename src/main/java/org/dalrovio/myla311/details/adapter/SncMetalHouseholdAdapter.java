/*
 * Builds list rows for the metal and household appliance items of a MetalHouseholdRequest. It uses
 * four DAOs created in the constructor: one for item types, and three for illegal-dump, pickup and
 * gated-community locations. init must run before rows are created, since it sets the inflater and
 * not-available string. Each bound row shows the item name and count. An illegally dumped item
 * then shows its illegal-dump location. Otherwise, only the last row shows the pickup location,
 * plus a gated-community or mobile-home section when the pickup id is exactly one of those two
 * strings.
 */
package org.dalrovio.myla311.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;

import org.dalrovio.myla311.complaints.MetalHouseholdAppliancesItem;
import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.BosPickupLocationDao;
import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.dao.PickupLocationTypeDao;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model2.SerializableItem;
import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;
import org.dalrovio.myla311.ui.adapter.ViewHolderBaseAdapter;
import org.dalrovio.myla311.utils.ViewUtils;

public class SncMetalHouseholdAdapter
        extends BaseRequestAdapter<MetalHouseholdRequest, SncMetalHouseholdAdapter.SncMetalHouseholdViewHolder> {

    /**
     * Runs after super(serviceRequest) has returned, so getServiceRequest() is usable; the
     * request's appliance list wrapper must be non-null or construction fails.
     */
    private final ArrayList<MetalHouseholdAppliancesItem> metalHouseholdAppsItems = getServiceRequest().getMetalHouseholdAppsItemList().getMetalHouseholdAppsItems();
    private final IllegalDumpLocationDao bosIllegalLocationDao;
    private final BosItemTypeDao         bosItemTypeDao;
    private final BosPickupLocationDao   bosPickupLocationDao;
    private final PickupLocationTypeDao  bosGatedCommunityLocationDao;

    private LayoutInflater layoutInflater;
    private String strNotAvailable;

    public SncMetalHouseholdAdapter(MetalHouseholdRequest serviceRequest) {
        super(serviceRequest);
        bosIllegalLocationDao = new IllegalDumpLocationDao();
        // Appliance names are resolved under the fixed key "LA311_HOUSEHOLD_APPLIANCE_TYPE".
        bosItemTypeDao = new BosItemTypeDao("LA311_HOUSEHOLD_APPLIANCE_TYPE");
        bosPickupLocationDao = new BosPickupLocationDao();
        bosGatedCommunityLocationDao = new PickupLocationTypeDao();
    }

    @Override
    public void init(Context context) {
        // createViewHolder inflates through this inflater, so init has to come first.
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
    }

    /**
     * Compares against getCount() - 1: for 4 items only position 3 is last; for an empty list the
     * target is -1, which no bound row has.
     */
    protected boolean isLastPosition(int position) {
        return (position==(getCount() - 1));
    }

    @Override
    public void bindViewHolder(SncMetalHouseholdViewHolder viewHolder, int position) {
        MetalHouseholdAppliancesItem item = (MetalHouseholdAppliancesItem)getItem(position);
        // The stored appliance code is swapped for its display value when the DAO knows it; an
        // unmatched code stays as stored.
        String itemId = item.getHouseholdItem();
        if (bosItemTypeDao!=null) {
            RuleChoiceItem ruleChoiceItem = bosItemTypeDao.findByItemId(itemId);
            if (ruleChoiceItem!=null) itemId = ruleChoiceItem.getItemValue();
        }

        viewHolder.textItemName.setText(ViewUtils.firstNonEmpty(itemId, strNotAvailable));
        viewHolder.textItemQuantity.setText(ViewUtils.firstNonEmpty(item.getHouseHoldItemCount(), strNotAvailable));

        // Illegal items show their illegal-dump location on every row, not only the last.
        if (item.isIllegallyDumped()) { // illegal
            String illegalItemLocationId = item.getIllegalDumpCollectionLoc();
            String itemLocation = illegalItemLocationId;
            if (bosIllegalLocationDao!=null) {
                // An unmatched illegal location id is displayed as the raw id.
                EquatableItem bosLocationItem = bosIllegalLocationDao.findByItemId(illegalItemLocationId);
                if (bosLocationItem!=null) itemLocation = bosLocationItem.getItemValue();
            }
            viewHolder.textIllegalItemLocation.setText(ViewUtils.firstNonEmpty(itemLocation, strNotAvailable));

            viewHolder.layoutIllegalItemLocation.setVisibility(View.VISIBLE);
            viewHolder.layoutLegalItemLocation.setVisibility(View.GONE);
            viewHolder.layoutGatedLocation.setVisibility(View.GONE);
            viewHolder.layoutMobileHome.setVisibility(View.GONE);
        } else {
            // Every section is hidden first, so a legal row that is not last shows only name and
            // count.
            viewHolder.layoutIllegalItemLocation.setVisibility(View.GONE);
            viewHolder.layoutLegalItemLocation.setVisibility(View.GONE);
            viewHolder.layoutGatedLocation.setVisibility(View.GONE);
            viewHolder.layoutMobileHome.setVisibility(View.GONE);

            // Only the final row carries the pickup details. For example, with two legal items,
            // position 0 shows no location and position 1 shows it.
            if (isLastPosition(position)) { // legal
                String legalItemLocationId = item.getCollectionLocation();

                String itemLocation = legalItemLocationId;
                // The DAO is always set in the constructor; an unmatched id shows the raw value.
                // A null id is not looked up: the query refuses a null argument.
                if (bosPickupLocationDao!=null && legalItemLocationId!=null) {
                    SimpleItem2 bosLocationItem = bosPickupLocationDao.findByItemId(legalItemLocationId);
                    if (bosLocationItem!=null) itemLocation = bosLocationItem.getItemValue();
                }
                itemLocation = ViewUtils.firstNonEmpty(itemLocation, strNotAvailable);
                viewHolder.textLegalItemLocation.setText(itemLocation);
                viewHolder.layoutLegalItemLocation.setVisibility(View.VISIBLE);

                // A null pickup location matches neither section; gated and
                // mobile-home are mutually exclusive.
                if ("Gated Community".equals(legalItemLocationId)) { // Gated Community
                    String gatedItemLocationId = item.getGatedCommunityMultifamilyDwelling();
                    // The raw gated id is the fallback when the DAO is absent or finds no match.
                    String gatedItemLocation = gatedItemLocationId;
                    if (bosGatedCommunityLocationDao!=null) {
                        SerializableItem bosGatedItem = bosGatedCommunityLocationDao.findByItemId(gatedItemLocationId);
                        if (bosGatedItem!=null) gatedItemLocation = bosGatedItem.getItemValue();
                    }
                    gatedItemLocation = ViewUtils.firstNonEmpty(gatedItemLocation, strNotAvailable);
                    viewHolder.textGatedLocation.setText(gatedItemLocation);
                    // Reset to GONE above for other rows, so a recycled row does not keep this
                    // section visible.
                    viewHolder.layoutGatedLocation.setVisibility(View.VISIBLE);
                }
                else if ("Mobile Home".equals(legalItemLocationId)) { // Mobile Home
                    // The space value is shown as stored, with no lookup.
                    String mobileHome = item.getMobileHomeSpace();
                    mobileHome = ViewUtils.firstNonEmpty(mobileHome, strNotAvailable);
                    viewHolder.textMobileHome.setText(mobileHome);
                    viewHolder.layoutMobileHome.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public SncMetalHouseholdViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Shares this layout with the e-waste adapter, so the view ids below must exist in it.
        View view = layoutInflater.inflate(R.layout.list_item_snc_details_bos_items, parent, false);
        SncMetalHouseholdViewHolder viewHolder = new SncMetalHouseholdViewHolder(view);

        viewHolder.textItemName = (TextView)view.findViewById(R.id.textItemName);
        viewHolder.textItemQuantity = (TextView)view.findViewById(R.id.textQuantity);

        viewHolder.layoutIllegalItemLocation = view.findViewById(R.id.layoutIllegalItemLocation);
        viewHolder.textIllegalItemLocation = (TextView)view.findViewById(R.id.textIllegalItemLocation);

        // Each section's text view is paired with the container whose visibility bindViewHolder
        // toggles.
        viewHolder.textLegalItemLocation = (TextView)view.findViewById(R.id.textLegalItemLocation);
        viewHolder.layoutLegalItemLocation = view.findViewById(R.id.layoutLegalItemLocation);

        viewHolder.layoutGatedLocation = view.findViewById(R.id.layoutGatedLocation);
        viewHolder.textGatedLocation = (TextView)view.findViewById(R.id.textGatedLocation);

        viewHolder.layoutMobileHome = view.findViewById(R.id.layoutMobileHome);
        viewHolder.textMobileHome = (TextView)view.findViewById(R.id.textMobileHome);

        return viewHolder;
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
        // The row position doubles as the id.
        return position;
    }

    class SncMetalHouseholdViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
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

        public SncMetalHouseholdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
