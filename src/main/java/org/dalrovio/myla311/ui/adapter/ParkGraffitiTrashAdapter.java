/*
 * Fills the shared detail-row holder for each park graffiti or trash item of a
 * ParkGraffitiTrashRequest. The problem type code is looked up in a master DAO and shown in the
 * first field. The issue type code is looked up in a detail DAO and shown in the third field only
 * when it is not blank. Format strings, the not-available text and both DAOs are set in attach,
 * which must run before any bind.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.ParkGraffitiTrashDetailDao;
import org.dalrovio.myla311.dao.ParkGraffitiTrashMasterDao;
import org.dalrovio.myla311.model2.CodeValueWithFlag;
import org.dalrovio.myla311.model2.ItemCodeWithFlag;
import org.dalrovio.myla311.servicerequest2.ParkGraffitiTrashRequest;
import org.dalrovio.myla311.complaints.ParkGraffitiTrashDetails;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class ParkGraffitiTrashAdapter extends BaseDetailsAdapter2<ParkGraffitiTrashRequest> {

    /**
     * Loaded from resources in attach; null before it runs.
     */
    protected String problemTypeFormat;
    protected String issueTypeFormat;
    protected String notAvailableText;


    private ParkGraffitiTrashMasterDao parkGraffitiTrashFirstPickerDao;
    private ParkGraffitiTrashDetailDao parkGraffitiTrashSecondPickerDao;

    public ParkGraffitiTrashAdapter(ParkGraffitiTrashRequest model) {
        super(model);
    }

    @Override
    public void attach(Context context) {
        super.attach(context);
        problemTypeFormat = context.getString(R.string.sr_duplicate_list_item_str_format_park_problem_type);
        issueTypeFormat = context.getString(R.string.sr_duplicate_list_item_str_format_park_issue_type);
        notAvailableText = context.getString(R.string.common_not_available);

        parkGraffitiTrashFirstPickerDao = new ParkGraffitiTrashMasterDao();
        parkGraffitiTrashSecondPickerDao = new ParkGraffitiTrashDetailDao();
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        return model.getParkGraffitiTrashItemList().getParkGraffitiTrashItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int pos) {
        // Positions at or past the end of the item list are ignored and leave the holder
        // unchanged.
        if (pos < model.getParkGraffitiTrashItemList().getParkGraffitiTrashItems().size()) {
            ParkGraffitiTrashDetails item = getItemAt(pos);
            String problemType = item.getProblemType();
            CodeValueWithFlag parkProblemItem = parkGraffitiTrashFirstPickerDao.findByItemId(problemType);
            // If the master table has a row, its display value is used; otherwise the raw code is
            // used. The result then goes to firstNonEmpty with notAvailableText.
            String pValue = ViewUtils.firstNonEmpty((parkProblemItem != null) ? parkProblemItem.getItemValue() : problemType, notAvailableText);
            holder.textOne.setText(String.format(problemTypeFormat, pValue));
            holder.textOne.setVisibility(View.VISIBLE);

            // The issue row appears only when the issue type is not blank. Otherwise textThree is
            // hidden so a reused holder shows no leftover issue.
            if (!StringUtils.isBlank(item.getIssueType())) {
                String issueType = item.getIssueType();
                ItemCodeWithFlag parkIssueItem = parkGraffitiTrashSecondPickerDao.findByItemId(issueType);
                String iValue = ViewUtils.firstNonEmpty((parkIssueItem != null) ? parkIssueItem.getItemValue() : issueType, notAvailableText);
                holder.textThree.setText(String.format(issueTypeFormat, iValue));
                holder.textThree.setVisibility(View.VISIBLE);
            } else {
                holder.textThree.setVisibility(View.GONE);
            }
            // Only the first and third fields are used, so the rest are hidden on every bind.
            holder.textTwo.setVisibility(View.GONE);
            holder.textFour.setVisibility(View.GONE);
            holder.textFive.setVisibility(View.GONE);
        }
    }

    /**
     * Casts the list element. A position outside the list throws from List.get.
     */
    public ParkGraffitiTrashDetails getItemAt(int pos) {
        return (ParkGraffitiTrashDetails) model.getParkGraffitiTrashItemList().getParkGraffitiTrashItems().get(pos);
    }
}
