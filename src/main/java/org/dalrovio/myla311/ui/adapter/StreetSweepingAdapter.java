/*
 * Lists the issues of a street-sweeping request, one text block per issue, built from a location
 * and an optional reason. initialize must run first, because it creates the inflater and two
 * lookup DAOs, a master table for locations and a detail table for reasons, and formatDetails uses
 * both DAOs without null checks. Each issue yields one location line, or that line plus a reason
 * line when a reason code is present. The code "other" selects a format that also carries the
 * free-text reason.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.complaints.StreetSweepingIssue;
import org.dalrovio.myla311.dao.DoublePickerDao;
import org.dalrovio.myla311.dao.DoublePickerDetailDao;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.StreetSweepingInfo;
import org.dalrovio.myla311.utils.ResourceUtils;

public class StreetSweepingAdapter extends BaseListAdapter2<StreetSweepingInfo, StreetSweepingAdapter.StreetSweepingViewHolder> {

    private final List<StreetSweepingIssue> streetSweepingItems;

    private LayoutInflater layoutInflater;
    private String strNotAvailable;

    private DoublePickerDao doublePickerParentItemDao;
    private DoublePickerDetailDao doublePickerChildItemDao;


    public StreetSweepingAdapter(StreetSweepingInfo model) {
        super(model);
        this.streetSweepingItems = model.getStreetSweepingItemList().getStreetSweepingItems();
    }

    /**
     * This expects a non-null reason, since isEmpty is called on it directly, and location and
     * reason codes that have no entry are shown raw.
     */
    private String formatDetails(StreetSweepingIssue item) {
        String location = item.getLocation();
        String reason = item.getReason();
        String otherReason = item.getOtherReason();

        SerializableFlaggedItem locObj = doublePickerParentItemDao.findByItemId(location);
        if (locObj!=null) {
            location = locObj.getItemValue();
        }

        // When the reason is empty, the text is just the formatted location line.
        if (reason.isEmpty()) {
            return ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_sweeping_location, location);
        }
        else {
            String reasonValue = reason;
            // The reason is looked up in the detail table, and the found item's value replaces the
            // code.
            ParentItem parentItem = doublePickerChildItemDao.findByItemId(reason);
            if (parentItem != null) {
                reasonValue = parentItem.getItemValue();
            }

            // The reason code, not its display value, selects the format
            if (reason.equalsIgnoreCase("other")) {
                // For example, a reason of "OTHER" matches ignoring case, so the text is the
                // location line, a newline, and then the other-reason format filled with the
                // reason's display value and the item's free text.
                String details = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_sweeping_location, location);
                details += "\n";
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_sweeping_other_reason, reasonValue, otherReason);
                return details;
            }
            else {
                // Any other non-empty code gives the location line, a newline and the plain reason
                // line.
                String details = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_sweeping_location, location);
                details += "\n";
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_sweeping_reason, reasonValue);
                return details;
            }
        }
    }


    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);

        strNotAvailable = context.getString(R.string.common_not_available);

        doublePickerParentItemDao = new DoublePickerDao("LA311_LOC_REQUEST_STREET_SWEEP_MASTER");
        // The two keys select the master and detail tables of the same street-sweeping picker.
        doublePickerChildItemDao = new DoublePickerDetailDao("LA311_LOC_REQUEST_STREET_SWEEP_DETAIL");
    }

    @Override
    public StreetSweepingIssue getItem(int position) {
        return streetSweepingItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }


    @Override
    public void bindViewHolder(StreetSweepingViewHolder holder, int position) {
        StreetSweepingIssue item = getItem(position);
        String strDetails = formatDetails(item);
        holder.textDetails.setText(strDetails);
        holder.textDetails.setVisibility(View.VISIBLE);
    }


    @Override
    public int getCount() {
        return streetSweepingItems.size();
    }

    @Override
    public StreetSweepingViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // ObstructionsDetailAdapter uses this same row layout, and only textDetails is filled
        // here.
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_bss_item, parent, false);
        StreetSweepingViewHolder holder = new StreetSweepingViewHolder(view);
        holder.textDetails = (TextView)view.findViewById(R.id.textDetails);
        return holder;
    }

    class StreetSweepingViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textDetails;

        public StreetSweepingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
