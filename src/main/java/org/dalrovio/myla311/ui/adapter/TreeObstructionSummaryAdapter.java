/*
 * Fills the shared detail-row holder for each obstruction of a TreeObstructionRequest. The
 * location goes in the first field and the problem in the third, each formatted from resources
 * after a lookup that falls back to the raw code. Unlike TreeObstructionDetailsAdapter, this class
 * creates its DAOs when the object is constructed, so binding does not depend on a separate
 * initialize call.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.DoublePickerDao;
import org.dalrovio.myla311.dao.DoublePickerDetailDao;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;
import org.dalrovio.myla311.servicerequest2.TreeObstructionRequest;
import org.dalrovio.myla311.complaints.Obstruction;
import org.dalrovio.myla311.utils.ResourceUtils;

public class TreeObstructionSummaryAdapter extends BaseDetailsAdapter2<TreeObstructionRequest> {

    /**
     * Both DAOs are created along with the adapter, using the same master and detail tables as
     * TreeObstructionDetailsAdapter.
     */
    private final DoublePickerDao doublePickerParentItemDao = new DoublePickerDao("LA311_TREE_OBSTRUCT_LOC_MASTER");
    private final DoublePickerDetailDao doublePickerChildItemDao = new DoublePickerDetailDao("LA311_TREE_OBSTRUCT_LOC_DETAIL");

    public TreeObstructionSummaryAdapter(TreeObstructionRequest model) {
        super(model);
    }

    /**
     * Returns one formatted location line. The raw code is kept when the master table has no row
     * for it.
     */
    private String buildLocationText(Obstruction item) {
        SerializableFlaggedItem location;

        String locationValue = item.getObstructionLocation();
        location = doublePickerParentItemDao.findByItemId(locationValue);
        if (location != null) {
            locationValue = location.getItemValue();
        }

        String details = "";
        details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_tree_obstruction_location,
                locationValue);
        return details;
    }


    /**
     * Returns one formatted problem line. The raw code is kept when the detail table has no row
     * for it.
     */
    private String buildProblemText(Obstruction item) {
        ParentItem problem;

        String problemValue = item.getObstructionProblem();
        problem = doublePickerChildItemDao.findByItemId(problemValue);
        if (problem != null) {
            problemValue = problem.getItemValue();
        }

        String details = "";
        details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_tree_obstruction_problem,
                problemValue);
        return details;
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        return model.getTreeObstructionItemList().getTreeObstructionItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int pos) {
        // Positions at or past the end of the obstruction list leave the holder unchanged.
        if (pos < model.getTreeObstructionItemList().getTreeObstructionItems().size()) {
            Obstruction item = getItemAt(pos);

            // Location and problem go in the first and third fields. The second, fourth and fifth
            // are hidden so a reused holder shows nothing left over.
            String lValue = buildLocationText(item);
            holder.textOne.setText(lValue);
            holder.textOne.setVisibility(View.VISIBLE);

            holder.textTwo.setVisibility(View.GONE);

            String pValue = buildProblemText(item);
            holder.textThree.setText(pValue);
            holder.textThree.setVisibility(View.VISIBLE);

            holder.textFour.setVisibility(View.GONE);
            holder.textFive.setVisibility(View.GONE);
        }
    }

    /**
     * Casts the list element. A position outside the list throws from List.get.
     */
    public Obstruction getItemAt(int pos) {
        return (Obstruction) model.getTreeObstructionItemList().getTreeObstructionItems().get(pos);
    }
}
