/*
 * Shows each obstruction entry of a request as one row of multi-line text. buildObstructionDetails
 * maps stored ids to display values through three picker lookups created in the constructor. It
 * then chooses which lines to include from the raw obstruction type id and joins the formatted
 * lines with newlines. initialize supplies the inflater and must run before createViewHolder. The
 * format strings come from ResourceUtils at bind time, not from the context passed to initialize.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.ObstructionFirstPickerDao;
import org.dalrovio.myla311.dao.ObstructionSecondPickerDao;
import org.dalrovio.myla311.dao.ObstructionThirdPickerDao;
import org.dalrovio.myla311.model2.FirstPickerItem;
import org.dalrovio.myla311.model2.FirstPickerOtherItem;
import org.dalrovio.myla311.model2.OtherRequiredItem2;
import org.dalrovio.myla311.servicerequest2.ObstructionsRequest;
import org.dalrovio.myla311.complaints.ObstructionDetail;
import org.dalrovio.myla311.utils.ResourceUtils;

import java.util.List;

public class ObstructionsAdapter extends BaseListAdapter2<ObstructionsRequest, ObstructionsAdapter.ObstructionViewHolder> {

    /**
     * Read once in the constructor; getItem and getCount index into this list by row position.
     */
    private final List<ObstructionDetail> obstructionsItems;
    /**
     * The first picker maps obstruction types. The second maps both lane-closure hours and
     * locations, and the third maps both closure items and trash collection days.
     */
    private final ObstructionFirstPickerDao obstructionFirstPickerDao;
    private final ObstructionSecondPickerDao obstructionSecondPickerDao;
    private final ObstructionThirdPickerDao obstructionThirdPickerDao;
    private LayoutInflater layoutInflater;
    private String strNotAvailable;

    public ObstructionsAdapter(ObstructionsRequest request) {
        super(request);
        this.obstructionsItems = getModel().getObstructionsItemList().getObstructionsItemList();
        this.obstructionFirstPickerDao = new ObstructionFirstPickerDao();
        this.obstructionSecondPickerDao = new ObstructionSecondPickerDao();
        this.obstructionThirdPickerDao = new ObstructionThirdPickerDao();
    }

    /**
     * Each lookup falls back to the raw id when the picker has no match, so an unknown id shows as
     * the id itself. Branching always tests the raw ids, never the looked-up text, so changing a
     * picker's display value does not change which lines appear.
     */
    private String buildObstructionDetails(ObstructionDetail details) {

        String obstructionType = details.getObstructionsType();
        OtherRequiredItem2 typeObj = obstructionFirstPickerDao.findByItemId(obstructionType);
        String typeStr = typeObj != null ? typeObj.getItemValue() : obstructionType;

        // The obstruction type must not be null here, because a switch on a null String throws
        // NullPointerException.
        switch (obstructionType) {
            case "Illegal Lane Closure": {
                String hour = details.getIllegalLaneClosureHours();
                FirstPickerItem hourObj = obstructionSecondPickerDao.findByItemId(hour);
                String hourStr = hourObj != null ? hourObj.getItemValue() : hour;

                // Off-peak closures add a third line for the closure item. For example, type
                // "Illegal Lane Closure" with hour "Off Peak Hours" gives three lines: type, hour
                // and closure item.
                if (hour.equals("Off Peak Hours")) {

                    String closerItem = details.getCloserItem();
                    FirstPickerOtherItem closerItemObj = obstructionThirdPickerDao.findByItemId(closerItem);
                    String closerItemStr = closerItemObj != null ? closerItemObj.getItemValue() : closerItem;

                    // A closure item of "Other" uses the format that also takes the entry's
                    // free-text other value; any other item uses the one-argument closure format.
                    if (closerItem.equals("Other")) {
                        String typeDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_type), typeStr);
                        String hourDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_hour), hourStr);
                        String closeItemDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_closure_item_other), closerItemStr, details.getOther());
                        // Lines are joined with "\n" and no trailing newline, so the row's text
                        // view shows one line per part.
                        String requestDetails = "" + typeDetails + "\n" + hourDetails + "\n" + closeItemDetails;
                        return requestDetails;
                    } else {

                        String typeDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_type), typeStr);
                        String hourDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_hour), hourStr);
                        String closeItemDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_closure_item), closerItemStr);
                        String requestDetails = "" + typeDetails + "\n" + hourDetails + "\n" + closeItemDetails;
                        return requestDetails;
                    }
                } else {
                    // Any hour other than off-peak gives just the type and hour lines.
                    String typeDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_type), typeStr);
                    String hourDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_hour), hourStr);
                    String requestDetails = "" + typeDetails + "\n" + hourDetails;
                    return requestDetails;
                }
            }
            // Trash cans give three lines: the type, the location from the second picker and the
            // collection day from the third picker.
            case "Trash Cans": {
                String location = details.getObstructionsLocation();
                FirstPickerItem locationObj = obstructionSecondPickerDao.findByItemId(location);
                String locationStr = locationObj != null ? locationObj.getItemValue() : location;

                String collectionDay = details.getCollectionDay();
                FirstPickerOtherItem collectionDayObj = obstructionThirdPickerDao.findByItemId(collectionDay);
                String collectionDayStr = collectionDayObj != null ? collectionDayObj.getItemValue() : collectionDay;

                String typeDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_type), typeStr);
                String locationDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_location), locationStr);
                String collectionDayDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_trash_collection_day), collectionDayStr);

                String requestDetails = "" + typeDetails + "\n" + locationDetails + "\n" + collectionDayDetails;

                return requestDetails;
            }
            // Only the type line is shown for this type.
            case "Newsstand Violation": {
                String typeDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_type), typeStr);
                String requestDetails = "" + typeDetails;
                return requestDetails;
            }
            // One line built from the type's display text and the entry's free-text other value.
            case "Other": {
                String typeDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_type_other), typeStr, details.getOther());
                String requestDetails = "" + typeDetails;
                return requestDetails;
            }
            // All remaining types show a type line and a location line, with the location looked
            // up in the second picker.
            default: {
                String location = details.getObstructionsLocation();
                FirstPickerItem locationObj = obstructionSecondPickerDao.findByItemId(location);
                String locationStr = locationObj != null ? locationObj.getItemValue() : location;
                String typeDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_type), typeStr);
                String locationDetails = String.format(ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_obstruction_obstruction_location), locationStr);
                String requestDetails = "" + typeDetails + "\n" + locationDetails;
                return requestDetails;
            }
        }
    }


    /**
     * Must run before createViewHolder, which inflates rows with this inflater.
     */
    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public ObstructionDetail getItem(int position) {
        return obstructionsItems.get(position);
    }


    /**
     * Rebuilds the detail text on every bind; nothing is cached between binds.
     */
    @Override
    public void bindViewHolder(ObstructionViewHolder holder, int position) {
        ObstructionDetail details = getItem(position);

        String descText = buildObstructionDetails(details);
        holder.textDetails.setText(descText);
        holder.textDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public int getCount() {
        return obstructionsItems.size();
    }

    /**
     * Uses a single-text row layout whose one text view receives the whole multi-line description.
     */
    @Override
    public ObstructionViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_bss_item, parent, false);
        ObstructionViewHolder viewHolder = new ObstructionViewHolder(view);
        viewHolder.textDetails = (TextView) view.findViewById(R.id.textDetails);

        return viewHolder;
    }

    /**
     * Row ids equal positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ObstructionViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textDetails;

        public ObstructionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
