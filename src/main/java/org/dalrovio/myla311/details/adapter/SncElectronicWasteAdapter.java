/*
 * Builds list rows for the e-waste items of an ElectronicWasteRequest, mapping stored codes to
 * display text through four DAOs created in the constructor. init must run first to supply the
 * inflater and not-available string. bindViewHolder shows item name and count on every row, then
 * chooses which location section to show. An illegally dumped item shows its illegal-dump
 * location. A legal item shows its pickup location only on the last row, where the ids "Gated
 * Community" or "Mobile Home" also reveal the matching extra section. All four sections get an
 * explicit visibility on each bind.
 */
package org.dalrovio.myla311.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;

import org.dalrovio.myla311.complaints.ElectronicWasteItem;
import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.BosPickupLocationDao;
import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.dao.PickupLocationTypeDao;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.model2.SerializableItem;
import org.dalrovio.myla311.model2.SimpleItem2;
import org.dalrovio.myla311.servicerequest2.ElectronicWasteRequest;
import org.dalrovio.myla311.ui.adapter.ViewHolderBaseAdapter;
import org.dalrovio.myla311.utils.ViewUtils;

public class SncElectronicWasteAdapter
        extends BaseRequestAdapter<ElectronicWasteRequest, SncElectronicWasteAdapter.SncElectronicWasteViewHolder> {

    /**
     * Field initializers run after super(serviceRequest), so getServiceRequest() already works
     * here; the request's e-waste list wrapper must be non-null or construction fails.
     */
    private final ArrayList<ElectronicWasteItem> electronicWasteItems = getServiceRequest().getElectronicWasteItemList().getElectronicWasteItems();
    private final BosItemTypeDao          bosItemTypeDao;
    private final IllegalDumpLocationDao  bosIllegalLocationDao;
    private final BosPickupLocationDao    bosPickupLocationDao;
    private final PickupLocationTypeDao   bosGatedCommunityLocationDao;

    private LayoutInflater layoutInflater;
    private String strNotAvailable;

    public SncElectronicWasteAdapter(ElectronicWasteRequest serviceRequest) {
        super(serviceRequest);
        // Item names are looked up under the fixed key "LA311_EWASTE_TYPE".
        bosItemTypeDao = new BosItemTypeDao("LA311_EWASTE_TYPE");
        bosIllegalLocationDao = new IllegalDumpLocationDao();
        bosPickupLocationDao = new BosPickupLocationDao();
        bosGatedCommunityLocationDao = new PickupLocationTypeDao();
    }

    @Override
    public void init(Context context) {
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
    }

    /**
     * True only for the final row: with 3 items, only position 2. For an empty list it compares
     * against -1, which no bound position equals.
     */
    protected boolean isLastPosition(int position) {
        return (position==(getCount() - 1));
    }

    @Override
    public void bindViewHolder(SncElectronicWasteViewHolder viewHolder, int position) {
        ElectronicWasteItem item = (ElectronicWasteItem)getItem(position);
        // The stored type code is replaced by its display value when the DAO finds it; an
        // unmatched code is shown as stored.
        String itemId = item.getElectronicWestType();
        if (bosItemTypeDao!=null) {
            RuleChoiceItem ruleChoiceItem = bosItemTypeDao.findByItemId(itemId);
            if (ruleChoiceItem!=null) itemId = ruleChoiceItem.getItemValue();
        }

        viewHolder.textItemName.setText(ViewUtils.firstNonEmpty(itemId, strNotAvailable));
        viewHolder.textItemQuantity.setText(ViewUtils.firstNonEmpty(item.getItemCount(), strNotAvailable));

        // An illegal item shows only its illegal-dump location, whatever its position.
        if (item.isIllegallyDumped()) { // Illegal
            String illegalItemLocationId = item.getIllegalDumpCollectionLoc();
            String itemLocation = illegalItemLocationId;
            if (bosIllegalLocationDao!=null) {
                // An unmatched illegal location id is displayed raw.
                EquatableItem bosLocationItem = bosIllegalLocationDao.findByItemId(illegalItemLocationId);
                if (bosLocationItem!=null) itemLocation = bosLocationItem.getItemValue();
            }
            viewHolder.textIllegalItemLocation.setText(ViewUtils.firstNonEmpty(itemLocation, strNotAvailable));
            viewHolder.layoutIllegalItemLocation.setVisibility(View.VISIBLE);
            viewHolder.layoutLegalItemLocation.setVisibility(View.GONE);
            viewHolder.layoutGatedLocation.setVisibility(View.GONE);
            viewHolder.layoutMobileHome.setVisibility(View.GONE);
        } else { // Legal only at last position
            // All sections start hidden, so a legal item that is not last shows only name and
            // count.
            viewHolder.layoutIllegalItemLocation.setVisibility(View.GONE);
            viewHolder.layoutLegalItemLocation.setVisibility(View.GONE);
            viewHolder.layoutGatedLocation.setVisibility(View.GONE);
            viewHolder.layoutMobileHome.setVisibility(View.GONE);

            // Only the last item supplies the pickup location shown. For example, with three legal
            // items only position 2 gets the location block.
            if (isLastPosition(position)) { // Legal
                String legalItemLocationId = item.getCollectionLocation();
                String itemLocation = legalItemLocationId;
                // A null id is not looked up: the query refuses a null argument.
                SimpleItem2 simpleItem = legalItemLocationId == null ? null : bosPickupLocationDao.findByItemId(legalItemLocationId);
                // An unmatched id keeps the raw id as the displayed location.
                if (simpleItem!=null) { itemLocation = simpleItem.getItemValue(); }
                itemLocation = ViewUtils.firstNonEmpty(itemLocation, strNotAvailable);
                viewHolder.textLegalItemLocation.setText(itemLocation);
                viewHolder.layoutLegalItemLocation.setVisibility(View.VISIBLE);

                // A null pickup location shows neither section; the exact ids "Gated Community" and
                // "Mobile Home" select the extra sections.
                if ("Gated Community".equals(legalItemLocationId)) { // Gated Community
                    String gatedItemLocationId = item.getGatedCommunityMultifamilyDwelling();
                    String gatedItemLocation = gatedItemLocationId;
                    // The gated id is mapped to display text; the raw id is kept when the DAO
                    // returns null.
                    SerializableItem serializedItem = bosGatedCommunityLocationDao.findByItemId(gatedItemLocationId);
                    if (serializedItem!=null) {
                        gatedItemLocation = serializedItem.getItemValue();
                    }
                    gatedItemLocation = ViewUtils.firstNonEmpty(gatedItemLocation, strNotAvailable);
                    viewHolder.textGatedLocation.setText(gatedItemLocation);
                    // The gated and mobile-home sections are reset to GONE above, so a recycled
                    // view cannot keep one from an earlier row.
                    viewHolder.layoutGatedLocation.setVisibility(View.VISIBLE);
                }
                else if ("Mobile Home".equals(legalItemLocationId)) { // Mobile Home
                    // The mobile-home space is shown as stored, with no lookup.
                    String mobileHome = item.getMobileHomeSpace();
                    mobileHome = ViewUtils.firstNonEmpty(mobileHome, strNotAvailable);
                    viewHolder.textMobileHome.setText(mobileHome);
                    viewHolder.layoutMobileHome.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public SncElectronicWasteViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The metal-household adapter inflates the same layout, so both rely on the same view ids.
        View view = layoutInflater.inflate(R.layout.list_item_snc_details_bos_items, parent, false);
        SncElectronicWasteViewHolder viewHolder = new SncElectronicWasteViewHolder(view);

        viewHolder.textItemName = (TextView)view.findViewById(R.id.textItemName);
        viewHolder.textItemQuantity = (TextView)view.findViewById(R.id.textQuantity);

        // The location sections are kept as plain Views so their visibility can be toggled apart
        // from their text views.
        viewHolder.layoutIllegalItemLocation = view.findViewById(R.id.layoutIllegalItemLocation);
        viewHolder.textIllegalItemLocation = (TextView)view.findViewById(R.id.textIllegalItemLocation);

        viewHolder.layoutLegalItemLocation = view.findViewById(R.id.layoutLegalItemLocation);
        viewHolder.textLegalItemLocation = (TextView)view.findViewById(R.id.textLegalItemLocation);

        viewHolder.layoutGatedLocation = view.findViewById(R.id.layoutGatedLocation);
        viewHolder.textGatedLocation = (TextView)view.findViewById(R.id.textGatedLocation);

        viewHolder.layoutMobileHome = view.findViewById(R.id.layoutMobileHome);
        viewHolder.textMobileHome = (TextView)view.findViewById(R.id.textMobileHome);

        return viewHolder;
    }

    @Override
    public int getCount() {
        return electronicWasteItems.size();
    }

    @Override
    public Object getItem(int position) {
        return electronicWasteItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids follow list order.
        return position;
    }

    class SncElectronicWasteViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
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

        public SncElectronicWasteViewHolder(View itemView) {
            super(itemView);
        }
    }
}
