/*
 * Lists each park facility issue as up to three lines: facility type always, and problem type and
 * issue type only when their stored codes are not blank. The constructor takes the item list from
 * the model. initialize loads the format strings and not-available text and creates the three
 * DAOs, and it must run before any row is created or bound. Each code is resolved through its own
 * DAO, and an unknown code is shown as stored rather than replaced.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.complaints.ParkFacilityIssue;
import org.dalrovio.myla311.dao.ParkFieldsBuildingDao;
import org.dalrovio.myla311.dao.ParkFieldsBuildingDetailDao;
import org.dalrovio.myla311.dao.ParkFieldsBuildingSubdetailDao;
import org.dalrovio.myla311.model2.CodeItemWithFlag;
import org.dalrovio.myla311.model2.FlaggedIdItem;
import org.dalrovio.myla311.model2.FlaggedItem2;
import org.dalrovio.myla311.servicerequest2.ParkFieldsBuildingRequest;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.utils.ViewUtils;

public class ParkFieldsAdapter extends BaseListAdapter2<ParkFieldsBuildingRequest, ParkFieldsAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    /**
     * Captured once in the constructor; count and items are read from this list object.
     */
    private final List<ParkFacilityIssue> parkFieldsBuildingItems;
    /**
     * These three are String.format patterns, each filled with one resolved value.
     */
    private String strFacilityType;
    private String strProblemType;
    private String strIssueType;
    private String strNotAvailable;
    /**
     * Created in initialize; binding before that would call methods on null fields.
     */
    private ParkFieldsBuildingDao parkFieldsBuildingFirstPickerDao;
    private ParkFieldsBuildingDetailDao parkFieldsBuildingSecondPickerDao;
    private ParkFieldsBuildingSubdetailDao parkFieldsBuildingThirdPickerDao;

    public ParkFieldsAdapter(ParkFieldsBuildingRequest model) {
        super(model);
        this.parkFieldsBuildingItems = getModel().getParkFieldsBuildingItemList().getParkFieldsBuildingItems();
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
        strFacilityType = context.getString(R.string.sr_duplicate_details_list_item_str_format_park_field_facility_type);
        strProblemType = context.getString(R.string.sr_duplicate_details_list_item_str_format_park_field_problem_type);
        strIssueType = context.getString(R.string.sr_duplicate_details_list_item_str_format_park_field_issue_type);
        strNotAvailable = context.getString(R.string.common_not_available);
        parkFieldsBuildingFirstPickerDao = new ParkFieldsBuildingDao();
        parkFieldsBuildingSecondPickerDao = new ParkFieldsBuildingDetailDao();
        parkFieldsBuildingThirdPickerDao = new ParkFieldsBuildingSubdetailDao();
    }

    @Override
    public int getCount() {
        return parkFieldsBuildingItems.size();
    }

    @Override
    public ParkFacilityIssue getItem(int position) {
        return parkFieldsBuildingItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        ParkFacilityIssue detailItem = getItem(position);
        String facilityType = detailItem.getFacilityType();
        FlaggedItem2 fItem = parkFieldsBuildingFirstPickerDao.findByItemId(facilityType);
        // An unknown id keeps the raw code, so only a null or empty code, or an empty looked-up
        // value, reaches the not-available fallback. For example, a code the DAO does not know,
        // such as F9, is shown as F9.
        facilityType = fItem != null ? fItem.getItemValue() : facilityType;
        facilityType = ViewUtils.firstNonEmpty(facilityType, strNotAvailable);
        // String.format here uses the default locale.
        holder.textFacilityType.setText(String.format(strFacilityType, facilityType));
        holder.textFacilityType.setVisibility(View.VISIBLE);

        // The blank test is on the stored code. When it is blank, the view is hidden so a recycled
        // row doesn't show a stale problem type.
        if (!StringUtils.isBlank(detailItem.getProblemType())) {
            String problemType = detailItem.getProblemType();
            FlaggedIdItem flaggedItem = parkFieldsBuildingSecondPickerDao.findByItemId(problemType);
            problemType = flaggedItem != null ? flaggedItem.getItemValue() : problemType;
            // The raw code is non-blank here, so this fallback matters only when the looked-up
            // value is empty.
            problemType = ViewUtils.firstNonEmpty(problemType, strNotAvailable);
            holder.textProblemType.setText(String.format(strProblemType, problemType));
            holder.textProblemType.setVisibility(View.VISIBLE);
        } else {
            holder.textProblemType.setVisibility(View.GONE);
        }

        // Same rule as the problem type, resolved with the third DAO.
        if (!StringUtils.isBlank(detailItem.getIssueType())) {
            String issueType = detailItem.getIssueType();
            CodeItemWithFlag codeItem = parkFieldsBuildingThirdPickerDao.findByItemId(issueType);
            issueType = codeItem != null ? codeItem.getItemValue() : issueType;
            issueType = ViewUtils.firstNonEmpty(issueType, strNotAvailable);
            holder.textIssueType.setText(String.format(strIssueType, issueType));
            holder.textIssueType.setVisibility(View.VISIBLE);
        } else {
            holder.textIssueType.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.list_item_duplicate_details_park_items, parent, false);
        // The holder keeps direct references to the three views so binding needs no view lookups.
        ViewHolder viewHolder =  new ViewHolder(itemView);
        viewHolder.textFacilityType = itemView.findViewById(R.id.textFacilityType);
        viewHolder.textProblemType = itemView.findViewById(R.id.textProblemType);
        viewHolder.textIssueType = itemView.findViewById(R.id.textIssueType);
        return viewHolder;
    }

    /**
     * Holder for the three text lines; its fields are filled in createViewHolder.
     */
    class ViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textFacilityType;
        private TextView textProblemType;
        private TextView textIssueType;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
