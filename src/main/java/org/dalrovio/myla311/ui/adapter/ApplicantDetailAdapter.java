/*
 * Shows the applicants of a sidewalk request as detail rows, one row for each entry in the
 * request's sidewalk access item list. bindViewHolder fetches the entry at a position through
 * getApplicant and turns its mobility-disability id into text with describeApplicant. It fills
 * only the first text view of the shared detail row and hides the other four. getCount and
 * getItemCount both read the list size from the model when they are called, so the row count
 * follows the list as it stands at that moment.
 */
package org.dalrovio.myla311.ui.adapter;

import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.SidewalkMobilityDisabilityDao;
import org.dalrovio.myla311.model2.CodeItemWithIdField;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.complaints.SidewalkAccessDetails;
import org.dalrovio.myla311.utils.ResourceUtils;

/**
 An adapter to display the details of the applicants for this sidewalk access request.
 <p>
 The underlying data for this adapter is the list of {@link SidewalkAccessDetails} objects of the
 request. Only the applicant type is displayed in one line of the display.
 */
public class ApplicantDetailAdapter extends BaseDetailsAdapter2<SidewalkRequest> {

    //---------------------------------------------------------------------------------------------
    public ApplicantDetailAdapter(SidewalkRequest model) {
        super(model);
    }
    //---------------------------------------------------------------------------------------------
    private String describeApplicant(SidewalkAccessDetails applicant) {
        String idMobilityDisability = applicant.getMobilityDisability();

        // A new DAO is built on each call. When the id has no entry, the raw id is passed to the
        // format in place of the lookup's item value.
        CodeItemWithIdField mobilityDisability =
                new SidewalkMobilityDisabilityDao().findByItemId(idMobilityDisability);

        String descriptionText = "";

        descriptionText += ResourceUtils.getFormattedString(
                R.string.sr_duplicate_details_list_item_str_format_sidewalk_access_applicant_type, mobilityDisability != null ? mobilityDisability.getItemValue() : idMobilityDisability);

        return descriptionText;
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder viewHolder, int position) {
        // A position past the end of the list leaves the row untouched, so it keeps whatever it
        // showed before.
        if (position < model.getSidewalkAccessItemList().getSidewalkAccessItems().size()) {
            String descriptionText = describeApplicant(getApplicant(position));
            viewHolder.textOne.setText(descriptionText);
            viewHolder.textOne.setVisibility(View.VISIBLE);
            // The same row holder type is also filled by the bulky item and obstruction adapters,
            // so the four unused text views are hidden on every bind.
            viewHolder.textTwo.setVisibility(View.GONE);
            viewHolder.textThree.setVisibility(View.GONE);
            viewHolder.textFour.setVisibility(View.GONE);
            viewHolder.textFive.setVisibility(View.GONE);
        }
    }
    //---------------------------------------------------------------------------------------------
    public SidewalkAccessDetails getApplicant(int position) {
        // The cast requires every entry of the list to be a SidewalkAccessDetails. A position out
        // of range throws from List.get.
        SidewalkAccessDetails applicant = (SidewalkAccessDetails) model.getSidewalkAccessItemList().getSidewalkAccessItems().get(position);
        return applicant;
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public int getCount() {
        return model.getSidewalkAccessItemList().getSidewalkAccessItems().size();
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public int getItemCount() {
        // Delegates so that both count methods report the same number.
        return getCount();
    }
    //---------------------------------------------------------------------------------------------
}
