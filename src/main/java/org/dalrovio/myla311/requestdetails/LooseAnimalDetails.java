/*
 * Step for loose-animal requests that stores an AnimalLooseItems list on the request and turns its
 * first entry into a multi-line summary. getItemText starts with the animal type, adds per-type
 * details, then a same-address answer and, when the address differs, the address from
 * buildAddress. Stored codes for type, size, direction, suffix and state are looked up in their
 * DAOs and shown as display values, falling back to the stored code when no match is found.
 * Deselection does nothing.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.AnimalLooseDetail;
import org.dalrovio.myla311.complaints.AnimalLooseItems;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.dao.AnimalLooseTypeDao;
import org.dalrovio.myla311.dao.AnimalSizeDao;
import org.dalrovio.myla311.dao.StateDao;
import org.dalrovio.myla311.dao.StreetDirectionDao;
import org.dalrovio.myla311.dao.StreetSuffixDao;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.model2.NamedItem;
import org.dalrovio.myla311.model2.PlainItem;
import org.dalrovio.myla311.model2.SimpleItem;
import org.dalrovio.myla311.model2.ValueItem;
import org.dalrovio.myla311.servicerequest2.AnimalLooseInfo;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class LooseAnimalDetails extends ServiceStepBase<AnimalLooseInfo> {

    /**
     * Street number, apartment and city each open a new line, while direction, name, suffix, state
     * and zip are appended after a space; blank parts are skipped. For example, number 100,
     * unmatched direction N, name Main, no suffix, city Springfield and zip 90000 give "\n100 N
     * Main\nSpringfield 90000".
     */
    private String buildAddress(AnimalLooseDetail animalLoose) {
        String value = "";

        // Street number
        String streetNo = animalLoose.getAddressNumber();
        if (!StringUtils.isBlank(streetNo)) {
            value += "\n" + streetNo;
        }

        // Street direction
        String streetDirection = animalLoose.getDirection();
        StreetDirectionDao streetDirectionDao = new StreetDirectionDao();
        // An unmatched direction code is kept as is and is still printed if not blank.
        NamedItem direction = streetDirectionDao.findByItemId(streetDirection);
        if (direction != null) {
            streetDirection = direction.getItemValue();
        }
        if (!StringUtils.isBlank(streetDirection)) {
            value += " " + streetDirection;
        }

        // Street name
        String streetName = animalLoose.getStreetName();
        if (!StringUtils.isBlank(streetName)) {
            value += " " + streetName;
        }

        // Street suffix
        String streetSuffix = animalLoose.getSuffix();
        StreetSuffixDao streetSuffixDao = new StreetSuffixDao();
        PlainItem suffix = streetSuffixDao.findBySuffix(streetSuffix);
        if (suffix != null) {
            streetSuffix = suffix.getItemValue();
        }
        if (!StringUtils.isBlank(streetSuffix)) {
            value += " " + streetSuffix;
        }

        // Apartment
        String apt = animalLoose.getApartmentNumber();
        if (!StringUtils.isBlank(apt)) {
            value += "\n" + apt;
        }

        // City name
        String city = animalLoose.getCity();
        if (!StringUtils.isBlank(city)) {
            value += "\n" + city;
        }

        // State
        String state = animalLoose.getState();
        StateDao stateDao = new StateDao();
        // The state falls back differently from the other codes: the stored value is replaced only
        // when the lookup yields a non-blank name.
        String dbState = stateDao.findStateNameById(state);
        if (!StringUtils.isBlank(dbState)) {
            state = dbState;
        }

        if (!StringUtils.isBlank(state)) {
            value += " " + state;
        }

        // Zip code
        String zipCode = animalLoose.getZipCode();
        if (!StringUtils.isBlank(zipCode)) {
            value += " " + zipCode;
        }

        return value;
    }

    @Override
    public lib.support.ui.core.NavigationItem getIconStyle(RequestWrapper<AnimalLooseInfo> wrapper) {
        return MenuRoutes.SERVICE_REQUEST_ANIMAL_LOOSE;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<AnimalLooseInfo> wrapper, ServiceRequestItems items) {
        wrapper.getServiceRequest().setAnimalLooseItemList((AnimalLooseItems) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<AnimalLooseInfo> wrapper) {
        wrapper.getServiceRequest().setAnimalLooseItemList(null);
    }

    @Override
    public void onItemDeselected(AnimalLooseInfo item) {
    }

    @Override
    protected String getItemText(AnimalLooseInfo item) {
        AnimalLooseTypeDao animalLooseTypeDao = new AnimalLooseTypeDao();
        AnimalSizeDao animalSizeDao = new AnimalSizeDao();
        // Expects at least one entry; get(0) throws on an empty list.
        AnimalLooseDetail animalLoose = item.getAnimalLooseItemList().getAnimalLooseItems().get(0);
        String animalType = animalLoose.getAnimalType();
        SimpleItem type = animalLooseTypeDao.findByItemId(animalType);
        String value = "" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_loose_animal_type,
                type != null ? type.getItemValue() : animalType);

        String description;

        // The switch compares the raw stored type, not the looked-up display value, so the stored
        // code must be exactly "Dog", "Other" or "Multiple Dogs"; any other value throws
        // IllegalArgumentException, and a null type throws NullPointerException.
        switch(animalType) {
            case "Dog":
                description = ResourceUtils.getString(R.string.my_sr_details_str_format_animal_loose_animal_description);
                value += "\n\n" + description;

                // Color and size are always printed for a dog, while marking and id appear only
                // when not blank.
                String color = animalLoose.getAnimalColor();
                value += "\n\t" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_loose_animal_color, color);

                String size = animalLoose.getAnimalSize();
                ValueItem animalSize = animalSizeDao.findByItemId(size);
                value += "\n\t" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_loose_animal_size,
                        animalSize != null ? animalSize.getItemValue() : size);

                String marking = animalLoose.getAnimalMarking();
                if (!StringUtils.isBlank(marking)) {
                    value += "\n\t" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_loose_animal_marking, marking);
                }

                String animalId = animalLoose.getAnimalId();
                if (!StringUtils.isBlank(animalId)) {
                    value += "\n\t" + ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_loose_animal_id, animalId);
                }
                break;
            case "Other":
            case "Multiple Dogs":
                description = ResourceUtils.getString(R.string.my_sr_details_str_format_animal_loose_animal_description);
                // For the other two types, only the free-text description follows the heading,
                // with no color, size, marking or id.
                value +=  "\n\n" + description + "\n" + animalLoose.getDescription();
                break;
            default:
                throw new IllegalArgumentException("Item id not defined");
        }

        String isSameAddress;

        // Only the exact value "Y" counts as the same address; any other value prints No and the
        // full address, and a null flag throws.
        if (animalLoose.getResidenceAddressFlg().equals("Y")) {
            String answer = ResourceUtils.getString(R.string.common_yes);
            isSameAddress = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_loose_is_same_address, answer);
            value += "\n\n" + isSameAddress;
        }
        else {
            String answer = ResourceUtils.getString(R.string.common_no);
            String address = ResourceUtils.getString(R.string.my_sr_details_str_format_animal_loose_address);
            isSameAddress = ResourceUtils.getFormattedString(R.string.my_sr_details_str_format_animal_loose_is_same_address, answer);

            value += "\n\n" + isSameAddress;
            // The buildAddress output is appended right after the heading, and its leading
            // newline, present when a street number exists, separates the two.
            value += "\n\n" + address + buildAddress(animalLoose);
        }

        return value;
    }
}
