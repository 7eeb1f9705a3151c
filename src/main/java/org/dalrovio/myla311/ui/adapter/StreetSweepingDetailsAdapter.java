/*
 * Renders the street sweeping entries of a StreetSweepingInfo into the shared duplicate details
 * row. One multi-line text goes into the fifth text view, and the first four are hidden.
 * formatItem resolves the location id through the master lookup and the reason id through the
 * detail lookup, falling back to the raw ids. It then builds a location line and, when a reason is
 * present, a second line for the reason. Both lookups are created in the constructor.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.StreetSweepingIssue;
import org.dalrovio.myla311.dao.DoublePickerDao;
import org.dalrovio.myla311.dao.DoublePickerDetailDao;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.StreetSweepingInfo;
import org.dalrovio.myla311.utils.ResourceUtils;

public class StreetSweepingDetailsAdapter extends BaseDetailsAdapter2<StreetSweepingInfo> {

    private final DoublePickerDao doublePickerParentItemDao;
    private final DoublePickerDetailDao doublePickerChildItemDao;

    public StreetSweepingDetailsAdapter(StreetSweepingInfo model) {
        super(model);
        doublePickerParentItemDao = new DoublePickerDao("LA311_LOC_REQUEST_STREET_SWEEP_MASTER");
        doublePickerChildItemDao = new DoublePickerDetailDao("LA311_LOC_REQUEST_STREET_SWEEP_DETAIL");
    }

    private String formatItem(StreetSweepingIssue sweepingItem) {
        String itemDisplay = "";
        String parentItemId = sweepingItem.getLocation();
        String childItemId = sweepingItem.getReason();
        String otherReason = sweepingItem.getOtherReason();
        SerializableFlaggedItem parentItem = doublePickerParentItemDao.findByItemId(parentItemId);
        if (parentItem != null) {
            // An unmatched location id is displayed as stored.
            parentItemId = parentItem.getItemValue();
        }
        // An empty reason id yields only the location line. A null reason id throws
        // NullPointerException here.
        if (childItemId.isEmpty()) {
            itemDisplay += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_sweeping_location ,
                    parentItemId);
        } else {
            ParentItem childItem = doublePickerChildItemDao.findByItemId(childItemId);
            // Starts from the raw reason id so that an unmatched id still displays.
            String childItemValue = childItemId;
            if (childItem != null) {
                childItemValue = childItem.getItemValue();
            }
            // The test uses the raw reason id, not its display value, and ignores case. For
            // example, id "other" gives the location line, a newline, and then the other-reason
            // format filled with the display value and the free text.
            if (childItemId.equalsIgnoreCase("other")) {
                itemDisplay += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_sweeping_location ,
                        parentItemId);
                itemDisplay += "\n";
                itemDisplay += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_sweeping_other_reason,
                        childItemValue, otherReason);
            } else {
                // Any other reason gives the location line plus a reason line with its display
                // value.
                itemDisplay += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_sweeping_location ,
                        parentItemId);
                itemDisplay += "\n";
                itemDisplay += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_sweeping_reason,
                        childItemValue);
            }
        }
        return itemDisplay;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getCount() {
        // Read from the model on every call, so the count matches what bindViewHolder checks
        // against.
        return model.getStreetSweepingItemList().getStreetSweepingItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder vh, int position) {
        // Out-of-range positions leave the row as it was.
        if (position < model.getStreetSweepingItemList().getStreetSweepingItems().size()) {
            StreetSweepingIssue sweepingItem = getSweepingItem(position);

            // Views one to four are hidden so that a recycled row shows only the fifth.
            vh.textOne.setVisibility(View.GONE);
            vh.textTwo.setVisibility(View.GONE);
            vh.textThree.setVisibility(View.GONE);
            vh.textFour.setVisibility(View.GONE);
            String itemDisplay;
            itemDisplay = formatItem(sweepingItem);
            vh.textFive.setText(itemDisplay);
            vh.textFive.setVisibility(View.VISIBLE);
        }
    }

    public StreetSweepingIssue getSweepingItem(int position) {
        return (StreetSweepingIssue) model.getStreetSweepingItemList().getStreetSweepingItems().get(position);
    }
}
