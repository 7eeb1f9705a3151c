/*
 * Lists the obstructions of a TreeObstructionRequest, one two-line text block per item. The
 * location code is looked up in the master table and the problem code in the detail table, each
 * keeping the raw code when no row is found. initialize must run before views are created or
 * bound, because it sets the inflater and both DAOs.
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
import org.dalrovio.myla311.servicerequest2.TreeObstructionRequest;
import org.dalrovio.myla311.complaints.Obstruction;
import org.dalrovio.myla311.utils.ResourceUtils;

import java.util.List;

public class TreeObstructionDetailsAdapter extends BaseListAdapter2<TreeObstructionRequest, TreeObstructionDetailsAdapter.TreeObstructionHolder> {

    /**
     * Taken from the request once at construction. getCount and getItem always read this list.
     */
    private final List<Obstruction> treeObstructionItems;
    private LayoutInflater layoutInflater;

    private String strNotAvailable;

    private DoublePickerDao doublePickerParentItemDao;
    private DoublePickerDetailDao doublePickerChildItemDao;

    public TreeObstructionDetailsAdapter(TreeObstructionRequest treeObstructionRequest) {
        super(treeObstructionRequest);
        treeObstructionItems = getModel().getTreeObstructionItemList().getTreeObstructionItems();
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);

        // The location is read from the master table and the problem from the detail table.
        // Swapping them would look up each code in the wrong table.
        doublePickerParentItemDao = new DoublePickerDao("LA311_TREE_OBSTRUCT_LOC_MASTER");
        doublePickerChildItemDao = new DoublePickerDetailDao("LA311_TREE_OBSTRUCT_LOC_DETAIL");
    }

    @Override
    public Obstruction getItem(int pos) {
        return treeObstructionItems.get(pos);
    }

    @Override
    public void bindViewHolder(TreeObstructionHolder holder, int pos) {
        Obstruction item = getItem(pos);
        String details = buildDetailsText(item);
        holder.textDetails.setText(details);
        holder.textDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the block as a location line, a newline, then a problem line.
     */
    private String buildDetailsText(Obstruction item) {
        SerializableFlaggedItem location;
        ParentItem problem;

        String locationValue = item.getObstructionLocation();
        // A null lookup keeps the raw location code, so an unknown code is shown as it is stored.
        location = doublePickerParentItemDao.findByItemId(locationValue);
        if (location != null) {
            locationValue = location.getItemValue();
        }

        String problemValue = item.getObstructionProblem();
        // Same fallback for the problem code, looked up in the detail table.
        problem = doublePickerChildItemDao.findByItemId(problemValue);
        if (problem != null) {
            problemValue = problem.getItemValue();
        }

        String details = "";
        // Example: a location row found and a problem code with no row give the location's display
        // value on the first line and the raw problem code on the second.
        details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_tree_obstruction_location,
                locationValue);
        details += "\n";
        details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_tree_obstruction_problem,
                problemValue);
        return details;
    }

    @Override
    public int getCount() {
        return treeObstructionItems.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public TreeObstructionHolder createViewHolder(ViewGroup viewGroup, int pos) {
        // Uses the single-TextView row layout shared with the general street inspection list.
        View v = layoutInflater.inflate(R.layout.list_item_duplicate_bss_item, viewGroup, false);
        TreeObstructionHolder holder = new TreeObstructionHolder(v);
        holder.textDetails = (TextView) v.findViewById(R.id.textDetails);
        return holder;
    }


    class TreeObstructionHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textDetails;

        public TreeObstructionHolder(View itemView) {
            super(itemView);
        }
    }
}
