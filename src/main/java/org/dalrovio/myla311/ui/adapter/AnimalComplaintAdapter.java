/*
 * Shows each animal complaint of an AnimalComplaintsInfo request as one detail row in the row
 * layout shared through BaseDetailsAdapter2. bindViewHolder hides the first four text fields and
 * puts a built description into textFive. buildDescription turns the stored complaint id into
 * display text through a lookup table, falling back to the raw id. It adds an animal type line
 * only for one complaint id. attach has to run before notAvailableText is read, since that value
 * is loaded from the Context there.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.AnimalComplaintAnimalTypeDao;
import org.dalrovio.myla311.dao.AnimalComplaintTypeDao;
import org.dalrovio.myla311.model2.CodeItem;
import org.dalrovio.myla311.model2.CodeValue;
import org.dalrovio.myla311.servicerequest2.AnimalComplaintsInfo;
import org.dalrovio.myla311.complaints.AnimalComplaint;
import org.dalrovio.myla311.utils.ResourceUtils;

public class AnimalComplaintAdapter  extends BaseDetailsAdapter2<AnimalComplaintsInfo> {

    /**
     * Filled in attach from common_not_available; null until attach has run.
     */
    protected  String notAvailableText;


    public AnimalComplaintAdapter(AnimalComplaintsInfo requestModel) {
        super(requestModel);
    }

    @Override
    public int getItemCount() {
        // The row count equals the number of complaint items, so each complaint gets exactly one
        // row.
        return getCount();
    }

    @Override
    public void attach(Context context) {
        super.attach(context);

        notAvailableText = context.getString(R.string.common_not_available);
    }

    @Override
    public int getCount() {

        return model.getAnimalComplaintItemList().getAnimalComplaintItems().size();

    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        // A position at or past the list size binds nothing and leaves the holder's earlier
        // contents as they were.
        if (position < model.getAnimalComplaintItemList().getAnimalComplaintItems().size()) {
            AnimalComplaint animalComplaint = getComplaint(position);

            //hide unused fields
            holder.textOne.setVisibility(View.GONE);
            // All four are hidden on every bind because a reused holder may still show them from
            // an earlier bind.
            holder.textTwo.setVisibility(View.GONE);
            holder.textThree.setVisibility(View.GONE);
            holder.textFour.setVisibility(View.GONE);

            //format the details text value
            String text = buildDescription(animalComplaint);

            //display the text
            holder.textFive.setText(text);
            holder.textFive.setVisibility(View.VISIBLE);
        }
    }


    public AnimalComplaint getComplaint(int position) {

        // Throws IndexOutOfBoundsException for a position outside the list; bindViewHolder checks
        // the size before calling this.
        return model.getAnimalComplaintItemList().getAnimalComplaintItems().get(position);

    }

    private String buildDescription(AnimalComplaint animalComplaint) {

        //handles lookup of values only meant for display
        AnimalComplaintTypeDao  complaintTypeDao = new AnimalComplaintTypeDao();
        // Both lookup objects are created anew on every call, so once per bound row.
        AnimalComplaintAnimalTypeDao  animalComplaintAnimalTypeDao = new  AnimalComplaintAnimalTypeDao();

        String text = "";

        String complaintType = animalComplaint.getComplaintViolationType();

        // The lookup is keyed by the stored violation type id; a miss (null) shows the id itself
        // instead of a display name.
        CodeValue complaintTypeCodeValue = complaintTypeDao.findByItemId(complaintType);
        String complainTypeValue = "";
        if (complaintTypeCodeValue != null) {
            complainTypeValue = complaintTypeCodeValue.getItemValue();
        }
        else {
            complainTypeValue = complaintType;
        }

        text += ResourceUtils.getFormattedString(R.string.sr_details_str_format_animal_complaint_complaint_type,complainTypeValue);

        // The check uses the raw violation id, not the looked-up display text, and must match this
        // literal exactly, including case; any other id gives a one-line description.
        if ("Unlicensed Dogs and Equines (H".equals(animalComplaint.getComplaintViolationType())) {
            String animalType = animalComplaint.getAnimalType();
            CodeItem codeItem = animalComplaintAnimalTypeDao.findByItemId(animalType);

            String animalCodeItemValue = "";
            if (codeItem != null) {
                animalCodeItemValue = codeItem.getItemValue();
            }
            else {
                animalCodeItemValue = animalType;
            }
            // The animal type goes on its own line after the complaint type, again showing the raw
            // id when the lookup finds no entry.
            text += "\n"+ ResourceUtils.getFormattedString(R.string.sr_details_str_format_animal_complaint_animal_type, animalCodeItemValue);
        }

        return text;
    }
}
