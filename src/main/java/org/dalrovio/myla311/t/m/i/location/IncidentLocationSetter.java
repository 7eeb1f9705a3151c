/*
 * Fills in hauler franchise details on commercial bulky item requests. For a commercial request,
 * it casts the request to BulkyItemRequest, takes the first entry of its GIS address list and
 * copies the franchisee name, zone and hauler phone number from the request data. Other requests
 * are left as they are.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import java.util.List;

import org.dalrovio.myla311.model.HaulerFranchise;
import org.dalrovio.myla311.model.photo.AbstractLocationHandler;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.BulkyItemRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.utils.StringUtils;

public class IncidentLocationSetter<SR extends ServiceRequest2> extends AbstractLocationHandler<SR> {
    @Override protected void configureLocation(RequestWrapper<SR> wrapper, RequestData requestData) {
        // The commercial check guards the cast below, so non-commercial requests of any type are
        // safe to pass through this step.
        if(wrapper.isCommercialServiceRequest()) {
            // Precondition: any commercial request reaching this step must be a BulkyItemRequest,
            // otherwise the cast throws ClassCastException.
            BulkyItemRequest bir = (BulkyItemRequest) wrapper.getServiceRequest();
            AddressCollection addressCollection = bir.getGisLayerList();
            if(addressCollection != null) {
                List<AddressEntry> addresses = addressCollection.getGisLayers();
                if(!StringUtils.isEmptyList(addresses)) {
                    HaulerFranchise franchise = requestData.getFranchiseData();
                    // Only index 0 is updated. A null collection or an empty address list skips
                    // the copy entirely.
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
