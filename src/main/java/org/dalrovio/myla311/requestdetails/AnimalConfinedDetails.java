/*
 * Renders a saved animal-confined service request as a multi-line summary for the details screen,
 * and stores or clears the request's animal-confined container. prepareStep empties the container
 * slot and applyStepSelection fills it with the chosen container. getItemText reads only the first
 * item in that container. It turns stored ids into display values through the subtype, size,
 * street-direction, street-suffix and state DAOs, falling back to the raw id when a lookup finds
 * nothing. The branch taken, and the fields shown, depend on the pet/stray value and on the
 * residence flag.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationItem;

import org.dalrovio.myla311.dao.AnimalConfinedSubtypeDao;
import org.dalrovio.myla311.dao.AnimalSizeDao;
import org.dalrovio.myla311.dao.StateDao;
import org.dalrovio.myla311.dao.StreetDirectionDao;
import org.dalrovio.myla311.dao.StreetSuffixDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.servicerequest2.ServiceRequest;
import org.dalrovio.myla311.complaints.AnimalConfined;
import org.dalrovio.myla311.complaints.AnimalConfinedContainer;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model2.ItemCode;
import org.dalrovio.myla311.model2.NamedItem;
import org.dalrovio.myla311.model2.PlainItem;
import org.dalrovio.myla311.model2.ValueItem;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class AnimalConfinedDetails extends ServiceStepBase<ServiceRequest> {
    /**
     * Sets the animal-confined container on the request to null, so the step starts with no
     * selection until applyStepSelection stores one in the same slot.
     */
    @Override
    protected void prepareStep(RequestWrapper<ServiceRequest> request) {
        request.getServiceRequest().setAnimalConfinedItemList(null);
    }

    @Override
    public NavigationItem getIconStyle(RequestWrapper<ServiceRequest> request) {
        return MenuRoutes.SERVICE_REQUEST_ANIMAL_CONFINED;
    }



    /**
     * Builds the summary from the first animal-confined item only, in this order: the pet answer,
     * the animal type and description block, then the residence answer. When the residence flag is
     * not "Y", the address block follows. Each section after the first is separated by a blank
     * line ("\n\n").
     */
    @Override
    protected String getItemText(ServiceRequest serviceRequestRoute) {
        AnimalConfinedSubtypeDao subtypeDao = new AnimalConfinedSubtypeDao();
        AnimalSizeDao sizeDao = new AnimalSizeDao();
        AnimalConfinedContainer container = serviceRequestRoute.getAnimalConfinedItemList();
        AnimalConfined item = container.getAnimalConfinedItems().get(0);

        String text = "";
        String strPetStray = item.getPetStrayAnimal();
        // The pet line reads "Yes" only for the exact, case-sensitive value "Pet". Every other
        // value, including "Stray Animal", formats the same string with "No".
        if (strPetStray.equals("Pet")) {
            String strYes = ResourceUtils.getString(R.string.common_yes);
            text += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_confined_animal_type, strYes);
        } else {
            String strNo = ResourceUtils.getString(R.string.common_no);
            text += ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_confined_animal_type, strNo);
        }

        String strAnimalType = item.getAnimalType();
        // The stored animal type is an item id; the subtype DAO maps it to a display value, and
        // the raw id is kept when there is no match.
        ItemCode animalTypeItem = subtypeDao.findByItemId(strAnimalType);

        String strAnimalTypeOtherValue = null;
        String strAnimalTypeValue = strAnimalType;
        if (animalTypeItem != null) {
            strAnimalTypeValue = animalTypeItem.getItemValue();
        }
        if (strPetStray.equals("Pet")) {
            // The comparison uses the raw stored id, not the resolved value. For example, a pet
            // whose type is this id and whose other-type text is "Ferret" gets its sub-type line
            // followed by " - Ferret"; a blank other-type adds nothing.
            if (strAnimalType.equals("Other (Rabbits, Reptiles, Bird")) {
                strAnimalTypeOtherValue = item.getOtherAnimalType();
                text += "\n\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_confined_animal_sub_type, strAnimalTypeValue);
                if (!StringUtils.isBlank(strAnimalTypeOtherValue)) {
                    text += " - " + strAnimalTypeOtherValue;
                }
            } else {
                text += "\n\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_confined_animal_sub_type, strAnimalTypeValue);
            }
            // For pets, the description heading is followed on the next line by the free-text
            // description as stored, with no blank check.
            String descriptionTitle = ResourceUtils
                    .getString(R.string.my_sr_details_str_format_animal_confined_animal_description);
            text += "\n\n" + descriptionTitle;

            String strDescription = item.getDescription();
            text += "\n" + strDescription;
        } else if (strPetStray.equals("Stray Animal")) {
            if (strAnimalType.equals("Other (Rabbits, Reptiles, Bird")) {
                strAnimalTypeOtherValue = item.getOtherAnimalType();
                text += "\n\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_confined_animal_sub_type, strAnimalTypeValue);
                if (!StringUtils.isBlank(strAnimalTypeOtherValue)) {
                    text += " - " + strAnimalTypeOtherValue;
                }
            } else {
                text += "\n\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_confined_animal_sub_type, strAnimalTypeValue);
            }
            String descriptionTitle = ResourceUtils
                    .getString(R.string.my_sr_details_str_format_animal_confined_animal_description);
            text += "\n\n" + descriptionTitle;

            text += "\n\t" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_confined_animal_color, item.getAnimalColor());

            String strAnimalSize = item.getAnimalSize();
            // The size id is resolved to its display value through the size DAO; an unmatched id
            // is shown as stored.
            ValueItem sizeItem = sizeDao.findByItemId(strAnimalSize);

            if (sizeItem != null) {
                strAnimalSize = sizeItem.getItemValue();
            }
            text += "\n\t" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_confined_animal_size, strAnimalSize);

            String strAnimalMarking = item.getAnimalMarking();
            if (!StringUtils.isBlank(strAnimalMarking)) {
                text += "\n\t" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_confined_animal_marking, strAnimalMarking);
            }

            String strAnimalId = item.getAnimalId();
            if (!StringUtils.isBlank(strAnimalId)) {
                text += "\n\t" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_confined_animal_id, strAnimalId);
            }

        } else {
            // Any pet/stray value other than "Pet" or "Stray Animal" ends here. The "No" line
            // already built is discarded, and the exception goes to the caller instead of a
            // summary.
            throw new IllegalArgumentException("Item id not defined");
        }

        String strIsResidence = item.getResidenceAddressFlg();
        // Only an exact "Y" counts as the residence address. Any other value adds "No", the
        // address heading and the address block from buildSummary.
        if (strIsResidence.equals("Y")) {
            String strYes = ResourceUtils.getString(R.string.common_yes);
            text += "\n\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_confined_is_same_address, strYes);
        } else {
            String strNo = ResourceUtils.getString(R.string.common_no);
            text += "\n\n" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_confined_is_same_address, strNo);
            text += "\n\n" + ResourceUtils.getString(R.string.my_sr_details_str_format_animal_confined_address);
            text += buildSummary(item);
        }

        return text;
    }

    /**
     * Assembles a street address from the item's fields, appending each part only when it is
     * non-blank. Number, direction, street and suffix share one line; apartment and city each
     * start a new line, with state and zip following the city. When the address number is blank,
     * the result starts with a space instead of "\n". For example, number "200", street "Spring"
     * and city "Los Angeles" give "\n200 Spring\nLos Angeles".
     */
    private String buildSummary(AnimalConfined item) {
        String ret = "";
        String addressNumber = item.getAddressNumber();
        boolean bRet = StringUtils.isBlank(addressNumber);

        if (!bRet) {
            ret = "\n" + addressNumber;
        }

        String direction = item.getDirection();
        StreetDirectionDao directionDao = new StreetDirectionDao();
        // The direction id is resolved through the direction DAO before the blank check, so a
        // matched id prints its display value and an unmatched one prints as stored.
        NamedItem directionItem = directionDao.findByItemId(direction);
        if (directionItem != null) {
            direction = directionItem.getItemValue();
        }
        if (!StringUtils.isBlank(direction)) {
            ret += " " + direction;
        }

        String streetName = item.getStreetName();
        if (!StringUtils.isBlank(streetName)) {
            ret += " " + streetName;
        }

        String suffix = item.getSuffix();
        StreetSuffixDao suffixDao = new StreetSuffixDao();
        // The suffix is looked up with findBySuffix, not findByItemId, and falls back to the
        // stored text when there is no match.
        PlainItem suffixItem = suffixDao.findBySuffix(suffix);
        if (suffixItem != null) {
            suffix = suffixItem.getItemValue();
        }
        if (!StringUtils.isBlank(suffix)) {
            ret += " " + suffix;
        }

        String buildingNumber = item.getApartmentNumber();
        if (!StringUtils.isBlank(buildingNumber)) {
            ret += "\n" + buildingNumber;
        }

        String city = item.getCity();
        if (!StringUtils.isBlank(city)) {
            ret += "\n" + city;
        }

        // get state name
        String stateId = item.getState();
        // A blank looked-up name leaves the raw state id in place; the id itself is then printed
        // only when it is non-blank.
        String name = new StateDao().findStateNameById(stateId);
        if (!StringUtils.isBlank(name)) {
            stateId = name;
        }
        if (!StringUtils.isBlank(stateId)) {
            ret += " " + stateId;
        }

        String zip = item.getZipCode();
        if (!StringUtils.isBlank(zip)) {
            ret += " " + zip;
        }


        return ret;
    }

    /**
     * The cast requires the selected items to be an AnimalConfinedContainer; any other
     * ServiceRequestItems type throws ClassCastException here.
     */
    @Override
    protected void applyStepSelection(RequestWrapper<ServiceRequest> request, ServiceRequestItems itemsList) {
        request.getServiceRequest().setAnimalConfinedItemList((AnimalConfinedContainer) itemsList);
    }

    /**
     * Does nothing for this step, so deselecting leaves the stored animal-confined container
     * untouched.
     */
    @Override
    public void onItemDeselected(ServiceRequest serviceRequestRoute) {

    }
}
