/*
 * Fills in hauler franchise details on commercial metal/household requests. For commercial
 * requests, it casts the request to MetalHouseholdRequest, picks the first entry of its GIS
 * address list and copies the franchisee name, zone and hauler phone number from the request data
 * into it. Non-commercial requests are left untouched.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import java.util.List;

import org.dalrovio.myla311.model.HaulerFranchise;
import org.dalrovio.myla311.model.photo.AbstractLocationHandler;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.utils.StringUtils;

public class SecondaryLocationSetter<SR extends ServiceRequest2>
        extends AbstractLocationHandler<SR> {
    @Override protected void configureLocation(RequestWrapper<SR> wrapper, RequestData requestData) {
        // The commercial check guards the type-specific cast, so non-commercial requests never
        // reach it.
        if(wrapper.isCommercialServiceRequest()) {
            // Precondition: a commercial request routed to this step must be a
            // MetalHouseholdRequest, or ClassCastException is thrown.
            MetalHouseholdRequest mhr = (MetalHouseholdRequest) wrapper.getServiceRequest();
            AddressCollection addressCollection = mhr.getGisLayerList();
            if(addressCollection != null) {
                List<AddressEntry> addresses = addressCollection.getGisLayers();
                if(!StringUtils.isEmptyList(addresses)) {
                    HaulerFranchise franchise = requestData.getFranchiseData();
                    // Only the first entry changes. A null collection or an empty list leaves the
                    // request as it was.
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
