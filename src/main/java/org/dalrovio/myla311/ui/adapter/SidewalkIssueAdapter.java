/*
 * Builds one text line per sidewalk repair item of a request and puts it in the first line of the
 * detail row, with the other four lines hidden. Each item is described in one of two ways. When
 * its rebate program flag is set, the owner type is used; otherwise the problem type is used, with
 * the extra description added for the other problem. Codes become display values through two DAOs
 * made in the constructor, and a code they do not know is shown raw.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.SidewalkRepairDetails;
import org.dalrovio.myla311.dao.SidewalkPropertyOwnerDao;
import org.dalrovio.myla311.dao.SidewalkProblemTypeDao;
import org.dalrovio.myla311.model2.CodeValueWithFlagAndId;
import org.dalrovio.myla311.model2.ItemCodeWithIdField;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.utils.ResourceUtils;

public class SidewalkIssueAdapter extends BaseDetailsAdapter2<SidewalkRequest> {

    /**
     * Maps property owner codes to display values for rebate items.
     */
    private final SidewalkPropertyOwnerDao sideWalkPropertyOwnerTypeDao;

    private final SidewalkProblemTypeDao sideWalkProblemTypeDao;

    public SidewalkIssueAdapter(SidewalkRequest model) {

        super(model);

        sideWalkPropertyOwnerTypeDao = new SidewalkPropertyOwnerDao();

        sideWalkProblemTypeDao = new SidewalkProblemTypeDao();
    }

    @Override
    public int getItemCount() {

        return getCount();
    }

    @Override
    public int getCount() {

        // An access request carries no repair list, so it has no rows here.
        return model.getSidewalkRepairItemList() == null ? 0 : model.getSidewalkRepairItemList().getSidewalkRepairItems().size();

    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {

        // Going through getCount also covers a missing repair list, because the count is then 0.
        if (position < getCount()) {

            SidewalkRepairDetails item = getSidewalkItem(position);

            String sidewalkIssue = describeSidewalkIssue(item);

            holder.textOne.setText(sidewalkIssue);

            holder.textOne.setVisibility(View.VISIBLE);

            holder.textTwo.setVisibility(View.GONE);

            holder.textThree.setVisibility(View.GONE);

            holder.textFour.setVisibility(View.GONE);

            holder.textFive.setVisibility(View.GONE);

        }
    }

    /**
     * The flag decides which DAO and which format string apply: set means the rebate format with
     * the owner type, and clear means a repair-problem format.
     */
    private String describeSidewalkIssue(SidewalkRepairDetails sidewalkRepairDetails) {

        String sidewalkIssue;

        if(sidewalkRepairDetails.isRebateProgramFlag()){

            sidewalkIssue = describePropertyOwnerIssue(sidewalkRepairDetails);

        }else {

            sidewalkIssue = describeProblemIssue(sidewalkRepairDetails);
        }

        return sidewalkIssue;
    }

    private String describePropertyOwnerIssue(SidewalkRepairDetails sidewalkRepairDetails) {

        // Starts as the raw owner code and is replaced only when the DAO finds a matching entry.
        String propertyOwnerType = sidewalkRepairDetails.getPropertyOwnedBy();

        if(sideWalkPropertyOwnerTypeDao != null){

            ItemCodeWithIdField codeWithIdField = sideWalkPropertyOwnerTypeDao.findByItemId(propertyOwnerType);

            if(codeWithIdField != null){

                propertyOwnerType = codeWithIdField.getItemValue();

            }

        }

        return ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_rebate, propertyOwnerType);

    }

    private String describeProblemIssue(SidewalkRepairDetails sidewalkRepairDetails) {

        // A null problem type is not treated as "other" by the check below.
        String problemType = sidewalkRepairDetails.getProblem();

        // Two variables are kept because the display value goes into the text, while the raw code
        // still drives the other-problem check.
        String problemTypeValue = problemType;

        if(sideWalkProblemTypeDao != null){

            CodeValueWithFlagAndId codeValueWithIdField = sideWalkProblemTypeDao.findByItemId(problemType);

            if(codeValueWithIdField != null){

                problemTypeValue = codeValueWithIdField.getItemValue();

            }

        }

        // Used only by the other-problem format, which takes the display value and this
        // description.
        String problemDesc = sidewalkRepairDetails.getOtherProblem();

        String sidewalkIssue;

        // the "other" check uses the raw problem code, not its display value
        if("other".equalsIgnoreCase(problemType)){

            sidewalkIssue = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_repair_problem_other, problemTypeValue, problemDesc);

        }else{

            sidewalkIssue = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_sidewalk_repair_problem, problemTypeValue);

        }

        return sidewalkIssue;

    }

    public SidewalkRepairDetails getSidewalkItem(int position) {

        return model.getSidewalkRepairItemList().getSidewalkRepairItems().get(position);

    }

}
