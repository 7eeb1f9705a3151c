/*
 * Fills one detail row per confined animal on a service request. The first line says whether the
 * animal is a pet, the third gives its subtype and the fifth a multi-line description, while the
 * second and fourth lines are hidden. Coded subtype and size values are turned into display text
 * through lookup tables, and the raw code is kept when no entry matches. The pet-or-stray value
 * drives two of the three texts, and bindViewHolder builds them in row order.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.View;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.AnimalConfinedSubtypeDao;
import org.dalrovio.myla311.dao.AnimalSizeDao;
import org.dalrovio.myla311.model2.ItemCode;
import org.dalrovio.myla311.model2.ValueItem;
import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.complaints.AnimalConfined;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class AnimalDetailsAdapter extends BaseDetailsAdapter2<ServiceRequest>{

    /**
     * Set from the context in attach, so it is null until attach has run.
     */
    protected String notAvailableText;

    public AnimalDetailsAdapter(ServiceRequest serviceRequest) {
        super(serviceRequest);
    }

    @Override
    public int getItemCount() {
        // Both counts come from the same list, so the two adapter views of this class agree on the
        // row count.
        return getCount();
    }

    @Override
    public void attach(Context context) {
        super.attach(context);
        notAvailableText = context.getString(R.string.common_not_available);
    }

    @Override
    public int getCount() {
        // getAnimalConfinedItemList() and its item list must not be null.
        return model.getAnimalConfinedItemList().getAnimalConfinedItems().size();
    }

    @Override
    public void bindViewHolder(DuplicateServiceRequestAdapter.DetailRowViewHolder holder, int position) {
        // The position is used directly as a list index, so it must lie in 0 to getCount() - 1 or
        // get throws.
        AnimalConfined animal = getAnimal(position);
        String typeText = buildTypeText(animal);
        holder.textOne.setText(typeText);
        holder.textOne.setVisibility(View.VISIBLE);
        holder.textTwo.setVisibility(View.GONE);

        String subTypeText = buildSubTypeText(animal);
        holder.textThree.setText(subTypeText);
        holder.textThree.setVisibility(View.VISIBLE);
        holder.textFour.setVisibility(View.GONE);

        String detailsText = buildAnimalDetails(animal);
        holder.textFive.setText(detailsText);
        holder.textFive.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the text for the fifth line. A pet gets the heading and its free-text description on
     * the next line. A stray gets the heading followed by tab-indented color, size, marking and id
     * lines, the last two only when non-blank. For example, a stray with a blank marking yields
     * four lines: heading, color, size and id.
     */
    private String buildAnimalDetails(AnimalConfined animal) {
        AnimalSizeDao animalSizeDao = new AnimalSizeDao();
        String detailText = "";
        String petOrStray = animal.getPetStrayAnimal();
        // A switch on a null string throws NullPointerException, and any value other than the two
        // cases below throws IllegalArgumentException, so the pet-or-stray value must be exactly
        // one of them.
        switch (petOrStray) {
            case "Pet":
                detailText += ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_description);
                detailText += "\n" + animal.getDescription();
                break;
            case "Stray Animal":
                detailText += ResourceUtils.getString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_description);
                String animalColor = animal.getAnimalColor();
                detailText += "\n\t" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_color,
                        animalColor);
                String animalSize = animal.getAnimalSize();
                // The stored size is a code; when the table has an entry for it, the display value
                // replaces it, otherwise the code itself is printed.
                ValueItem valueItem = animalSizeDao.findByItemId(animalSize);
                if (valueItem != null) {
                    animalSize = valueItem.getItemValue();
                }
                detailText += "\n\t" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_size,
                        animalSize);
                String animalMarking = animal.getAnimalMarking();
                if (!StringUtils.isBlank(animalMarking)) {
                    detailText += "\n\t" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_marking,
                            animalMarking);
                }
                String animalId = animal.getAnimalId();
                if (!StringUtils.isBlank(animalId)) {
                    detailText += "\n\t" + ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_id,
                            animalId);
                }
                break;
            default:
                throw new IllegalArgumentException("Item id not defined");
        }
        return detailText;
    }

    /**
     * Builds the third line from the animal type code, looked up in the subtype table and left as
     * the raw code when no entry is found.
     */
    private String buildSubTypeText(AnimalConfined animal) {
        AnimalConfinedSubtypeDao animalConfinedSubtypeDao = new AnimalConfinedSubtypeDao();
        String subType = animal.getAnimalType();
        ItemCode itemCode = animalConfinedSubtypeDao.findByItemId(subType);
        if (itemCode != null) {
            subType = itemCode.getItemValue();
        }
        return ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_sub_type,
                subType);
    }

    /**
     * Only the exact string Pet gives Yes; any other non-null value, including Stray Animal, gives
     * No. A null value throws at equals.
     */
    private String buildTypeText(AnimalConfined animal) {
        String typeText;
        String petOrStray = animal.getPetStrayAnimal();
        if (petOrStray.equals("Pet")) {
            typeText = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_type,
                    ResourceUtils.getString(R.string.common_yes));
        } else {
            typeText = ResourceUtils.getFormattedString(R.string.sr_duplicate_details_list_item_str_format_animal_confined_animal_type,
                    ResourceUtils.getString(R.string.common_no));
        }
        return typeText;
    }

    public AnimalConfined getAnimal(int position) {
        return model.getAnimalConfinedItemList().getAnimalConfinedItems().get(position);
    }
}
