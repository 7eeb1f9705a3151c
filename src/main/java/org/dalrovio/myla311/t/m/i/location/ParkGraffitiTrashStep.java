/*
 * Copies the selected park onto a park graffiti/trash request. The park's name becomes the
 * request's park facility. If details were added, the first graffiti/trash detail item also
 * receives the park id and location id, stored as strings.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model3.ParkLocation;
import org.dalrovio.myla311.model.photo.AbstractLocationHandler;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ParkGraffitiTrashRequest;
import org.dalrovio.myla311.complaints.ParkGraffitiTrashDetails;
import org.dalrovio.myla311.utils.ViewUtils;

public class ParkGraffitiTrashStep extends AbstractLocationHandler<ParkGraffitiTrashRequest> {
    @Override
    protected void configureLocation(RequestWrapper<ParkGraffitiTrashRequest> wrapper, RequestData requestData) {

        // Park info must be present in the request data, because its name is read unconditionally.
        ParkLocation singlePark = requestData.getParkInfo();
        ParkGraffitiTrashRequest request = wrapper.getServiceRequest();

        request.setParkFacility(singlePark.getName());

        // The detail list is touched only when details were added. It must then hold at least one
        // item of type ParkGraffitiTrashDetails, since index 0 is read and cast directly.
        if(wrapper.isDetailsAdded()) {
            ParkGraffitiTrashDetails details = (ParkGraffitiTrashDetails) request
                    .getParkGraffitiTrashItemList().getParkGraffitiTrashItems().get(0);
            details.setParkId(ViewUtils.firstNonEmpty(String.valueOf(singlePark.getParkId()), ""));
            details.setLocationId(ViewUtils.firstNonEmpty(
                    String.valueOf(singlePark.getLocationId()), ""));

        }
    }

    /**
     * The description for this step is the park-selection error message from resources.
     */
    @Override public CharSequence getDescription(Context context) {
        return context.getString(R.string.sr_location_park_error_select_park);
    }
}
