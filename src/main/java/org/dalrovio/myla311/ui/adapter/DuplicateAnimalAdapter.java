/*
 * Builds the detail rows for a loose-animal request, one row per animal entry in the model. Each
 * bound row shows the animal's type label in textOne and a multi-line description in textFive,
 * with the other three text views hidden. attach has to run first so the base class and
 * notAvailableText are set up. The row text itself comes from ResourceUtils format strings.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.AnimalLooseTypeDao;
import org.dalrovio.myla311.dao.AnimalSizeDao;
import org.dalrovio.myla311.model2.SimpleItem;
import org.dalrovio.myla311.model2.ValueItem;
import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.complaints.AnimalLooseDetail;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class DuplicateAnimalAdapter extends BaseDetailsAdapter2<AnimalLooseInfo> {
    protected String notAvailableText;

    public DuplicateAnimalAdapter(AnimalLooseInfo request) {
        super(request);
    }

    /**
     * Builds the description block according to the animal type id. For "Dog" it starts with the
     * description heading and adds tab-indented lines for color and size, then lines for marking
     * and id only when they are not blank. A dog with no marking or id therefore gives three
     * lines: heading, color line and size line. "Multiple Dogs" and "Other" give the heading
     * followed by the free-text description on the next line. Any other type throws
     * IllegalArgumentException, so type ids in the data must be one of these three.
     */
    private String buildAnimalLooseText(AnimalLooseDetail animalLooseDetail) {
        AnimalSizeDao animalSizeDao = new AnimalSizeDao();
        String details = "";

        String animalType = animalLooseDetail.getAnimalType();

        switch (animalType) {
        case "Dog":
            details += ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_animal_loose_animal_description);

            details += "\n\t";
            details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_loose_animal_color,
                                                        animalLooseDetail.getAnimalColor());

            String animalSize = animalLooseDetail.getAnimalSize();
            ValueItem sizeModel = animalSizeDao.findByItemId(animalSize);
            // A size id with no lookup entry is shown as the raw id rather than dropped.
            String sizeValue = sizeModel != null ? sizeModel.getItemValue() : animalSize;
            details += "\n\t";
            details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_loose_animal_size,
                                                        sizeValue);

            String animalMarking = animalLooseDetail.getAnimalMarking();
            if (!StringUtils.isBlank(animalMarking)) {
                details += "\n\t";
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_loose_animal_marking,
                                                            animalMarking);
            }

            String animalId = animalLooseDetail.getAnimalId();
            if (!StringUtils.isBlank(animalId)) {
                details += "\n\t";
                details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_loose_animal_id,
                                                            animalId);
            }
            break;
        case "Multiple Dogs":
        case "Other":
            details += ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_animal_loose_animal_description);

            details += "\n";
            details += animalLooseDetail.getDescription();
            break;
        default:
            throw new IllegalArgumentException("Item id not defined");
        }

        return details;
    }

    private String buildAnimalTypeText(AnimalLooseDetail animalLooseDetail) {
        AnimalLooseTypeDao animalLooseTypeDao = new AnimalLooseTypeDao();
        String details = "";

        String animalType = animalLooseDetail.getAnimalType();
        SimpleItem model = animalLooseTypeDao.findByItemId(animalType);
        // Falls back to the raw type id when the lookup has no entry for it.
        String animalTypeValue = model != null ? model.getItemValue() : animalType;

        details += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_loose_animal_type,
                                                    animalTypeValue);

        return details;
    }

    @Override
    public int getItemCount() {
        // Item count and row count are the same here: one row per animal.
        return getCount();
    }

    @Override
    public void attach(Context context) {
        super.attach(context);
        notAvailableText = context.getString(R.string.common_not_available);
    }

    @Override
    public int getCount() {
        return model.getAnimalLooseItemList().getAnimalLooseItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        // Positions beyond the model's list are skipped, which leaves the holder unchanged.
        if (position < model.getAnimalLooseItemList().getAnimalLooseItems().size()) {
            AnimalLooseDetail animalLooseDetail = getAnimalItem(position);
            String animalTypeText = buildAnimalTypeText(animalLooseDetail);

            holder.textOne.setText(animalTypeText);
            // Visibility is set on every bind because a reused holder may still carry visibility
            // settings from an earlier row.
            holder.textOne.setVisibility(View.VISIBLE);
            holder.textTwo.setVisibility(View.GONE);
            holder.textThree.setVisibility(View.GONE);
            holder.textFour.setVisibility(View.GONE);

            String animalLooseText = buildAnimalLooseText(animalLooseDetail);

            holder.textFive.setText(animalLooseText);
            holder.textFive.setVisibility(View.VISIBLE);
        }
    }

    public AnimalLooseDetail getAnimalItem(int position) {
        return model.getAnimalLooseItemList().getAnimalLooseItems().get(position);
    }
}
