/*
 * Listener that maps the validated location's local area name to a region code on address choice.
 * It writes that code both to assign-to and to the first GIS layer's district abbreviation. Submit
 * and field change do nothing.
 */
package org.dalrovio.myla311.model.servicerequest.form.assignment;

import org.dalrovio.myla311.model.photo.InputListener;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;

public class RegionCodeUpdater<SR extends ServiceRequest2>
        implements InputListener<SR> {

    /**
     * Exact, case-sensitive match. For example, HOLLYWOOD gives W-HY, while Hollywood or an
     * unlisted area gives an empty string. A null name throws, because switch on a String needs a
     * non-null value.
     */
    private String regionCode(String regionName) {
        switch (regionName) {
            case "WEST L.A.":
                return "W-WLAY";
            case "HOLLYWOOD":
                return "W-HY";
            case "NORTH HOLLYWOOD":
                return "W-NHY";
            case "RESEDA":
                return "W-RY";
            case "NORTH L.A.":
                return "W-NY";
            case "SOUTH L.A.":
                return "W-SY";
            default:
                return "";
        }
    }

    @Override
    public void onFieldChanged(RequestWrapper<SR> requestWrapper, String fieldName) {
        // no-op
    }

    @Override
    public void onFieldSubmitted(RequestWrapper<SR> requestWrapper, String field) {
        // no-op
    }

    @Override
    public void onChoiceSelected(RequestWrapper<SR> requestWrapper, AddressCollection addressCollection) {
        RequestData requestData = (RequestData) requestWrapper.getArgument("org.myla311.extras.LocationWrapper");
        // Without stored location data nothing is written. With it, the request must already hold
        // a GIS layer list with at least one layer.
        if (requestData != null) {
            String regionName = requestData.getAddressValidationResponseData().getLocalName();

            final String region = regionCode(regionName);
            requestWrapper.getServiceRequest().setAssignTo(region);
            requestWrapper.getServiceRequest().getGisLayerList().getGisLayers().get(0).setDistrictAbbr(region);
        }
    }
}
