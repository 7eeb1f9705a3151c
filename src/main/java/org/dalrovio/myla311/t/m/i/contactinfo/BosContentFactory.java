/*
 * Chooses the contact-info binder from the request. Only the ILLEGAL_DUMPING, BULKY_ITEMS and
 * HOMELESS_ENCAMPMENT types look at the request's first GIS layer. A food-waste flag of exactly
 * "Y" there selects BosFoodWasteContent, which differs only in its department hint. Every other
 * path falls back to BosSubmittedContent, including a null collection, a null or empty list, or a
 * null first entry.
 */
package org.dalrovio.myla311.t.m.i.contactinfo;

import java.util.List;

import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.model.photo.AbstractStepBase;
import org.dalrovio.myla311.model.photo.ContactInfoViewBinder;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class BosContentFactory<SR extends ServiceRequest2> extends AbstractStepBase<SR> {

    @Override
    public ContactInfoViewBinder createHandler(RequestWrapper requestWrapper) {

        // The type is compared with equals against three constants; any other type skips the GIS
        // lookup entirely.
        if(requestWrapper.getServiceRequestType().getType().equals(ServiceRequestType.ILLEGAL_DUMPING) ||
           requestWrapper.getServiceRequestType().getType().equals(ServiceRequestType.BULKY_ITEMS) ||
           requestWrapper.getServiceRequestType().getType().equals(ServiceRequestType.HOMELESS_ENCAMPMENT)) {

            AddressCollection addressCollection = requestWrapper.getServiceRequest().getGisLayerList();
            if (addressCollection != null) {

                List<AddressEntry> addressEntryList = addressCollection.getGisLayers();

                if (addressEntryList != null && !addressEntryList.isEmpty()) {
                    AddressEntry addressEntry = addressEntryList.get(0);
                    if (addressEntry != null) {

                        // The first entry decides whether the food waste content is shown
                        String foodWaste = addressEntry.getFoodWaste();
                        // The check is case-sensitive: "Y" selects food waste, while "y", "N" or
                        // null fall through to the plain content.
                        if (foodWaste != null && foodWaste.equals("Y")) {
                            return new BosFoodWasteContent();
                        }
                        return new BosSubmittedContent();
                    }
                }

            }
        }

        return new BosSubmittedContent();
    }
}
