/*
 * Copies the selected park onto a park homelessness request. It sets the park facility to the
 * park's name. When details were added, it writes the park id and location id, converted with
 * String.valueOf, into the first homelessness detail item.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model3.ParkLocation;
import org.dalrovio.myla311.model.photo.AbstractLocationHandler;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ParkHomelessnessRequest;
import org.dalrovio.myla311.complaints.ParkProblemDetails;
import org.dalrovio.myla311.utils.ViewUtils;

public class ParkHomelessnessStep extends AbstractLocationHandler<ParkHomelessnessRequest> {
    @Override
    protected void configureLocation(RequestWrapper<ParkHomelessnessRequest> wrapper, RequestData requestData) {

        // The request data must carry park info, since getName is called on it with no null check.
        ParkLocation singlePark = requestData.getParkInfo();
        ParkHomelessnessRequest request = wrapper.getServiceRequest();

        request.setParkFacility(singlePark.getName());

        // With details added, the homelessness item list must have a first element that is a
        // ParkProblemDetails, or the get or the cast throws.
        if(wrapper.isDetailsAdded()) {
            ParkProblemDetails details = (ParkProblemDetails) request
                    .getParkHomelessnessItemList().getParkHomelessnessItems().get(0);
            details.setParkId(ViewUtils.firstNonEmpty(String.valueOf(singlePark.getParkId()), ""));
            details.setLocationId(ViewUtils.firstNonEmpty(
                    String.valueOf(singlePark.getLocationId()), ""));

        }
    }

    /**
     * The description returned is the park-selection error string from resources.
     */
    @Override public CharSequence getDescription(Context context) {
        return context.getString(R.string.sr_location_park_error_select_park);
    }
}
