/*
 * Copies the selected park onto a park trees/animals request. The park's name is set as the park
 * facility. When details were added, the first trees/animals item receives the park id and
 * location id, converted to strings.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model3.ParkLocation;
import org.dalrovio.myla311.model.photo.AbstractLocationHandler;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ParkTreesAnimalsRequest;
import org.dalrovio.myla311.complaints.ParkTreesAnimalsIssue;
import org.dalrovio.myla311.utils.ViewUtils;

public class ParkTreesAnimalsStep extends AbstractLocationHandler<ParkTreesAnimalsRequest> {
    @Override
    protected void configureLocation(
            RequestWrapper<ParkTreesAnimalsRequest> wrapper, RequestData requestData) {

        // Park info must be available in the request data, since its name is used without a null
        // check.
        ParkLocation singlePark = requestData.getParkInfo();
        ParkTreesAnimalsRequest request = wrapper.getServiceRequest();

        request.setParkFacility(singlePark.getName());

        // When details were added, the item list needs a first element of type
        // ParkTreesAnimalsIssue, because it is read at index 0 and cast directly.
        if(wrapper.isDetailsAdded()) {
            ParkTreesAnimalsIssue details = (ParkTreesAnimalsIssue) request
                    .getParkTreesAnimalsItemList().getParkTreesAnimalsItems().get(0);
            details.setParkId(ViewUtils.firstNonEmpty(String.valueOf(singlePark.getParkId()), ""));
            details.setLocationId(ViewUtils.firstNonEmpty(
                    String.valueOf(singlePark.getLocationId()), ""));

        }
    }

    /**
     * This step's description is the park-selection error message from resources.
     */
    @Override public CharSequence getDescription(Context context) {
        return context.getString(R.string.sr_location_park_error_select_park);
    }
}
