/*
 * Shows the park graffiti and trash detail entries of one request as list rows. Each row has a
 * problem-type line and an optional issue-type line. The constructor captures the request's item
 * list; initialize then loads the inflater, two format strings and two lookup DAOs, and must run
 * before rows are created or bound. bindViewHolder resolves each stored code to a display name
 * through its DAO, keeps the raw code when no record is found, and puts the result into the
 * matching format string.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest2.ParkGraffitiTrashRequest;
import org.dalrovio.myla311.complaints.ParkGraffitiTrashDetails;
import org.dalrovio.myla311.dao.ParkGraffitiTrashDetailDao;
import org.dalrovio.myla311.dao.ParkGraffitiTrashMasterDao;
import org.dalrovio.myla311.model2.CodeValueWithFlag;
import org.dalrovio.myla311.model2.ItemCodeWithFlag;
import org.dalrovio.myla311.utils.ViewUtils;
import org.dalrovio.myla311.utils.StringUtils;

import java.util.List;

/**
 * Park graffiti list adapter.
 *
 */
public class ParkGraffitiListAdapter extends BaseListAdapter2<ParkGraffitiTrashRequest, ParkGraffitiListAdapter.ParkGraffitiViewHolder> {

    // =================================================================================================================
    // C L A S S   M E M B E R S                                                                                       =
    // =================================================================================================================

    private final List<ParkGraffitiTrashDetails> parkGraffitiTrashItems;

    private LayoutInflater layoutInflater;
    /**
     * Format strings with one placeholder, filled with the resolved problem type and issue type.
     */
    private String strProblemType;
    private String strIssueType;
    /**
     * Substituted when a resolved value is empty.
     */
    private String strNotAvailable;

    /**
     * The first lookup resolves problem types and the second resolves issue types. Either may
     * return null for an unknown code.
     */
    private ParkGraffitiTrashMasterDao parkGraffitiTrashFirstPickerDao;
    private ParkGraffitiTrashDetailDao parkGraffitiTrashSecondPickerDao;

    // =================================================================================================================
    // C L A S S   C O N S T R U C T O R S                                                                             =
    // =================================================================================================================

    public ParkGraffitiListAdapter(ParkGraffitiTrashRequest model) {
        super(model);
        // Read once, and count, item fetch and binding all use this list.
        parkGraffitiTrashItems = getModel().getParkGraffitiTrashItemList().getParkGraffitiTrashItems();
    }

    // =================================================================================================================
    // B A S E   C L A S S   M E T H O D S                                                                             =
    // =================================================================================================================

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        strProblemType = context.getString(R.string.sr_duplicate_details_list_item_str_format_park_problem_type);
        strIssueType = context.getString(R.string.sr_duplicate_details_list_item_str_format_park_issue_type);
        strNotAvailable = context.getString(R.string.common_not_available);
        parkGraffitiTrashFirstPickerDao = new ParkGraffitiTrashMasterDao();
        parkGraffitiTrashSecondPickerDao = new ParkGraffitiTrashDetailDao();
    }

    @Override
    public ParkGraffitiTrashDetails getItem(int i) {
        return parkGraffitiTrashItems.get(i);
    }

    @Override
    public void bindViewHolder(ParkGraffitiViewHolder holder, int position) {
        ParkGraffitiTrashDetails item = getItem(position);
        // The problem-type line is always shown. A code with a record shows that record's value, a
        // code without one shows the code itself, and an empty result shows strNotAvailable.
        String problemType = item.getProblemType();
        CodeValueWithFlag record = parkGraffitiTrashFirstPickerDao.findByItemId(item.getProblemType());
        if (record != null) {
            problemType = record.getItemValue();
        }
        problemType = ViewUtils.firstNonEmpty(problemType, strNotAvailable);
        holder.textProblemType.setText(String.format(strProblemType, problemType));
        holder.textProblemType.setVisibility(View.VISIBLE);

        // The issue-type line appears only for a non-blank issue type; otherwise it is hidden so a
        // recycled row drops earlier text. The problemType variable is reused here to carry the
        // issue value.
        if (!StringUtils.isBlank(item.getIssueType())) {
            problemType = item.getIssueType();
            ItemCodeWithFlag issueTypeItem = parkGraffitiTrashSecondPickerDao.findByItemId(problemType);
            if (issueTypeItem != null) {
                problemType = issueTypeItem.getItemValue();
            }
            problemType = ViewUtils.firstNonEmpty(problemType, strNotAvailable);
            holder.textIssueType.setText(String.format(strIssueType, problemType));
            holder.textIssueType.setVisibility(View.VISIBLE);
        } else {
            holder.textIssueType.setVisibility(View.GONE);
        }
        // The facility-type view belongs to the layout but is never filled by this adapter, so it
        // is hidden on every bind.
        holder.textFacilityType.setVisibility(View.GONE);
    }

    @Override
    public int getCount() {
        return parkGraffitiTrashItems.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions.
        return i;
    }

    @Override
    public ParkGraffitiViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, which leaves it to the list to add the row to parent.
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_details_park_items, parent, false);
        ParkGraffitiViewHolder holder = new ParkGraffitiViewHolder(view);
        holder.textFacilityType = (TextView) view.findViewById(R.id.textFacilityType);
        holder.textProblemType = (TextView) view.findViewById(R.id.textProblemType);
        holder.textIssueType = (TextView) view.findViewById(R.id.textIssueType);
        return holder;
    }

    // =================================================================================================================
    // I N N E R   C L A S S E S                                                                                       =
    // =================================================================================================================

    class ParkGraffitiViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textFacilityType;
        private TextView textProblemType;
        private TextView textIssueType;

        public ParkGraffitiViewHolder(View itemView) {
            super(itemView);
        }
    }

} // end class ParkGraffitiListAdapter
