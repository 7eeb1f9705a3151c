/*
 * Builds the duplicate-details rows for an illegal dumping pickup request, one row per pickup. The
 * constructor sorts the pickups by item name with "Other" last. It also picks which item type list
 * to look codes up in, based on the first pickup's crime report flag and the first GIS layer's
 * food waste flag. Binding maps the item type and collection location codes to display values and
 * falls back to a not-available string. initialize must run first, since it sets the inflater and
 * the fallback text.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.dalrovio.myla311.dao.BosItemTypeDao;
import org.dalrovio.myla311.dao.IllegalDumpLocationDao;
import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;
import org.dalrovio.myla311.servicerequest2.DuplicateBosRequest;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.complaints.IllegalDumpingPickup;
import org.dalrovio.myla311.complaints.IllegalDumpingPickupList;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class SiteIssueHandler extends BaseListAdapter2<DuplicateBosRequest, SiteIssueHandler.IllegalDumpViewHolder> {
    private final ArrayList<IllegalDumpingPickup> pickupItems;
    private final IllegalDumpLocationDao bosIllegalLocationDao;
    private LayoutInflater layoutInflater;
    private String strNotAvailable;
    /**
     * Stays null when no item type list is chosen; binding then shows the raw item code.
     */
    private BosItemTypeDao bosItemTypeDao = null;

    public SiteIssueHandler(DuplicateBosRequest model) {
        super(model);
        // Sorting acts on the list object the model returns, and that same object is kept in
        // pickupItems.
        ArrayList<IllegalDumpingPickup> pickupItems = model.getIllegalDumpingPickupItemList().getIllegalDumpingPickupItems();
        // Sorts by item name with "Other" placed last
        Collections.sort(pickupItems, new Comparator<IllegalDumpingPickup>() {
            @Override
            public int compare(IllegalDumpingPickup lhs, IllegalDumpingPickup rhs) {
                String strX = lhs.getIllegalDumpItem();
                String strY = rhs.getIllegalDumpItem();
                // The left name is checked first, so for "Sofa" against "Other" the left check
                // fails, the right check returns -1, and Sofa comes first.
                if (strX.equals("Other")) {
                    return 1;
                } else if (strY.equals("Other")) {
                    return -1;
                }
                // Uses plain String.compareTo, so the order is case-sensitive: "Zebra" sorts
                // before "apple".
                return strX.compareTo(strY);
            }
        });

        this.pickupItems = pickupItems;
        bosIllegalLocationDao = new IllegalDumpLocationDao();
        String itemType = getIllegalDumpItemType(model);
        // Each branch of getIllegalDumpItemType returns a non-empty list name.
        if (!StringUtils.isBlank(itemType)) {
            bosItemTypeDao = new BosItemTypeDao(itemType);
        }
    }

    // Picks the item type list from the crime report flag of the first pickup and the food waste flag of the first GIS layer
    private String getIllegalDumpItemType(DuplicateBosRequest m) {
        // Both flags start false, so a missing pickup list, a missing GIS layer list or a null
        // first entry picks the plain item type list.
        boolean isCriminal = false, isFoodWaste = false;
        IllegalDumpingPickupList pickupItemList = m.getIllegalDumpingPickupItemList();
        if (pickupItemList != null) {
            List<IllegalDumpingPickup> lstPickupItems = pickupItemList.getIllegalDumpingPickupItems();
            if (!StringUtils.isEmptyList(lstPickupItems)) {
                IllegalDumpingPickup id = lstPickupItems.get(0);
                // Only an exact "Y" sets the flag; values such as "y" or "Yes" leave it false.
                if (id != null && "Y".equals(id.getCrimeReportFlag())) {
                    isCriminal = true;
                }
            }
        }
        AddressCollection addressCollection = m.getGisLayerList();
        if (addressCollection != null) {
            List<AddressEntry> lstgisLayers = addressCollection.getGisLayers();
            if (!StringUtils.isEmptyList(lstgisLayers)) {
                AddressEntry id = lstgisLayers.get(0);
                if (id != null) {
                    String status = id.getFoodWaste();
                    if (!StringUtils.isBlank(status) && status.equals("Y")) {
                        isFoodWaste = true;
                    }
                }
            }
        }
        // For example, a crime flag of "Y" with a food waste flag of "N" returns the criminal
        // activity list, and "Y" for both returns the criminal food waste list.
        if (isCriminal) {
            if (isFoodWaste) {
                return "LA311_ILLEGAL_DUMP_CRIMINAL_ACTIVITY_FOOD_WASTE_ITEM_TYPE";
            } else {
                return "LA311_ILLEGAL_DUMP_CRIMINAL_ACTIVITY_ITEM_TYPE";
            }
        } else {
            if (isFoodWaste) {
                return "LA311_ILLEGAL_DUMP_FOOD_WASTE_ITEM_TYPE";
            } else {
                return "LA311_ILLEGAL_DUMP_ITEM_TYPE";
            }
        }
    }


    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        // Read here because resources need a context; bindViewHolder uses this text as the
        // fallback for each field.
        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public void bindViewHolder(IllegalDumpViewHolder holder, int position) {
        IllegalDumpingPickup item = (IllegalDumpingPickup) getItem(position);
        // The effective item value is the lookup key; when there is no match, it is shown
        // unchanged.
        String itemType = item.getEffectiveIllegalDumpItem();
        if (bosItemTypeDao != null) {
            RuleChoiceItem objItem = bosItemTypeDao.findByItemId(itemType);
            if (objItem != null) {
                itemType = objItem.getItemValue();
            }
        }
        holder.textItemName.setText(ViewUtils.firstNonEmpty(itemType, strNotAvailable));
        holder.textItemQuantity.setText(ViewUtils.firstNonEmpty(item.getIllegalDumpItemCount(), strNotAvailable));

        String location = item.getCollectionLocation();
        // Unlike the item type DAO, this one is always created in the constructor, so no null
        // check is needed.
        EquatableItem objLocation = bosIllegalLocationDao.findByItemId(location);
        if (objLocation != null) {
            location = objLocation.getItemValue();
        }

        holder.textIllegalItemLocation.setText(ViewUtils.firstNonEmpty(location, strNotAvailable));
        // For these rows, only the illegal location block is shown, and the legal, gated and
        // mobile home views are hidden.
        holder.layoutIllegalItemLocation.setVisibility(View.VISIBLE);
        holder.layoutLegalItemLocation.setVisibility(View.GONE);
        holder.textGatedLocation.setVisibility(View.GONE);
        holder.textMobileHome.setVisibility(View.GONE);
    }

    @Override
    public IllegalDumpViewHolder createViewHolder(ViewGroup parent, int i) {
        final View v = layoutInflater.inflate(R.layout.list_item_duplicate_details_bos_items,
                parent, false);
        IllegalDumpViewHolder viewHolder = new IllegalDumpViewHolder(v);

        viewHolder.textItemName = (TextView) v.findViewById(R.id.textItemName);
        viewHolder.textItemQuantity = (TextView) v.findViewById(R.id.textQuantity);
        // These views are kept as plain View because binding only changes their visibility.
        viewHolder.layoutIllegalItemLocation = v.findViewById(R.id.layoutIllegalItemLocation);
        viewHolder.textIllegalItemLocation = (TextView) v.findViewById(R.id.textIllegalItemLocation);
        viewHolder.layoutLegalItemLocation = v.findViewById(R.id.layoutLegalItemLocation);
        viewHolder.textGatedLocation = v.findViewById(R.id.textGatedLocation);
        viewHolder.textMobileHome = v.findViewById(R.id.textMobileHome);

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
        // Positions double as ids, and they refer to the sorted order.
        return position;
    }

    class IllegalDumpViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textItemName;
        private TextView textItemQuantity;
        private View layoutIllegalItemLocation;
        private TextView textIllegalItemLocation;
        private View layoutLegalItemLocation;
        private View textGatedLocation;
        private View textMobileHome;

        public IllegalDumpViewHolder(View itemView) {
            super(itemView);
        }
    }
}
