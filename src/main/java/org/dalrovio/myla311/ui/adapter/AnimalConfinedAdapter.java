/*
 * Renders each confined-animal item of a ServiceRequest as one text block in a duplicate-details
 * list. The item list is taken from the request once, in the constructor. initialize must be
 * called with a Context before createViewHolder, which needs the inflater it sets. bindViewHolder
 * fetches the item through getItem and hands it to buildAnimalDetails, which picks one of two
 * layouts by the pet-or-stray category and looks up display names for sub-type and size. It joins
 * sections with blank lines and tab-indented sub-lines, and throws for any category other than the
 * two known strings.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.AnimalConfinedSubtypeDao;
import org.dalrovio.myla311.dao.AnimalSizeDao;
import org.dalrovio.myla311.model2.ItemCode;
import org.dalrovio.myla311.model2.ValueItem;
import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.complaints.AnimalConfined;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

import java.util.List;

public class AnimalConfinedAdapter extends BaseListAdapter2<ServiceRequest, AnimalConfinedAdapter.AnimalConfinedViewHolder> {

    /**
     * Read once from the request in the constructor; getCount, getItem and binding all use this
     * same list.
     */
    private final List<AnimalConfined> animalConfinedItems;
    private LayoutInflater layoutInflater;
    private String strNotAvailable;

    public AnimalConfinedAdapter(ServiceRequest serviceRequest) {
        super(serviceRequest);
        animalConfinedItems = serviceRequest.getAnimalConfinedItemList().getAnimalConfinedItems();
    }

    @Override
    public void initialize(Context context) {
        // Must run before createViewHolder; until then layoutInflater is null.
        layoutInflater = LayoutInflater.from(context);
        strNotAvailable = context.getString(R.string.common_not_available);
    }

    /**
     * Builds the text from resource format strings. The category must be non-null and equal "Pet"
     * or "Stray Animal" exactly, and the animal type must be non-null, because equals is called on
     * both.
     */
    private String buildAnimalDetails(AnimalConfined animalConfined) {
        String animalDetails = "";
        AnimalConfinedSubtypeDao animalConfinedSubtypeDao = new AnimalConfinedSubtypeDao();
        AnimalSizeDao animalSizeDao = new AnimalSizeDao();



        String animalCategory = animalConfined.getPetStrayAnimal();

        // Pet: the animal type line is formatted with the "yes" text, then comes the sub-type
        // line, then a description header with the free-text description on the next line.
        if (animalCategory.equals("Pet")) {
            animalDetails += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_type,
                    ResourceUtils.getString(R.string.common_yes));
            String animalSubType = animalConfined.getAnimalType();
            ItemCode petTypeCode = animalConfinedSubtypeDao.findByItemId(animalSubType);

            // Starts as the raw id, so a missing lookup entry still shows something.
            String animalSubTypeValue = animalSubType;
            if (petTypeCode != null) {
                animalSubTypeValue = petTypeCode.getItemValue();
            }

            // Only this exact sub-type id gets the free-text other animal type appended after " -
            // ", so an other type of "Ferret" makes the line end in " - Ferret"; a blank other
            // type adds nothing.
            if (animalSubType.equals("Other (Rabbits, Reptiles, Bird")) {
                animalDetails += "\n\n" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_sub_type,
                        animalSubTypeValue);
                String otherAnimalSubType = animalConfined.getOtherAnimalType();
                if (!StringUtils.isBlank(otherAnimalSubType)) {
                    animalDetails += " - " + otherAnimalSubType;
                }
            } else {
                animalDetails += "\n\n" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_sub_type, animalSubTypeValue);

            }

            animalDetails += "\n\n" + ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_description);
            // The description is appended as returned, after a single newline, with no blank
            // check.
            animalDetails = animalDetails + "\n" + animalConfined.getDescription();
        } else if (animalCategory.equals("Stray Animal")) {
            animalDetails += ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_type,
                    ResourceUtils.getString(R.string.common_no));
            String animalSubType = animalConfined.getAnimalType();

            ItemCode petTypeCode = animalConfinedSubtypeDao.findByItemId(animalSubType);

            String animalSubTypeValue = animalSubType;
            if (petTypeCode != null) {
                animalSubTypeValue = petTypeCode.getItemValue();
            }

            if (animalSubType.equals("Other (Rabbits, Reptiles, Bird")) {
                animalDetails += "\n\n" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_sub_type, animalSubTypeValue);
                String otherAnimalSubType = animalConfined.getOtherAnimalType();
                if (!StringUtils.isBlank(otherAnimalSubType)) {
                    animalDetails += " - " + otherAnimalSubType;
                }
            } else {
                animalDetails += "\n\n" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_sub_type, animalSubTypeValue);

            }
            animalDetails += "\n\n" + ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_description);
            // Color is always written, unlike marking and tag id, which are skipped when blank.
            animalDetails += "\n\t" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_color,
                    animalConfined.getAnimalColor());
            String animalSize = animalConfined.getAnimalSize();

            // Size is looked up by its stored id in the size table; when no entry is found the raw
            // size id is shown.
            ValueItem animalSizeCodeItem = animalSizeDao.findByItemId(animalSize);

            String animalSizeValue =animalSize;

            if (animalSizeCodeItem != null) {
                animalSizeValue = animalSizeCodeItem.getItemValue();
            }

            animalDetails += "\n\t" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_size,
                    animalSizeValue);

            String animalMarking = animalConfined.getAnimalMarking();
            // Marking and tag id lines appear only when not blank, so a stray animal with neither
            // ends after the size line.
            if (!StringUtils.isBlank(animalMarking)) {
                animalDetails += "\n\t" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_marking,
                        animalMarking);
            }

            String tagId = animalConfined.getAnimalId();
            if (!StringUtils.isBlank(tagId)) {
                animalDetails += "\n\t" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_id,
                        tagId);
            }

        } else {
            // Reached for any category other than the two above, so binding such an item fails
            // rather than showing a partial block.
            throw new IllegalArgumentException("Item id not defined");
        }
        return animalDetails;

    }

    @Override
    public void bindViewHolder(AnimalConfinedViewHolder holder, int position) {
        // getItem returns Object, so the cast relies on the list holding AnimalConfined items,
        // which its declared type ensures.
        AnimalConfined animalConfined = (AnimalConfined) getItem(position);

        String animalDetails = buildAnimalDetails(animalConfined);

        holder.textDetails.setText(animalDetails);
        holder.textDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public AnimalConfinedViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent (false), so the list places the row itself.
        View view = layoutInflater.inflate(R.layout.list_item_duplicate_details_animal_service_item,
                parent, false);
        AnimalConfinedViewHolder holder = new AnimalConfinedViewHolder(view);
        // The view is looked up once here and kept in the holder, so binding does not search the
        // view tree again.
        holder.textDetails = (TextView) view.findViewById(R.id.textDetails);
        return holder;
    }

    @Override
    public int getCount() {
        return animalConfinedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return animalConfinedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes if the list order changes.
        return position;
    }

    class AnimalConfinedViewHolder extends ViewHolderBaseAdapter.BaseViewHolder {

        private TextView textDetails;

        public AnimalConfinedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
