/*
 * Copies hauler franchise details onto a request's address list during location setup. It takes
 * the first entry of the request's GIS layer collection and writes the franchisee name, zone and
 * hauler phone number from the request data's franchise record into it. Unlike the commercial-only
 * setters, it does this for any request type.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import java.util.List;

import org.dalrovio.myla311.model.HaulerFranchise;
import org.dalrovio.myla311.model.photo.AbstractLocationHandler;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.utils.StringUtils;

public class DefaultLocationSetter<SR extends ServiceRequest2> extends AbstractLocationHandler<SR> {
    @Override protected void configureLocation(RequestWrapper<SR> wrapper, RequestData requestData) {
        ServiceRequest2 st = wrapper.getServiceRequest();
        AddressCollection addressCollection = st.getGisLayerList();
        if(addressCollection != null) {
            List<AddressEntry> addresses = addressCollection.getGisLayers();
            if(!StringUtils.isEmptyList(addresses)) {
                HaulerFranchise franchise = requestData.getFranchiseData();
                // Only the first address entry is stamped. A null collection or an empty list
                // leaves the request unchanged. The franchise data must be present when addresses
                // exist, because its fields are read without a null check.
                AddressEntry entry = addresses.get(0);
                entry.setFranchiseeName(franchise.getFranchiseeName());
                entry.setFranchiseeZone(franchise.getFranchiseeZone());
                entry.setHaulerPhoneNum(franchise.getHaulerPhoneNum());
            }
        }

    }

    /**
     * This step supplies no description text.
     */
    @Override public CharSequence getDescription(Context context) {
        return null;
    }
}
