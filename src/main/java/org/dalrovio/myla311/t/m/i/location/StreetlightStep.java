/*
 * Copies the selected streetlight onto a single streetlight request. The light's latitude and
 * longitude go on the request, its id and status go on the first GIS address entry, and, when
 * details were added, its id also goes on the first streetlight detail item.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import com.LA.MyLA311.R;

import java.util.List;

import org.dalrovio.myla311.model3.Streetlight;
import org.dalrovio.myla311.model.photo.AbstractLocationHandler;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SingleStreetLightRequest;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;
import org.dalrovio.myla311.complaints.StreetlightIssue;
import org.dalrovio.myla311.utils.StringUtils;

public class StreetlightStep extends AbstractLocationHandler<SingleStreetLightRequest> {
    @Override protected void configureLocation(
            RequestWrapper<SingleStreetLightRequest> wrapper, RequestData requestData) {
        SingleStreetLightRequest req = wrapper.getServiceRequest();
        // Streetlight info must be present in the request data, because its coordinates are read
        // unconditionally.
        Streetlight streetlight = requestData.getStreetlightInfo();

        // The coordinates are written before the address and detail steps, so they are set even
        // when both of those are skipped.
        req.setLatitude(streetlight.getLatitude());
        req.setLongitude(streetlight.getLongitude());

        // Set streetlight id and status in the first address entry of the address collection
        AddressCollection addresses = req.getGisLayerList();
        // A null collection or an empty entry list skips only the address update. The coordinate
        // and detail writes are unaffected.
        if(addresses != null) {
            List<AddressEntry> addressEntries = addresses.getGisLayers();
            if(!StringUtils.isEmptyList(addressEntries)) {
                AddressEntry entry = addressEntries.get(0);
                entry.setStreetLightId(streetlight.getStreetlightId());
                entry.setStreetLightStatus(streetlight.getStatus());
            }
        }

        // Set streetlight id in the first item of the streetlight details
        if(wrapper.isDetailsAdded()) {
            // Whenever details were added, the item list needs a first element of type
            // StreetlightIssue, since index 0 is read and cast directly.
            StreetlightIssue details = (StreetlightIssue) req.getSingleStreetlightItemList()
                    .getSingleStreetlightItems().get(0);
            details.setStreetLightId(streetlight.getStreetlightId());
        }

    }

    /**
     * Returns the streetlight-selection error string from resources as this step's description.
     */
    @Override public CharSequence getDescription(Context context) {
        return context.getString(R.string.sr_location_streetlight_error_select_street_light);
    }
}
