/*
 * Shows each tree-emergency entry of one request as a single text row that combines its emergency
 * type, tree type and location. The constructor captures the request's item list and builds the
 * three lookup DAOs. initialize supplies the inflater used by createViewHolder, so it must run
 * before any rows are created. bindViewHolder hands each entry to buildDescription, which resolves
 * codes to display names and joins three formatted lines with newlines.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.EmergencyRequest;
import org.dalrovio.myla311.complaints.TreeEmergency;
import org.dalrovio.myla311.dao.TreeEmergencyTypeDao;
import org.dalrovio.myla311.dao.TreeLocationDao;
import org.dalrovio.myla311.dao.TreeTypeDao;
import org.dalrovio.myla311.model2.ItemTreeEmergencyRecord;
import org.dalrovio.myla311.model2.ItemTreeRecord;
import org.dalrovio.myla311.model2.SimpleItem3;
import org.dalrovio.myla311.utils.ResourceUtils;

import java.util.List;

/**
 * Tree emergency list adapter.
 */
public class TreeEmergencyListAdapter extends BaseListAdapter2<EmergencyRequest, TreeEmergencyListAdapter.TreeEmergencyViewHolder> {

    // =================================================================================================================
    // C L A S S   M E M B E R S                                                                                       =
    // =================================================================================================================

    private final List<TreeEmergency> treeEmergencyItems; 
    /**
     * Set by initialize and needed by createViewHolder.
     */
    private LayoutInflater layoutInflater;
    private String strNotAvailable;

    /**
     * Code-to-name lookups built in the constructor. A null result leaves the raw code displayed.
     */
    private final TreeEmergencyTypeDao emergencyTypeDao;
    private final TreeTypeDao treeTypeDao;
    private final TreeLocationDao treeLocationDao;

    // =================================================================================================================
    // C L A S S   C O N S T R U C T O R S                                                                             =
    // =================================================================================================================

    public TreeEmergencyListAdapter(EmergencyRequest model) {
        super(model);
        treeEmergencyItems = getModel().getTreeEmergencyItemList().getTreeEmergencyItems();
        emergencyTypeDao = new TreeEmergencyTypeDao();
        treeTypeDao = new TreeTypeDao();
        treeLocationDao = new TreeLocationDao();
    }

    // =================================================================================================================
    // C L A S S   M E T H O D S                                                                                       =
    // =================================================================================================================

    private String buildDescription(TreeEmergency item) {
        // Produces three newline-separated lines: emergency type, tree type, then location. For
        // example, a location of "Other Location/Object", in any letter case, makes the last line
        // use the other-location format with both the resolved location and the free-text other
        // location. Any other code uses the plain location format.
        StringBuilder buffer = new StringBuilder();
        String location = item.getLocation();
        String emergencyType = item.getEmergencyType();
        String treeType = item.getTreeType();
        String otherLocation = item.getOtherLocation();

        // prettify with real name
        SimpleItem3 emergencyTypeRecord = emergencyTypeDao.findByItemId(item.getEmergencyType());
        if (emergencyTypeRecord != null) {
            emergencyType = emergencyTypeRecord.getItemValue();
        }

        ItemTreeEmergencyRecord treeRecord = treeTypeDao.findByItemId(item.getTreeType());
        if (treeRecord != null) {
            treeType = treeRecord.getItemValue();
        }

        // The raw location is kept for the branch test, while locationValue carries the display
        // text.
        ItemTreeRecord locationRecord = treeLocationDao.findByItemId(location);
        String locationValue = location;
        if (locationRecord != null) {
            locationValue = locationRecord.getItemValue();
        }

        // The location must be non-null here because it is dereferenced. Only the third line
        // differs between the two branches.
        if (location.equalsIgnoreCase("Other Location/Object"))
        {
            // display type, tree type, location & other location
            buffer.append(ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_tree_emergency_type, emergencyType));
            buffer.append("\n");
            buffer.append(ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_tree_emergency_tree_type, treeType));
            buffer.append("\n");
            buffer.append(ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_tree_emergency_other_location, locationValue, otherLocation));
        }
        else
        {
            buffer.append(ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_tree_emergency_type, emergencyType));
            buffer.append("\n");
            buffer.append(ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_tree_emergency_tree_type, treeType));
            buffer.append("\n");
            buffer.append(ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_tree_emergency_location, locationValue));
        }

        return buffer.toString();
    }

    // =================================================================================================================
    // B A S E   C L A S S   M E T H O D S                                                                             =
    // =================================================================================================================

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
    }

    @Override
    public TreeEmergency getItem(int i) {
        return treeEmergencyItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions.
        return i;
    }

    @Override
    public void bindViewHolder(TreeEmergencyViewHolder holder, int position) {
        TreeEmergency item = getItem(position);
        String description = buildDescription(item);
        // The whole description goes into one text view, so its line breaks come from the newlines
        // in the built string.
        holder.textDetails.setText(description);
        holder.textDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public int getCount() {
        return treeEmergencyItems.size();
    }

    @Override
    public TreeEmergencyViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Uses a row layout with a single text view. attachToRoot is false, so the list adds the
        // row.
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_bss_item, parent, false);
        TreeEmergencyViewHolder holder = new TreeEmergencyViewHolder(view);
        holder.textDetails = (TextView) view.findViewById(R.id.textDetails);
        return holder;
    }

    // =================================================================================================================
    // I N N E R   C L A S S E S                                                                                       =
    // =================================================================================================================

    class TreeEmergencyViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textDetails;

        public TreeEmergencyViewHolder(View itemView) {
            super(itemView);
        }
    }

} // end class TreeEmergencyListAdapter
