/*
 * Lists each household item of a metal/household request as a duplicate-details row that shows the
 * item's type and quantity. The item list is taken from the request once, at construction, and
 * getCount and getItem index it directly. initialize must run before createViewHolder and
 * bindViewHolder, because it supplies the inflater, the not-available text and the type lookup.
 * When binding, each stored type code is mapped to its display value, the raw code is kept if no
 * entry matches, and the not-available text is passed as the fallback for empty values.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.ArrayList;

import org.dalrovio.myla311.complaints.HouseholdItem;
import org.dalrovio.myla311.dao.HouseholdApplianceTypeDao;
import org.dalrovio.myla311.model2.LookupItem;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;
import org.dalrovio.myla311.utils.ViewUtils;

public class CommercialDuplicateAdapter extends BaseListAdapter2<MetalHouseholdRequest, CommercialDuplicateAdapter.CommercialDetailViewHolder> {
    /**
     * getCount, getItem and bindViewHolder all read this list, so a bound position must fall in
     * 0..size-1.
     */
    private final ArrayList<HouseholdItem> frMetalHouseholdApps;

    private LayoutInflater layoutInflater;
    private String strNotAvailable;

    /**
     * This stays null until initialize runs, and until then bindViewHolder shows the raw type
     * codes.
     */
    private HouseholdApplianceTypeDao frItemTypeDao;

    public CommercialDuplicateAdapter(MetalHouseholdRequest model) {
        super(model);

        frMetalHouseholdApps = model.getFrMetalHouseholdAppsItemList().getFrMetalHouseholdApp();
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);

        strNotAvailable = context.getString(R.string.common_not_available);

        frItemTypeDao = new HouseholdApplianceTypeDao();
    }

    @Override
    public HouseholdItem getItem(int position) {
        return frMetalHouseholdApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays stable only while the list keeps its
        // order.
        return position;
    }

    @Override
    public void bindViewHolder(CommercialDetailViewHolder holder, int position) {
        HouseholdItem item = getItem(position);

        String strFRType = item.getHouseholdItem();
        if ((frItemTypeDao != null)) {
            // When the code has no lookup entry, strFRType keeps the raw code and does not become
            // null.
            LookupItem typeInfo = frItemTypeDao.findByItemId(strFRType);
            if (typeInfo != null) {
                strFRType = typeInfo.getItemValue();
            }
        }


        holder.textType.setText(ViewUtils.firstNonEmpty(strFRType, strNotAvailable));
        holder.textQuantity.setText(ViewUtils.firstNonEmpty(item.getHouseHoldItemCount(), strNotAvailable));
    }

    @Override
    public CommercialDetailViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent's layout params apply while the list
        // attaches the row itself.
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_details_commercial, parent, false);
        CommercialDetailViewHolder holder = new CommercialDetailViewHolder(view);
        holder.textType = (TextView)view.findViewById(R.id.textType);
        holder.textQuantity = (TextView)view.findViewById(R.id.textQuantity);
        return holder;
    }

    @Override
    public int getCount() {
        return frMetalHouseholdApps.size();
    }


    class CommercialDetailViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textType;
        private TextView textQuantity;

        public CommercialDetailViewHolder(View itemView) {
            super(itemView);
        }
    }
}
