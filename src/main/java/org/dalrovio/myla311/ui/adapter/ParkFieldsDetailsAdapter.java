/*
 * Shows park facility issues in the shared five-text detail row, one issue per position. attach
 * loads its format strings, the not-available text and the three DAOs, and must run before
 * binding. Lookups follow the list adapter: an unknown code stays as stored, and problem and issue
 * type are shown only when non-blank. Facility type goes in textOne, problem type in textThree and
 * issue type in textFour, while textTwo and textFive are always hidden.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import com.LA.MyLA311.R;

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

public class ParkFieldsDetailsAdapter extends BaseDetailsAdapter2<ParkFieldsBuildingRequest> {
    protected String facilityTypeFormat;
    protected String problemTypeFormat;
    protected String issueTypeFormat;
    protected String notAvailableText;

    /**
     * These DAOs are null until attach, so a bind before it throws NullPointerException.
     */
    private ParkFieldsBuildingDao parkFieldsBuildingFirstPickerDao;
    private ParkFieldsBuildingDetailDao parkFieldsBuildingSecondPickerDao;
    private ParkFieldsBuildingSubdetailDao parkFieldsBuildingThirdPickerDao;

    public ParkFieldsDetailsAdapter(ParkFieldsBuildingRequest model) {
        super(model);
    }

    @Override
    public int getItemCount() {
        // The row count for the detail list is the model's item count.
        return getCount();
    }

    @Override
    public void attach(Context context) {
        super.attach(context);
        // These keys are the sr_duplicate_list_item ones, not the sr_duplicate_details_list_item
        // keys that the list adapter reads.
        facilityTypeFormat = context.getString(R.string.sr_duplicate_list_item_str_format_park_field_facility_type);
        problemTypeFormat = context.getString(R.string.sr_duplicate_list_item_str_format_park_field_problem_type);
        issueTypeFormat = context.getString(R.string.sr_duplicate_list_item_str_format_park_field_issue_type);
        notAvailableText = context.getString(R.string.common_not_available);

        parkFieldsBuildingFirstPickerDao = new ParkFieldsBuildingDao();
        parkFieldsBuildingSecondPickerDao = new ParkFieldsBuildingDetailDao();
        parkFieldsBuildingThirdPickerDao = new ParkFieldsBuildingSubdetailDao();
    }

    @Override
    public int getCount() {
        // Read from the model on each call, so the count follows its current list.
        return model.getParkFieldsBuildingItemList().getParkFieldsBuildingItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        // A position past the list leaves the row untouched.
        if (position < model.getParkFieldsBuildingItemList().getParkFieldsBuildingItems().size()) {
            ParkFacilityIssue detailItem = getParkItem(position);

            String facilityType = detailItem.getFacilityType();
            FlaggedItem2 fItem = parkFieldsBuildingFirstPickerDao.findByItemId(facilityType);
            // An unknown facility code is shown as stored; only an empty value reaches the
            // not-available text.
            facilityType = fItem != null ? fItem.getItemValue() : facilityType;
            facilityType = ViewUtils.firstNonEmpty(facilityType, notAvailableText);
            holder.textOne.setText(String.format(facilityTypeFormat, facilityType));
            holder.textOne.setVisibility(View.VISIBLE);

            // Hidden when blank so a recycled row drops any earlier problem type.
            if (!StringUtils.isBlank(detailItem.getProblemType())) {
                String problemType = detailItem.getProblemType();
                FlaggedIdItem flaggedItem = parkFieldsBuildingSecondPickerDao.findByItemId(problemType);
                problemType = flaggedItem != null ? flaggedItem.getItemValue() : problemType;
                problemType = ViewUtils.firstNonEmpty(problemType, notAvailableText);
                holder.textThree.setText(String.format(problemTypeFormat, problemType));
                holder.textThree.setVisibility(View.VISIBLE);
            } else {
                holder.textThree.setVisibility(View.GONE);
            }

            // Same rule for the issue type, resolved through the third DAO.
            if (!StringUtils.isBlank(detailItem.getIssueType())) {
                String issueType = detailItem.getIssueType();
                CodeItemWithFlag codeItem = parkFieldsBuildingThirdPickerDao.findByItemId(issueType);
                issueType = codeItem != null ? codeItem.getItemValue() : issueType;
                issueType = ViewUtils.firstNonEmpty(issueType, notAvailableText);
                holder.textFour.setText(String.format(issueTypeFormat, issueType));
                holder.textFour.setVisibility(View.VISIBLE);
            } else {
                holder.textFour.setVisibility(View.GONE);
            }
            // This adapter never fills these two views, so hiding them on every bind clears
            // earlier content.
            holder.textTwo.setVisibility(View.GONE);
            holder.textFive.setVisibility(View.GONE);
        }
    }

    public ParkFacilityIssue getParkItem(int position) {
        // No bounds check; callers pass a position within the list.
        return model.getParkFieldsBuildingItemList().getParkFieldsBuildingItems().get(position);
    }
}
