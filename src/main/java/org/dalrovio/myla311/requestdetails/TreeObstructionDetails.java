/*
 * Configures the two-level tree obstruction picker of CategoryStepBase: a parent category stored
 * as the location and a child option stored as the problem. Labels come from string resources, and
 * picker data is keyed by getCategoryKey and getOptionKey. buildSelection turns the chosen pair
 * into a one-entry TreeObstructionItems, and applyStepSelection stores it on the request.
 * getItemText maps the stored values back to names with the same two keys, and prepareStep clears
 * the stored list.
 */
package org.dalrovio.myla311.requestdetails;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dalrovio.myla311.complaints.Obstruction;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.TreeObstructionItems;
import org.dalrovio.myla311.dao.DoublePickerDao;
import org.dalrovio.myla311.dao.DoublePickerDetailDao;
import org.dalrovio.myla311.model.photo.CategoryStepBase;
import org.dalrovio.myla311.model.photo.ItemSelection;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.TreeObstructionRequest;
import org.dalrovio.myla311.utils.ResourceUtils;

public class TreeObstructionDetails extends CategoryStepBase<TreeObstructionRequest> {

    @Override
    public CharSequence getItemDescription(Context context, SerializableFlaggedItem selectedCategory) {
        return context.getString(R.string.sr_details_double_picker_child_spinner_label_tree_obstruction);
    }

    @Override
    public CharSequence getHeaderText(Context context) {
        return context.getString(R.string.sr_details_double_picker_parent_spinner_text_tree_obstruction);
    }

    @Override
    public CharSequence getItemHint(Context context, SerializableFlaggedItem selectedCategory) {
        return context.getString(R.string.sr_details_double_picker_child_error_tree_obstruction);
    }

    @Override
    public CharSequence getFooterText(Context context) {
        return context.getString(R.string.sr_details_double_picker_parent_spinner_label_tree_obstruction);
    }

    @Override
    protected void applyStepSelection(RequestWrapper<TreeObstructionRequest> data, ServiceRequestItems selection) {
        // The cast throws ClassCastException if the selection is not a TreeObstructionItems.
        data.getServiceRequest().setTreeObstructionItemList((TreeObstructionItems) selection);
    }

    @Override
    public CharSequence getChildItemHint(Context context, SerializableFlaggedItem selectedCategory) {
        return context.getString(R.string.sr_details_double_picker_child_spinner_text_tree_obstruction);
    }

    @Override
    protected void prepareStep(RequestWrapper<TreeObstructionRequest> data) {
        data.getServiceRequest().setTreeObstructionItemList(null);
    }

    @Override
    protected ServiceRequestItems buildSelection(RequestWrapper<TreeObstructionRequest> serviceRequest, ItemSelection selection) {
        Obstruction obstruction = new Obstruction();
        obstruction.setObstructionLocation(selection.getParentItemName());
        obstruction.setObstructionProblem(selection.getChildItemName());
        obstruction.setType(serviceRequest.getServiceRequestType().getType().getAsString());

        // The list is sized for the single obstruction built from one selection.
        List<Obstruction> obstructionItems = new ArrayList<>(1);
        obstructionItems.add(obstruction);

        TreeObstructionItems treeObstructionItems = new TreeObstructionItems();
        treeObstructionItems.setTreeObstructionItems(obstructionItems);

        return treeObstructionItems;
    }

    @Override
    public void onItemDeselected(TreeObstructionRequest serviceRequest) {
        // Obstructions with status "Y" or no status stay; any other status is removed in place
        // through the iterator.
        Iterator<Obstruction> iterator = serviceRequest.getTreeObstructionItemList().getTreeObstructionItems().iterator();
        while (iterator.hasNext()) {
            Obstruction obstruction = iterator.next();
            if (obstruction.getActiveStatus() != null && !obstruction.getActiveStatus().equals("Y")) {
                iterator.remove();
            }
        }
    }

    @Override
    protected String getItemText(TreeObstructionRequest serviceRequest) {
        // The lookups use the same keys as the pickers, so stored values resolve against the data
        // the user chose from.
        DoublePickerDao treeObstructionOptionsDao = new DoublePickerDao(getCategoryKey());
        DoublePickerDetailDao doublePickerDetailDao = new DoublePickerDetailDao(getOptionKey());

        // Only the first obstruction is summarised, so the list must not be empty.
        Obstruction obstruction = serviceRequest.getTreeObstructionItemList().getTreeObstructionItems().get(0);
        String location = obstruction.getObstructionLocation();
        SerializableFlaggedItem locationItem = treeObstructionOptionsDao.findByItemId(location);
        // Each lookup keeps the raw value when there is no match. For example, location A with no
        // match and problem B found as "Broken" format as A and Broken.
        String locationName = locationItem != null ? locationItem.getItemValue() : location;

        String problem = obstruction.getObstructionProblem();
        ParentItem problemItem = doublePickerDetailDao.findByItemId(problem);
        String problemName = problemItem != null ? problemItem.getItemValue() : problem;

        return ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_tree_obstruction, locationName, problemName);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.sr_details_double_picker_parent_error_tree_obstruction);
    }

    @Override
    protected String getOptionKey() {
        return "LA311_TREE_OBSTRUCT_LOC_DETAIL";
    }

    @Override
    protected String getCategoryKey() {
        return "LA311_TREE_OBSTRUCT_LOC_MASTER";
    }
}
