/*
 * Builds the detail rows for an animal complaint request, one row per complaint in the request
 * model. The complaint list is read from the model once in the constructor, and the count, item
 * and id lookups all index that cached list. Each bound row shows one text block built by
 * getAnimalComplaintText, which turns stored codes into display values through DAO lookups.
 * initialize must run before createViewHolder, because it sets the inflater that createViewHolder
 * uses.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.dao.AnimalComplaintAnimalTypeDao;
import org.dalrovio.myla311.dao.AnimalComplaintTypeDao;
import org.dalrovio.myla311.model2.CodeValue;
import org.dalrovio.myla311.model2.CodeItem;
import org.dalrovio.myla311.servicerequest2.AnimalComplaintsInfo;
import org.dalrovio.myla311.complaints.AnimalComplaint;
import org.dalrovio.myla311.utils.ResourceUtils;

public class AnimalServiceAdapter extends BaseListAdapter2<AnimalComplaintsInfo, AnimalServiceAdapter.AnimalViewHolder> {
    private final List<AnimalComplaint> animalComplaintItems;
    private LayoutInflater layoutInflater;

    public AnimalServiceAdapter(AnimalComplaintsInfo model) {
        super(model);
        // getModel returns the model stored by the BaseListAdapter2 constructor, so super(model)
        // must run before this line.
        animalComplaintItems = getModel().getAnimalComplaintItemList().getAnimalComplaintItems();
    }

    /**
     * Maps the violation type code to its display value and falls back to the raw code when the
     * lookup finds nothing. It then formats the result into the complaint type line. Two DAOs are
     * created on every call, which means once per bound row.
     */
    private String getAnimalComplaintText(AnimalComplaint animalComplaint) {
        AnimalComplaintTypeDao animalComplaintTypeDao = new AnimalComplaintTypeDao();
        AnimalComplaintAnimalTypeDao animalComplaintAnimalTypeDao = new AnimalComplaintAnimalTypeDao();
        String complaintViolationType = animalComplaint.getComplaintViolationType();
        final CodeValue item = animalComplaintTypeDao.findByItemId(complaintViolationType);
        if (item != null) {
            complaintViolationType = item.getItemValue();
        }

        String strText = "" +
                ResourceUtils.getFormattedString(R.string.sr_details_str_format_animal_complaint_complaint_type, complaintViolationType);

        // The animal type is only shown for unlicensed dog and equine complaints
        if ("Unlicensed Dogs and Equines (H".equals(animalComplaint.getComplaintViolationType())) {
            // The check above compares the raw violation type from the complaint, not the display
            // value that may have replaced complaintViolationType.
            String animalType = animalComplaint.getAnimalType();
            CodeItem animalTypeItem = animalComplaintAnimalTypeDao.findByItemId(animalType);
            if (animalTypeItem != null) {
                animalType = animalTypeItem.getItemValue();
            }
            // A second line for the animal type is added after a blank line, again using the raw
            // code when the lookup has no entry.
            strText += "\n\n" +
                    ResourceUtils.getFormattedString(R.string.sr_details_str_format_animal_complaint_animal_type, animalType);
        }
        return strText;
    }

    @Override
    public void initialize(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindViewHolder(AnimalViewHolder holder, int position) {
        // The cast holds because getItem returns an element of animalComplaintItems.
        AnimalComplaint animalComplaint = (AnimalComplaint) getItem(position);
        holder.textDetails.setText(getAnimalComplaintText(animalComplaint));
        holder.textDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public AnimalViewHolder createViewHolder(ViewGroup parent, int viewType) {
        final View v = layoutInflater.inflate(R.layout.list_item_duplicate_details_animal_service_item,
                parent, false);
        AnimalViewHolder viewHolder = new AnimalViewHolder(v);
        viewHolder.textDetails = (TextView) v.findViewById(R.id.textDetails);
        return viewHolder;
    }

    @Override
    public int getCount() {
        return animalComplaintItems.size();
    }

    @Override
    public Object getItem(int position) {
        return animalComplaintItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the row's place in the list, not the complaint
        // itself.
        return position;
    }

    static class AnimalViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {
        private TextView textDetails;

        public AnimalViewHolder(View itemView) {
            super(itemView);
        }
    }
}
