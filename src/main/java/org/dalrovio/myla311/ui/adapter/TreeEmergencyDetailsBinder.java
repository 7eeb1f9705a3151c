/*
 * Fills generic five-line detail rows for the tree-emergency entries of one request, one entry per
 * position. Each bind resolves the entry's emergency type, tree type and location codes to display
 * names through three lookup DAOs created in the constructor. It formats each into a resource
 * string and writes the results to the first, third and fifth text views, hiding the second and
 * fourth. Counts and item access read the model's tree-emergency list again on every call instead
 * of caching it.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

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

/**
 * TreeEmergency details binder.
 *
 */
public class TreeEmergencyDetailsBinder extends BaseDetailsAdapter2<EmergencyRequest> {

    // =================================================================================================================
    // C L A S S   M E M B E R S                                                                                       =
    // =================================================================================================================

    private final TreeEmergencyTypeDao emergencyTypeDao;
    /**
     * These lookups are created once per binder. A null result from findByItemId means the raw
     * code is displayed.
     */
    private final TreeTypeDao treeTypeDao;
    private final TreeLocationDao treeLocationDao;

    // =================================================================================================================
    // C L A S S   C O N S T R U C T O R S                                                                             =
    // =================================================================================================================

    public TreeEmergencyDetailsBinder(EmergencyRequest model) {
        super(model);
        emergencyTypeDao = new TreeEmergencyTypeDao();
        treeTypeDao = new TreeTypeDao();
        treeLocationDao = new TreeLocationDao();
    }

    // =================================================================================================================
    // C L A S S   M E T H O D S                                                                                       =
    // =================================================================================================================

    private String buildTreeTypeText(TreeEmergency item) {
        // Builds the tree-type line. The stored code is swapped for its record's display value
        // when one exists, then placed in the tree-type format string.
        StringBuilder buffer = new StringBuilder();
        String treeType = item.getTreeType();

        // prettify with real name
        ItemTreeEmergencyRecord treeRecord = treeTypeDao.findByItemId(item.getTreeType());
        if (treeRecord != null) {
            treeType = treeRecord.getItemValue();
        }
        buffer.append(ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_tree_emergency_tree_type, treeType));
        return buffer.toString();
    }

    private String buildEmergencyTypeText(TreeEmergency item) {
        StringBuilder buffer = new StringBuilder();
        // Same steps as the tree-type line, using the emergency-type lookup and format.
        String emergencyType = item.getEmergencyType();

        // prettify with real name
        SimpleItem3 emergencyTypeRecord = emergencyTypeDao.findByItemId(item.getEmergencyType());
        if (emergencyTypeRecord != null) {
            emergencyType = emergencyTypeRecord.getItemValue();
        }
        buffer.append(ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_tree_emergency_type, emergencyType));
        return buffer.toString();
    }

    private String buildLocationText(TreeEmergency item) {
        StringBuilder buffer = new StringBuilder();
        // The location needs both the raw code, for the branch test, and the resolved value, for
        // display.
        String location = item.getLocation();

        // prettify with real name
        ItemTreeRecord locationRecord = treeLocationDao.findByItemId(location);
        String locationValue = location;
        if (locationRecord != null) {
            locationValue = locationRecord.getItemValue();
        }

        String otherLocation = item.getOtherLocation();
        // Case-insensitive match on the raw code, so "other location/object" also takes this
        // branch. It uses a two-placeholder format that adds the free-text other location. The
        // location must be non-null here because it is dereferenced.
        if (location.equalsIgnoreCase("Other Location/Object"))
        {
            buffer.append(ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_tree_emergency_other_location, locationValue, otherLocation));
        }
        else
        {
            // Any other location shows only its resolved value.
            buffer.append(ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_tree_emergency_location, locationValue));
        }

        return buffer.toString();
    }

    // =================================================================================================================
    // B A S E   C L A S S   M E T H O D S                                                                             =
    // =================================================================================================================

    @Override
    public int getItemCount() {
        // The item count equals getCount, the size of the tree-emergency list.
        return getCount();
    }

    @Override
    public int getCount() {
        return model.getTreeEmergencyItemList().getTreeEmergencyItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        // A position past the end of the list leaves the holder untouched.
        if (position < model.getTreeEmergencyItemList().getTreeEmergencyItems().size()) {
            TreeEmergency item = getEmergencyItem(position);
            String emergencyTypeText = buildEmergencyTypeText(item);
            holder.textOne.setText(emergencyTypeText);
            holder.textOne.setVisibility(View.VISIBLE);
            // The second and fourth views are hidden on every bind, so a reused row shows only the
            // three lines set here.
            holder.textTwo.setVisibility(View.GONE);

            String treeTypeText = buildTreeTypeText(item);
            holder.textThree.setText(treeTypeText);
            holder.textThree.setVisibility(View.VISIBLE);
            holder.textFour.setVisibility(View.GONE);

            String locationText = buildLocationText(item);
            holder.textFive.setText(locationText);
            holder.textFive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects a position below getCount, which bindViewHolder checks before calling.
     */
    public TreeEmergency getEmergencyItem(int pos) {
        return model.getTreeEmergencyItemList().getTreeEmergencyItems().get(pos);
    }

} // end class TreeEmergencyDetailsBinder
