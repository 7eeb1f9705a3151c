/*
 * Lists a metal household request's appliance entries from the list used when the request has no
 * metal household list, showing each appliance name and count. The constructor takes that list,
 * and init must run before createViewHolder and bindViewHolder to set the inflater and the
 * not-available text. Each stored appliance id is shown as its description from the household
 * appliance type DAO when one matches, and otherwise as stored.
 */
package org.dalrovio.myla311.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;

import org.dalrovio.myla311.dao.HouseholdApplianceTypeDao;
import org.dalrovio.myla311.model2.LookupItem;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;
import org.dalrovio.myla311.complaints.HouseholdItem;
import org.dalrovio.myla311.ui.adapter.ViewHolderBaseAdapter;
import org.dalrovio.myla311.utils.ViewUtils;

public class FrMetalHouseholdAdapter extends BaseRequestAdapter<MetalHouseholdRequest, FrMetalHouseholdAdapter.MetalHouseholdHolder> {

    /**
     * Backing list: positions index into it, getCount is its size and getItemId is the position.
     */
    private final ArrayList<HouseholdItem> frMetalHouseholdApps;
    private final HouseholdApplianceTypeDao frItemTypeDao;
    private LayoutInflater layoutInflater;
    private String strNotAvailable;

    public FrMetalHouseholdAdapter(MetalHouseholdRequest actionObject) {
        super(actionObject);

        // Expects this list to be present; MetalHouseholdAdapterFactory builds this adapter only
        // when the metal household list is null.
        this.frMetalHouseholdApps = getServiceRequest().getFrMetalHouseholdAppsItemList().getFrMetalHouseholdApp();
        this.frItemTypeDao = new HouseholdApplianceTypeDao();
    }

    @Override
    public void init(Context context) {
        layoutInflater = LayoutInflater.from(context);

        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public HouseholdItem getItem(int position) {
        return frMetalHouseholdApps.get(position);
    }

    @Override
    public void bindViewHolder(MetalHouseholdHolder holder, int position) {
        HouseholdItem item = getItem(position);

        String householdItem = item.getHouseholdItem();
        // Without a match, the stored id is displayed, or the not-available text if that id is
        // empty.
        LookupItem householdItem2 = frItemTypeDao.findByItemId(householdItem);
        householdItem = householdItem2 != null ? householdItem2.getItemValue() : householdItem;
        holder.textType.setText(ViewUtils.firstNonEmpty(householdItem, strNotAvailable));

        // The count is shown as stored, with no lookup.
        holder.textQuantity.setText(ViewUtils.firstNonEmpty(item.getHouseHoldItemCount(), strNotAvailable));
    }

    @Override
    public MetalHouseholdHolder createViewHolder(ViewGroup parent, int viewType) {
        // Shares its row layout with the other bulky item adapter, so both rows show a type and a
        // quantity.
        View view = layoutInflater.inflate(
                R.layout.list_item_duplicate_details_commercial, parent,
                false);

        MetalHouseholdHolder viewHolder = new MetalHouseholdHolder(view);
        viewHolder.textType = (TextView) view.findViewById(R.id.textType);
        viewHolder.textQuantity = (TextView) view.findViewById(R.id.textQuantity);
        return viewHolder;
    }

    @Override
    public int getCount() {
        return frMetalHouseholdApps.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class MetalHouseholdHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textType;
        private TextView textQuantity;

        public MetalHouseholdHolder(View itemView) {
            super(itemView);
        }
    }
}
