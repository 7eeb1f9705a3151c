/*
 * Fills in location-derived fields on container requests. Commercial requests get the franchisee
 * name, zone and hauler phone number copied from the request data's franchise record onto their
 * first GIS address entry. All other requests instead receive the LADWP account number and premise
 * id from the request data's account info, when that info is present.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import java.util.List;

import org.dalrovio.myla311.model.HaulerFranchise;
import org.dalrovio.myla311.model3.LadwpAccount;
import org.dalrovio.myla311.model.photo.AbstractLocationHandler;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ContainerRequest;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.utils.StringUtils;

public class LocationSyncStep<SR extends ServiceRequest2> extends AbstractLocationHandler<SR> {
    @Override protected void configureLocation(RequestWrapper<SR> wrapper, RequestData requestData) {
        // The cast runs before the commercial check, so every request reaching this step,
        // commercial or not, has to be a ContainerRequest.
        ContainerRequest cr = (ContainerRequest) wrapper.getServiceRequest();
        if(wrapper.isCommercialServiceRequest()) {
            AddressCollection addressCollection = cr.getGisLayerList();
            if(addressCollection != null) {
                List<AddressEntry> addresses = addressCollection.getGisLayers();
                if(!StringUtils.isEmptyList(addresses)) {
                    HaulerFranchise franchise = requestData.getFranchiseData();
                    // Only the first address entry is updated. A null collection or an empty list
                    // leaves it alone. The franchise data must then be present, since it is read
                    // directly.
                    AddressEntry entry = addresses.get(0);
                    entry.setFranchiseeName(franchise.getFranchiseeName());
                    entry.setFranchiseeZone(franchise.getFranchiseeZone());
                    entry.setHaulerPhoneNum(franchise.getHaulerPhoneNum());
                }
            }
        } else {
            // Non-commercial path: with no account info nothing is written.
            LadwpAccount ladwpAccount = requestData.getLadwpAccountInfo();
            if(ladwpAccount != null) {
                cr.setLadwpAccountNo(ladwpAccount.getLadwpAccountNo());
                // The account's address must be non-null here, because its premise id is read
                // without a check.
                cr.setCcbPremiseId(ladwpAccount.getLadwpAddress().getPremiseId());
            }
        }
    }

    @Override public CharSequence getDescription(Context context) {
        return null;
    }
}
