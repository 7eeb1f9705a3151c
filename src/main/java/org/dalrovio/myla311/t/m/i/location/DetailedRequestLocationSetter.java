/*
 * Fills in hauler franchise details on commercial detailed service requests. For a commercial
 * request, it casts the request to DetailedServiceRequest, takes the first entry of its GIS
 * address list and copies the franchisee name, zone and hauler phone number from the request data
 * into it. Non-commercial requests pass through untouched.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import java.util.List;

import org.dalrovio.myla311.model.HaulerFranchise;
import org.dalrovio.myla311.model.photo.AbstractLocationHandler;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.DetailedServiceRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.utils.StringUtils;

public class DetailedRequestLocationSetter<SR extends ServiceRequest2>
        extends AbstractLocationHandler<SR> {
    @Override protected void configureLocation(RequestWrapper<SR> wrapper, RequestData requestData) {

        // Non-commercial requests skip everything below, so the cast on the next line is reached
        // only for commercial ones.
        if(wrapper.isCommercialServiceRequest()) {
            // Precondition: a commercial request routed here must be a DetailedServiceRequest, or
            // the cast throws ClassCastException.
            DetailedServiceRequest dsr = (DetailedServiceRequest) wrapper.getServiceRequest();
            AddressCollection addressCollection = dsr.getGisLayerList();
            if(addressCollection != null) {
                List<AddressEntry> addresses = addressCollection.getGisLayers();
                if(!StringUtils.isEmptyList(addresses)) {
                    HaulerFranchise franchise = requestData.getFranchiseData();
                    // Only the first address is stamped. A null collection or an empty list
                    // changes nothing.
                    AddressEntry entry = addresses.get(0);
                    entry.setFranchiseeName(franchise.getFranchiseeName());
                    entry.setFranchiseeZone(franchise.getFranchiseeZone());
                    entry.setHaulerPhoneNum(franchise.getHaulerPhoneNum());
                }
            }
        }
    }

    @Override public CharSequence getDescription(Context context) {
        return null;
    }
}
