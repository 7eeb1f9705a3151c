/*
 * Lists the street-inspection items of a GeneralStreetInspectionRequest, one text block per item.
 * The inspection type code is looked up in a master table and any location or problem code in a
 * detail table, keeping the raw code when no row is found. The raw type code selects which lines
 * the block contains. initialize must run before any view is created or bound, because it supplies
 * the inflater and both DAOs.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.DoublePickerDao;
import org.dalrovio.myla311.dao.DoublePickerDetailDao;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.GeneralStreetInspectionRequest;
import org.dalrovio.myla311.complaints.StreetInspectionDetails;
import org.dalrovio.myla311.utils.ResourceUtils;

import java.util.List;

public class GeneralStreetInspectionAdapter extends BaseListAdapter2<GeneralStreetInspectionRequest, GeneralStreetInspectionAdapter.GeneralStreetInspectionHolder> {

    /**
     * Taken from the request once at construction. The count and item lookups always read this
     * list.
     */
    private final List<StreetInspectionDetails> generalStreetInspectionItems;
    private LayoutInflater layoutInflater;

    private String strNotAvailable;

    /**
     * Both DAOs are created in initialize, not in the constructor, so they are null until then.
     */
    private DoublePickerDao doublePickerParentItemDao;
    private DoublePickerDetailDao doublePickerChildItemDao;

    public GeneralStreetInspectionAdapter(GeneralStreetInspectionRequest generalStreetInspectionRequest) {
        super(generalStreetInspectionRequest);
        generalStreetInspectionItems = getModel().getGeneralStreetInspectionItemList().getGeneralStreetInspectionItems();
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);

        doublePickerParentItemDao = new DoublePickerDao("LA311_GENERAL_INSPECTION_TYPE_MASTER");
        doublePickerChildItemDao = new DoublePickerDetailDao("LA311_GENERAL_INSPECTION_TYPE_DETAIL");
    }

    @Override
    public StreetInspectionDetails getItem(int pos) {
        return generalStreetInspectionItems.get(pos);
    }

    @Override
    public void bindViewHolder(GeneralStreetInspectionHolder holder, int pos) {
        StreetInspectionDetails item = getItem(pos);
        // The whole item becomes one string in a single TextView, with lines separated by
        // newlines.
        String details = buildDetailsText(item);
        holder.textDetails.setText(details);
        holder.textDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the type first so every case can use its display value. The raw code stays in
     * inspectionType for the switch.
     */
    private String buildDetailsText(StreetInspectionDetails item) {
        SerializableFlaggedItem type;
        ParentItem location;
        ParentItem problem;

        String inspectionType = item.getInspectionType();
        String typeValue = inspectionType;
        type = doublePickerParentItemDao.findByItemId(typeValue);
        if (type != null) {
            typeValue = type.getItemValue();
        }
        String details = "";

        // The switch uses the raw code, not the looked-up value. A code matching no case yields an
        // empty string, and a null code throws NullPointerException, as any switch on a null
        // String does.
        switch (inspectionType) {
            // Example: for "Water Blowout", the result is the type line, a newline, then a
            // location line. The location comes from getWaterBlowoutLocation, shown as the detail
            // table's value when a row exists and as the raw code otherwise.
            case "Water Blowout":
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_type,
                        typeValue);
                details += "\n";
                String locationValue = item.getWaterBlowoutLocation();
                location = doublePickerChildItemDao.findByItemId(locationValue);
                if (location != null) {
                    locationValue = location.getItemValue();
                }
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_location,
                        locationValue);
                break;
            // locationValue was declared in the first case. It is in scope here because the whole
            // switch block is one scope, and it is assigned before it is read.
            case "Metal Plates":
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_type,
                        typeValue);
                details += "\n";
                locationValue = item.getMetalPlateLocation();
                location = doublePickerChildItemDao.findByItemId(locationValue);
                if (location != null) {
                    locationValue = location.getItemValue();
                }
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_location,
                        locationValue);
                break;
            // Catch basins, maintenance covers and stairways show only the type line.
            case "Catch Basins":
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_type,
                        typeValue);
                break;
            case "Oil Spill":
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_type,
                        typeValue);
                details += "\n";
                locationValue = item.getOilSpillLocation();
                location = doublePickerChildItemDao.findByItemId(locationValue);
                if (location != null) {
                    locationValue = location.getItemValue();
                }
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_location,
                        locationValue);
                break;
            case "Maintenance Cover":
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_type,
                        typeValue);
                break;
            case "Stairway/Pedestrian Tunnel":
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_type,
                        typeValue);
                break;
            // Access ramps add a problem line instead of a location line, looked up in the same
            // detail table.
            case "Access Ramp":
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_type,
                        typeValue);
                details += "\n";

                String problemValue = item.getAccessRampProblem();
                problem = doublePickerChildItemDao.findByItemId(problemValue);
                if (problem != null) {
                    problemValue = problem.getItemValue();
                }
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_problem,
                        problemValue);

                break;
            // The "Other" format takes two arguments: the type display value and the item's
            // free-text description, which is shown without any lookup.
            case "Other":
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_general_street_inspection_other,
                        typeValue, item.getOtherInspection());
                break;
        }
        return details;
    }

    @Override
    public int getCount() {
        return generalStreetInspectionItems.size();
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids change when the list order changes.
        return i;
    }

    @Override
    public GeneralStreetInspectionHolder createViewHolder(ViewGroup viewGroup, int pos) {
        // Reuses the same one-text-field row layout as the tree obstruction details list.
        View v = layoutInflater.inflate(R.layout.list_item_duplicate_bss_item, viewGroup, false);
        GeneralStreetInspectionHolder holder = new GeneralStreetInspectionHolder(v);
        holder.textDetails = (TextView) v.findViewById(R.id.textDetails);
        return holder;
    }

    class GeneralStreetInspectionHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textDetails;

        public GeneralStreetInspectionHolder(View itemView) {
            super(itemView);
        }
    }
}
