/*
 * Transfers parcel data from the address validation response onto the service request. It pairs
 * each APN with the unit number at the same index, strips newlines and tabs from both and trims
 * them, then sets the pairs as a new GIS APN layer list on the request. The validated PIN is also
 * written to the first GIS address entry.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.model.ParcelUnits;
import org.dalrovio.myla311.model.ServiceRequestLocation;
import org.dalrovio.myla311.model.photo.AbstractLocationHandler;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.complaints.GisApnItem;
import org.dalrovio.myla311.complaints.GisApnLayerList;

public class ReportedItemsStep<SR extends ServiceRequest2> extends AbstractLocationHandler<SR> {
    @Override protected void configureLocation(RequestWrapper<SR> wrapper, RequestData requestData) {
        // The validation response must be present, because the PIN and parcel values are read from
        // it without a null check.
        ServiceRequestLocation srl = requestData.getAddressValidationResponseData();
        String pin = srl.getPin();
        ParcelUnits pu = srl.getApnValues();

        ArrayList<GisApnItem> lst = new ArrayList<>();

        // If the parcel values are missing, or either list is null or empty, lst stays empty, and
        // an empty APN layer list is still set below.
        if(pu != null) {
            List<String> apns = pu.getApnList();
            List<String> unitNumbers = pu.getUnitNumbers();

            if(apns != null && !apns.isEmpty() && unitNumbers != null &&
                    !unitNumbers.isEmpty()) {

                // The loop runs over the shorter of the APN and unit lists, so every index
                // read exists in both.
                int size = Math.min(apns.size(), unitNumbers.size());

                for(int i = 0; i < size; i++) {
                    // Example: unit " 4B\n" paired with APN "\t123 " becomes the item ("4B",
                    // "123").
                    String num = unitNumbers.get(i).replace("\n", "")
                            .replace("\t", "").trim();

                    String apn = apns.get(i).replace("\n", "")
                            .replace("\t", "").trim();
                    lst.add(new GisApnItem(num, apn));
                }
            }
        }

        // The GIS layer collection itself must be non-null. Only the entry list and its first
        // element are checked.
        List<AddressEntry> addressEntries = wrapper.getServiceRequest().getGisLayerList()
                .getGisLayers();

        if(addressEntries != null && !addressEntries.isEmpty()) {
            AddressEntry entry = addressEntries.get(0);
            if(entry != null) {
                entry.setPin(pin);
            }
        }

        // The new list is set even when lst is empty, so any earlier APN pairs on the request are
        // no longer referenced by it.
        GisApnLayerList apnLayerList = new GisApnLayerList(lst);
        wrapper.getServiceRequest().setGisApnLayerList(apnLayerList);
    }

    @Override public CharSequence getDescription(Context context) {
        return null;
    }
}
