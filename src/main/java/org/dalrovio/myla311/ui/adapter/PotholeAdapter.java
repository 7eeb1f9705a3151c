/*
 * Lists the potholes of a request, one row per pothole, each row a single details line naming the
 * pothole's location. The location code is resolved through a picker DAO for the pothole-location
 * list and formatted into a string resource. initialize sets the inflater, so it must run before
 * createViewHolder.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.Pothole;
import org.dalrovio.myla311.dao.SinglePickerDao;
import org.dalrovio.myla311.model2.ItemOptionSerializable;
import org.dalrovio.myla311.servicerequest2.PotholeRequest;
import org.dalrovio.myla311.utils.ResourceUtils;

import java.util.List;

public class PotholeAdapter extends BaseListAdapter2<PotholeRequest, PotholeAdapter.ViewHolder> {

    /**
     * Taken from the model once in the constructor and read by getCount, getItem and
     * bindViewHolder.
     */
    private List<Pothole> potholeItems;
    private LayoutInflater layoutInflater;
    private String strNotAvailable;
    private SinglePickerDao singlePickerItemDao;

    /*************************************************************************************************************
     * Constructors.
     *************************************************************************************************************/
    public PotholeAdapter(final PotholeRequest request) {
        super(request);
        potholeItems = getModel().getPotholeItemList().getPotholeItems();
        singlePickerItemDao = new SinglePickerDao("LA311_POTHOLE_LOCATION");
    }

    /**
     * Uses the DAO's display value when the code has a match and the code itself otherwise, so an
     * unknown code "L9" appears as "L9" in the formatted text. This path has no not-available
     * fallback.
     */
    private String buildLocationText(final Pothole potholeItem) {
        final String locationId = potholeItem.getLocation();
        final ItemOptionSerializable locationItem = singlePickerItemDao.findByItemId(locationId);
        final String locationValue = locationItem != null ? locationItem.getItemValue() : locationId;
        final String details = "" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_pothole_location, locationValue);
        return details;
    }


    @Override
    public void initialize(final Context context) {
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public Pothole getItem(final int position) {
        return potholeItems.get(position);
    }

    @Override
    public void bindViewHolder(final ViewHolder viewHolder, final int position) {
        final Pothole potholeItem = getItem(position);
        String potholeLocationText = buildLocationText(potholeItem);
        viewHolder.textDetails.setText(potholeLocationText);
        // Visibility is set on every bind along with the text.
        viewHolder.textDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public int getCount() {
        return potholeItems.size();
    }

    @Override
    public ViewHolder createViewHolder(final ViewGroup parent, final int viewType) {
        // The details view is looked up here, and bindViewHolder relies on it for every holder it
        // receives.
        final View view = layoutInflater.inflate(R.layout.list_item_duplicate_bss_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.textDetails = (TextView) view.findViewById(R.id.textDetails);
        return holder;
    }

    @Override
    public long getItemId(final int position) {
        // The id is the row position.
        return position;
    }

    class ViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textDetails;

        public ViewHolder(final View itemView) {
            super(itemView);
        }
    }


}
