/*
 * Service-request step for animal complaints that stores the chosen complaint items on the request
 * and turns them back into a readable summary. prepareStep clears the item list, and
 * applyStepSelection replaces it with a container built elsewhere. getItemText reads the first
 * complaint and translates its codes through lookup DAOs. It then joins the complaint type, an
 * optional animal type and a multi-line address. Each lookup falls back to the stored code when no
 * match is found, so unknown codes still appear in the text.
 */
package org.dalrovio.myla311.requestdetails;

import com.LA.MyLA311.R;

import lib.support.ui.core.NavigationItem;

import org.dalrovio.myla311.model2.CodeItem;
import org.dalrovio.myla311.model2.CodeValue;
import org.dalrovio.myla311.model2.NamedItem;
import org.dalrovio.myla311.model2.PlainItem;
import org.dalrovio.myla311.dao.AnimalComplaintAnimalTypeDao;
import org.dalrovio.myla311.dao.AnimalComplaintTypeDao;
import org.dalrovio.myla311.dao.StateDao;
import org.dalrovio.myla311.dao.StreetDirectionDao;
import org.dalrovio.myla311.dao.StreetSuffixDao;
import org.dalrovio.myla311.servicerequest2.AnimalComplaintsInfo;
import org.dalrovio.myla311.complaints.AnimalComplaint;
import org.dalrovio.myla311.complaints.AnimalComplaintContainer;
import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceStepBase;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class AnimalComplaintDetails extends ServiceStepBase<AnimalComplaintsInfo> {

    public AnimalComplaintDetails() {
    }

    @Override
    public NavigationItem getIconStyle(RequestWrapper<AnimalComplaintsInfo> o) {
        // Every animal complaint request uses the same menu route, whatever the wrapper holds.
        return MenuRoutes.SERVICE_REQUEST_ANIMAL_COMPLAINT;
    }

    @Override
    protected void applyStepSelection(RequestWrapper<AnimalComplaintsInfo> requestWrapper, ServiceRequestItems items) {
        // The cast assumes the picker produced an AnimalComplaintContainer; any other
        // ServiceRequestItems subtype throws ClassCastException here.
        requestWrapper.getServiceRequest().setAnimalComplaintItemList((AnimalComplaintContainer) items);
    }

    @Override
    protected void prepareStep(RequestWrapper<AnimalComplaintsInfo> requestWrapper) {
        // Clearing the list before the step runs keeps a selection from an earlier pass out of the
        // request.
        requestWrapper.getServiceRequest().setAnimalComplaintItemList(null);
    }

    @Override
    protected String getItemText(AnimalComplaintsInfo animalComplaintInfo) {
        final AnimalComplaintTypeDao complaintTypeDao = new AnimalComplaintTypeDao();
        final AnimalComplaintAnimalTypeDao animalTypeDao = new AnimalComplaintAnimalTypeDao();

        AnimalComplaintContainer animalComplaintContainer = animalComplaintInfo.getAnimalComplaintItemList();
        // Only the first complaint is summarised, so the container and its list must be non-null
        // and non-empty or this call throws.
        AnimalComplaint animalComplaint = animalComplaintContainer.getAnimalComplaintItems().get(0);
        String animalComplaintTypeValue = animalComplaint.getComplaintViolationType();
        final CodeValue complaintType = complaintTypeDao.findByItemId(animalComplaintTypeValue);


        // Shows the display name when the type code is found; otherwise the stored code is placed
        // into the format unchanged.
        final String addressFormat = ResourceUtils.getFormattedString(R.string.sr_details_str_format_animal_complaint_complaint_type, complaintType != null ? complaintType.getItemValue() : animalComplaintTypeValue);

        String animalTypeSummary = "";
        // Only this complaint type carries an animal type
        if ("Unlicensed Dogs and Equines (H".equals(animalComplaint.getComplaintViolationType())) {
            String animalTypeValue = animalComplaint.getAnimalType();
            final CodeItem animalType = animalTypeDao.findByItemId(animalTypeValue);

            // The blank-line prefix separates this section from the complaint type line. For every
            // other complaint type the string stays empty and nothing is inserted.
            animalTypeSummary = "\n\n" + ResourceUtils.getFormattedString(R.string.sr_details_str_format_animal_complaint_animal_type, animalType != null ? animalType.getItemValue() : animalTypeValue);
        }

        // The address label is followed directly by buildDescription's output, which starts with a
        // line break when an address number is present.
        String description = addressFormat + animalTypeSummary + "\n\n" + ResourceUtils.getString(R.string.sr_details_str_format_animal_complaint_address) + buildDescription(animalComplaint);

        return description;
    }

    /**
     * Builds the address block field by field and skips blank parts. The address number, apartment
     * and city each start a new line, while direction, street, suffix, state and zip are joined
     * with spaces. For example, number 200, street Spring, city Springfield and zip 12345, with
     * the other fields blank and no lookup matches, gives a line break, "200 Spring", a line
     * break, then "Springfield 12345".
     */
    private String buildDescription(AnimalComplaint animalComplaint) {
        StreetDirectionDao streetDirectionDao = new StreetDirectionDao();
        StreetSuffixDao streetSuffixDao = new StreetSuffixDao();
        StateDao stateDao = new StateDao();

        String determinedText = "";

        String addressNumber = animalComplaint.getAddressNumber();
        if (!StringUtils.isBlank(addressNumber)) {
            determinedText += "\n" + addressNumber;
        }
        String direction = animalComplaint.getDirection();
        NamedItem directionCode = streetDirectionDao.findByItemId(direction);
        if (directionCode != null) {
            direction = directionCode.getItemValue();
        }
        if (!StringUtils.isBlank(direction)) {
            determinedText += " " + direction;
        }
        String streetName = animalComplaint.getStreetName();
        if (!StringUtils.isBlank(streetName)) {
            determinedText += " " + streetName;
        }
        String suffix = animalComplaint.getSuffix();
        PlainItem streetSuffixCode = streetSuffixDao.findBySuffix(suffix);
        if (streetSuffixCode != null) {
            suffix = streetSuffixCode.getItemValue();
        }
        if (!StringUtils.isBlank(suffix)) {
            determinedText += " " + suffix;
        }
        String apartmentNumber = animalComplaint.getApartmentNumber();
        if (!StringUtils.isBlank(apartmentNumber)) {
            determinedText += "\n" + apartmentNumber;
        }
        String city = animalComplaint.getCity();
        if (!StringUtils.isBlank(city)) {
            determinedText += "\n" + city;
        }
        String state = animalComplaint.getState();
        // A blank lookup result keeps the stored state value instead of replacing it.
        String stateName = stateDao.findStateNameById(state);
        if (!StringUtils.isBlank(stateName)) {
            state = stateName;
        }
        if (!StringUtils.isBlank(state)) {
            determinedText += " " + state;
        }
        String zipCode = animalComplaint.getZipCode();
        if (!StringUtils.isBlank(zipCode)) {
            determinedText += " " + zipCode;
        }

        return determinedText;
    }


    /**
     * Deselecting an animal complaint changes nothing on the request.
     */
    @Override
    public void onItemDeselected(AnimalComplaintsInfo animalComplaintInfo) {

    }
}
