/*
 * Lists the street tree inspection entries of a ServiceRequest3, one multi-line text row per
 * entry. The constructor fetches the model's inspection list. initialize has to run before rows
 * are created or bound, because it creates the inflater and the three lookups that formatItem
 * uses. formatItem resolves the inspection type to a display value for the first line. Then, keyed
 * on the raw type id, it adds one or two lines resolved through the second lookup and, for tree
 * removal, the third. A type id outside the handled cases makes binding throw
 * IllegalArgumentException.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.StreetTreeInspection;
import org.dalrovio.myla311.dao.StreetTreeInspectionDao;
import org.dalrovio.myla311.dao.StreetTreeInspectionDetailDao;
import org.dalrovio.myla311.dao.StreetTreeInspectionSubdetailDao;
import org.dalrovio.myla311.model2.ChoiceItem;
import org.dalrovio.myla311.model2.ParentChoiceItem;
import org.dalrovio.myla311.model2.ParentLinkedItem;
import org.dalrovio.myla311.servicerequest2.ServiceRequest3;
import org.dalrovio.myla311.utils.ResourceUtils;

import java.util.List;

public class StreetTreeInspectionDetailsAdapter extends BaseListAdapter2<ServiceRequest3, StreetTreeInspectionDetailsAdapter.StreetTreeInspectionViewHolder> {

    /**
     * Fetched once in the constructor; getItem and getCount both index this list.
     */
    private final List<StreetTreeInspection> streetTreeInspectionItems;
    private LayoutInflater layoutInflater;
    private String strNotAvailable;
    /**
     * The first lookup resolves inspection types and the second the per-type detail ids; the third
     * is used only for the tree removal location. All three stay null until initialize runs.
     */
    private StreetTreeInspectionDao streetTreeInspectionFirstPickerDao;
    private StreetTreeInspectionDetailDao streetTreeInspectionSecondPickerDao;
    private StreetTreeInspectionSubdetailDao streetTreeInspectionThirdPickerDao;

    public StreetTreeInspectionDetailsAdapter(ServiceRequest3 model) {
        super(model);
        streetTreeInspectionItems = getModel().getStreetTreeInspectionItemList().getStreetTreeInspectionItems();
    }

    private String formatItem(StreetTreeInspection streetTreeInspection) {
        String itemDisplay;
        String streetTreeInspectionType = streetTreeInspection.getInspectionType();
        // An unmatched type id is shown as stored.
        ChoiceItem optionNode = streetTreeInspectionFirstPickerDao.findByItemId(streetTreeInspectionType);
        if (optionNode != null) {
            itemDisplay = optionNode.getItemValue();
        } else {
            itemDisplay = streetTreeInspectionType;
        }
        // The switch tests the raw stored type id, not its display value, so the labels have to
        // match stored ids exactly, including case. A null id throws NullPointerException.
        switch (streetTreeInspectionType) {
            // Both this case and the stump case add a type line and a location line. They check
            // the second lookup for null and keep the raw location when the lookup is missing or
            // finds no match.
            case "Tree Diseased or Infested": {
                String treeDiseaseTreeLocation = streetTreeInspection.getInfestedTreeLocation();
                if (streetTreeInspectionSecondPickerDao != null) {
                    ParentChoiceItem optionNode2 = streetTreeInspectionSecondPickerDao.findByItemId(treeDiseaseTreeLocation);
                    if (optionNode2 != null) {
                        treeDiseaseTreeLocation = optionNode2.getItemValue();
                    }
                }
                itemDisplay = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type, itemDisplay);
                itemDisplay += "\n";
                itemDisplay += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_location, treeDiseaseTreeLocation);
                break;
            }
            case "Stump Removal":{
                String stumpRemovalLocation = streetTreeInspection.getStumpRemovalLocation();
                if (streetTreeInspectionSecondPickerDao != null) {
                    ParentChoiceItem optionNode2 = streetTreeInspectionSecondPickerDao.findByItemId(stumpRemovalLocation);
                    if (optionNode2 != null) {
                        stumpRemovalLocation = optionNode2.getItemValue();
                    }
                }
                itemDisplay = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type, itemDisplay);
                itemDisplay += "\n";
                itemDisplay += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_location, stumpRemovalLocation);
                break;
            }
            // The second line uses the tree well format string, so editing that string changes
            // both Tree Stake and Tree Well rows.
            case "Tree Stake": {

                String treeStakeInspectionType = streetTreeInspection.getTreeStakeInspectionType();
                // Here the second lookup is used directly, so initialize must have run.
                ParentChoiceItem optionNode2 = streetTreeInspectionSecondPickerDao.findByItemId(treeStakeInspectionType);
                if (optionNode2 != null) {
                    treeStakeInspectionType = optionNode2.getItemValue();
                }
                itemDisplay = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type, itemDisplay);
                itemDisplay += "\n";
                itemDisplay += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type_tree_well, treeStakeInspectionType);
                break;
            }
            case "Tree Well": {
                String treeWellInspectionTypeId = streetTreeInspection.getTreeWellInspectionType();
                // The raw id is kept apart from the resolved value because the "Other" test below
                // looks at the id, while the display uses the resolved value.
                String treeWellInspectionType = treeWellInspectionTypeId;
                ParentChoiceItem optionNode2 = streetTreeInspectionSecondPickerDao.findByItemId(treeWellInspectionTypeId);
                if (optionNode2 != null) {
                    treeWellInspectionType = optionNode2.getItemValue();
                }
                // For example, id "other" in any case adds a line from the tree well other format,
                // filled with the resolved value and the free-text type. Any other id uses the
                // plain tree well format.
                if (treeWellInspectionTypeId.equalsIgnoreCase("Other")) {
                    itemDisplay = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type, itemDisplay);
                    itemDisplay += "\n";
                    String otherTreeWellInspectionType = streetTreeInspection.getOtherTreeWellInspectionType();
                    itemDisplay += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type_tree_well_other, treeWellInspectionType, otherTreeWellInspectionType);
                } else {
                    itemDisplay = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type, itemDisplay);
                    itemDisplay += "\n";
                    itemDisplay += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type_tree_well, treeWellInspectionType);
                }
                break;
            }
            case "Tree Removal": {
                // Removal resolves its reason through the second lookup and its location through
                // the third, which gives three lines: type, reason, location.
                String treeRemovalReason = streetTreeInspection.getTreeRemovalReason();
                ParentChoiceItem optionNode2 = streetTreeInspectionSecondPickerDao.findByItemId(treeRemovalReason);
                if (optionNode2 != null) {
                    treeRemovalReason = optionNode2.getItemValue();
                }
                String treeRemovalLocation = streetTreeInspection.getTreeRemovalLocation();
                ParentLinkedItem chainItemNode = streetTreeInspectionThirdPickerDao.findByItemId(treeRemovalLocation);
                if (chainItemNode != null) {
                    treeRemovalLocation = chainItemNode.getItemValue();
                }
                itemDisplay = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_type, itemDisplay);
                itemDisplay += "\n";
                itemDisplay += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_reason, treeRemovalReason);
                itemDisplay += "\n";
                itemDisplay += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_street_tree_inspection_location, treeRemovalLocation);
                break;
            }
            default:
                // Any type outside the five cases aborts formatting, so binding that row throws.
                throw new IllegalArgumentException("Item id not defined");
        }
        return itemDisplay;
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
        // Each initialize call creates fresh lookups; formatItem relies on all three.
        streetTreeInspectionFirstPickerDao = new StreetTreeInspectionDao();
        streetTreeInspectionSecondPickerDao = new StreetTreeInspectionDetailDao();
        streetTreeInspectionThirdPickerDao = new StreetTreeInspectionSubdetailDao();

    }

    @Override
    public StreetTreeInspection getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside the captured list.
        return streetTreeInspectionItems.get(position);
    }

    @Override
    public void bindViewHolder(StreetTreeInspectionViewHolder vh, int position) {
        StreetTreeInspection item = getItem(position);
        String itemDisplay;
        // Formatting runs on every bind, so the lookups are queried each time the row is shown.
        itemDisplay = formatItem(item);
        vh.textDetails.setText(itemDisplay);
        vh.textDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public int getCount() {
        return streetTreeInspectionItems.size();
    }

    @Override
    public StreetTreeInspectionDetailsAdapter.StreetTreeInspectionViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Uses the same single-text row layout as PalmFrondsDownDetailsAdapter.
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_bss_item, parent, false);
        StreetTreeInspectionViewHolder vh = new StreetTreeInspectionViewHolder(view);
        vh.textDetails = (TextView) view.findViewById(R.id.textDetails);
        return vh;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same entry only while the list order
        // is unchanged.
        return position;
    }

    class StreetTreeInspectionViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textDetails;

        public StreetTreeInspectionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
