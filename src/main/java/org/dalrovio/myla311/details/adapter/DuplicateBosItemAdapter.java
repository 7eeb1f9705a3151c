/*
 * Builds list rows for the illegal-dumping pickup items of a DuplicateBosRequest. The constructor
 * derives a lookup key from two flags, read from the first pickup and the first GIS layer. It then
 * creates the item-type DAO under that key, plus a location DAO. init supplies the inflater and
 * not-available string, so it must run before rows are created or bound. Every bound row shows
 * item name, count and collection location, keeps the illegal-location section visible and hides
 * the legal, gated and mobile-home views.
 */
package org.dalrovio.myla311.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.complaints.IllegalDumpingPickup;
import org.dalrovio.myla311.complaints.IllegalDumpingPickupList;
import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.servicerequest2.DuplicateBosRequest;
import org.dalrovio.myla311.ui.adapter.ViewHolderBaseAdapter;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class DuplicateBosItemAdapter
    extends BaseRequestAdapter<DuplicateBosRequest, DuplicateBosItemAdapter.DuplicateBosItemViewHolder> {

    /**
     * Field initializers run after super(serviceRequest) returns, so getServiceRequest() is usable
     * here; the request's pickup-list wrapper must be non-null or construction fails.
     */
    private final ArrayList<IllegalDumpingPickup> pickupItems = getServiceRequest().getIllegalDumpingPickupItemList().getIllegalDumpingPickupItems();
    private final IllegalDumpLocationDao  bosIllegalLocationDao;
    /**
     * resolveItemTypeKey returns one of four non-empty constants, so the constructor sets this;
     * the null check in bindViewHolder covers only a blank key.
     */
    private BosItemTypeDao bosItemTypeDao = null;

    private LayoutInflater layoutInflater;
    private String strNotAvailable;

    public DuplicateBosItemAdapter(DuplicateBosRequest serviceRequest) {
        super(serviceRequest);

        String itemTypeId = resolveItemTypeKey(serviceRequest);
        if (!StringUtils.isBlank(itemTypeId)) {
            bosItemTypeDao = new BosItemTypeDao(itemTypeId);
        }

        bosIllegalLocationDao = new IllegalDumpLocationDao();
    }

    /**
     * Only the first element of each list is read. Example: crime-report "Y" on the first pickup
     * and food-waste "Y" on the first GIS layer give
     * LA311_ILLEGAL_DUMP_CRIMINAL_ACTIVITY_FOOD_WASTE_ITEM_TYPE. With no pickups and no layers,
     * both flags stay false and the key is LA311_ILLEGAL_DUMP_ITEM_TYPE.
     */
    private String resolveItemTypeKey(DuplicateBosRequest serviceRequest) {
        boolean      foodWasteItem  = false;
        boolean      criminalActity = false;
        IllegalDumpingPickupList pickupList = serviceRequest.getIllegalDumpingPickupItemList();
        // A null wrapper and a null or empty inner list both leave the flag false.
        List<IllegalDumpingPickup> pickups = pickupList!=null?pickupList.getIllegalDumpingPickupItems():null;
        if (pickupList!=null && !StringUtils.isEmptyList(pickups)) {
            IllegalDumpingPickup pickup = pickups.get(0);
            if (pickup!=null) {
                // A null crime-report value leaves the flag false; only an exact "Y" sets
                // the flag.
                foodWasteItem = "Y".equals(pickup.getCrimeReportFlag());
            }
        }

        AddressCollection addressCollection = serviceRequest.getGisLayerList();
        List<AddressEntry> addressEntries   = addressCollection!=null?addressCollection.getGisLayers():null;
        // A null collection, an empty layer list or a null first entry leaves the flag false.
        if (addressCollection!=null && !StringUtils.isEmptyList(addressEntries)) {
            AddressEntry entry = addressEntries.get(0);
            if (entry!=null) {
                String crime = entry.getFoodWaste();
                // A blank value leaves the flag false, and any value other than an exact "Y" keeps
                // it false.
                if (!StringUtils.isBlank(crime)) {
                    criminalActity = crime.equals("Y");
                }
            }
        }

        // foodWasteItem holds the pickup's crime-report flag and criminalActity the address's
        // food-waste flag, so each key below names the flags that are set.
        if (foodWasteItem) {
            if (criminalActity) { return "LA311_ILLEGAL_DUMP_CRIMINAL_ACTIVITY_FOOD_WASTE_ITEM_TYPE"; }
            else                { return "LA311_ILLEGAL_DUMP_CRIMINAL_ACTIVITY_ITEM_TYPE"; }
        }
        else {
            if (criminalActity) { return "LA311_ILLEGAL_DUMP_FOOD_WASTE_ITEM_TYPE"; }
            else                { return "LA311_ILLEGAL_DUMP_ITEM_TYPE"; }
        }
    }

    @Override
    public void init(Context context) {
        // createViewHolder inflates with this, so this call must precede it.
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public void bindViewHolder(DuplicateBosItemViewHolder viewHolder, int position) {
        IllegalDumpingPickup item = (IllegalDumpingPickup)getItem(position);
        String itemId = item.getIllegalDumpItem();
        // The item id is replaced by its display value when the DAO finds it; otherwise the stored
        // id is shown.
        if (bosItemTypeDao!=null) {
            RuleChoiceItem ruleChoiceItem = bosItemTypeDao.findByItemId(itemId);
            if (ruleChoiceItem!=null) itemId = ruleChoiceItem.getItemValue();
        }

        viewHolder.textItemName.setText(ViewUtils.firstNonEmpty(itemId, strNotAvailable));
        viewHolder.textItemQuantity.setText(ViewUtils.firstNonEmpty(item.getIllegalDumpItemCount(), strNotAvailable));

        String bosLocationId = item.getCollectionLocation();
        String itemLocation = bosLocationId;
        // This DAO is always created in the constructor, so it is used without a null check; an
        // unmatched id leaves the raw id in itemLocation.
        EquatableItem bosLocationItem = bosIllegalLocationDao.findByItemId(bosLocationId);
        if (bosLocationItem!=null) itemLocation = bosLocationItem.getItemValue();
        viewHolder.textIllegalItemLocation.setText(ViewUtils.firstNonEmpty(itemLocation, strNotAvailable));

        // All four visibilities are set on every bind, so a recycled row always ends with the same
        // section layout.
        viewHolder.layoutIllegalItemLocation.setVisibility(View.VISIBLE);
        viewHolder.layoutLegalItemLocation.setVisibility(View.GONE);
        viewHolder.textGatedLocation.setVisibility(View.GONE);
        viewHolder.textMobileHome.setVisibility(View.GONE);
    }

    @Override
    public DuplicateBosItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_details_bos_items, parent, false);
        DuplicateBosItemViewHolder viewHolder = new DuplicateBosItemViewHolder(view);

        viewHolder.textItemName = (TextView)view.findViewById(R.id.textItemName);
        // The layout's quantity view uses the id textQuantity.
        viewHolder.textItemQuantity = (TextView)view.findViewById(R.id.textQuantity);
        viewHolder.layoutIllegalItemLocation = view.findViewById(R.id.layoutIllegalItemLocation);
        viewHolder.textIllegalItemLocation = (TextView)view.findViewById(R.id.textIllegalItemLocation);
        viewHolder.layoutLegalItemLocation = view.findViewById(R.id.layoutLegalItemLocation);
        // The gated and mobile-home views are held as plain Views because this adapter only hides
        // them and never fills them.
        viewHolder.textGatedLocation = view.findViewById(R.id.textGatedLocation);
        viewHolder.textMobileHome = view.findViewById(R.id.textMobileHome);

        return viewHolder;
    }

    @Override
    public int getCount() {
        return pickupItems.size();
    }

    @Override
    public Object getItem(int position) {
        return pickupItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id.
        return position;
    }

    class DuplicateBosItemViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textItemName;
        private TextView textItemQuantity;
        private View layoutIllegalItemLocation;
        private TextView textIllegalItemLocation;
        private View layoutLegalItemLocation;
        private View textGatedLocation;
        private View textMobileHome;

        public DuplicateBosItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
