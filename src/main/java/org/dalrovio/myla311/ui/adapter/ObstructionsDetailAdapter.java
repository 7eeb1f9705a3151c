/*
 * Lists the plants of an overgrown-vegetation request, one text row per plant, giving the plant's
 * location. The item list is taken from the request at construction. initialize must run before
 * any row is created or bound, because it creates the inflater and the picker DAO for the
 * tree-location table, and formatDetails dereferences that DAO without a null check. Each location
 * code is mapped to its display value when an entry is found and then placed in a formatted string
 * resource.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.complaints.OvergrownVegetation;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.OvergrownVegetationRequest;
import org.dalrovio.myla311.utils.ResourceUtils;

public class ObstructionsDetailAdapter extends BaseListAdapter2<OvergrownVegetationRequest, ObstructionsDetailAdapter.ObstructionDetailViewHolder> {

    private List<OvergrownVegetation> obstructionsItems;

    private LayoutInflater layoutInflater;
    private String strNotAvailable;

    private SinglePickerDao singlePickerItemDao;


    public ObstructionsDetailAdapter(OvergrownVegetationRequest model) {
        super(model);
        this.obstructionsItems = model.getOvergrownVegetationPlantsItemList().getOvergrownVegetationPlantsItems();

    }

    /**
     * Builds the text for one row; the raw location code is kept when the lookup has no entry, so
     * an unknown code still appears in the output.
     */
    private String formatDetails(OvergrownVegetation item) {
        String location = item.getLocation();
        ItemOptionSerializable locObj = singlePickerItemDao.findByItemId(location);
        if (locObj!=null) {
            location = locObj.getItemValue();
        }

        return ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_overgrown_vegetation_plant_location ,location);
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);

        strNotAvailable = context.getString(R.string.common_not_available);

        // The key selects the table of tree-location options, and OvergrownVegetationDelegate uses
        // the same key.
        singlePickerItemDao = new SinglePickerDao("LA311_OVRGRN_TREE_LOC");
    }

    @Override
    public OvergrownVegetation getItem(int position) {
        return obstructionsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }


    @Override
    public void bindViewHolder(ObstructionDetailViewHolder holder, int position) {
        OvergrownVegetation item = getItem(position);
        String strLocation = formatDetails(item);
        holder.textDetails.setText(strLocation);
        // The view is made visible on each bind, whatever the default is in the inflated layout.
        holder.textDetails.setVisibility(View.VISIBLE);
    }


    @Override
    public int getCount() {
        return obstructionsItems.size();
    }

    @Override
    public ObstructionDetailViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // StreetSweepingAdapter uses this same row layout, and only textDetails is filled here.
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_bss_item, parent, false);
        ObstructionDetailViewHolder holder = new ObstructionDetailViewHolder(view);
        holder.textDetails = (TextView)view.findViewById(R.id.textDetails);
        return holder;
    }


    class ObstructionDetailViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textDetails;

        public ObstructionDetailViewHolder(View itemView) {
            super(itemView);
        }
    }


}
