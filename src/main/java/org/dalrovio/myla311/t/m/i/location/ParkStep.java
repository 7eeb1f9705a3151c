/*
 * Copies the selected park onto a park fields/building request. The request's park facility
 * becomes the park name. If details were added, the first fields/building item is given the park
 * id and location id as text, via String.valueOf.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model3.ParkLocation;
import org.dalrovio.myla311.model.photo.AbstractLocationHandler;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ParkFieldsBuildingRequest;
import org.dalrovio.myla311.complaints.ParkFacilityIssue;
import org.dalrovio.myla311.utils.ViewUtils;

public class ParkStep extends AbstractLocationHandler<ParkFieldsBuildingRequest> {
    @Override
    protected void configureLocation(
            RequestWrapper<ParkFieldsBuildingRequest> wrapper, RequestData requestData) {

        // Park info has to be set in the request data, because its name is read unconditionally.
        ParkLocation singlePark = requestData.getParkInfo();
        ParkFieldsBuildingRequest request = wrapper.getServiceRequest();

        request.setParkFacility(singlePark.getName());

        // Detail writes happen only after details were added. Index 0 of the item list must then
        // exist and be a ParkFacilityIssue.
        if(wrapper.isDetailsAdded()) {
            ParkFacilityIssue details = (ParkFacilityIssue) request.getParkFieldsBuildingItemList()
                    .getParkFieldsBuildingItems().get(0);
            details.setParkId(ViewUtils.firstNonEmpty(String.valueOf(singlePark.getParkId()), ""));
            details.setLocationId(ViewUtils.firstNonEmpty(
                    String.valueOf(singlePark.getLocationId()), ""));
        }
    }

    /**
     * The description comes from the park-selection error string in resources.
     */
    @Override public CharSequence getDescription(Context context) {
        return context.getString(R.string.sr_location_park_error_select_park);
    }
}
