/*
 * Location handler for public street receptacle requests that writes nothing onto the request. Its
 * only effect is its description, the receptacle-selection error string from resources.
 */
package org.dalrovio.myla311.t.m.i.location;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractLocationHandler;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.PublicStreetReceptaclesRequest;

public class StreetReceptacleStep extends AbstractLocationHandler<PublicStreetReceptaclesRequest> {
    /**
     * The body is empty, so the request and the request data come out exactly as they went in.
     */
    @Override protected void configureLocation(
            RequestWrapper<PublicStreetReceptaclesRequest> wrapper, RequestData requestData) {}

    @Override public CharSequence getDescription(Context context) {
        return context
                .getString(R.string.sr_location_public_street_receptacles_error_select_receptacle);
    }
}
