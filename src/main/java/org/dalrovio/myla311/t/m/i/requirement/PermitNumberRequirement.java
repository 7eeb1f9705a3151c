/*
 * Submit validator for inspection requests that changes only the location error text to the
 * permit-number message. The additional check always passes.
 */
package org.dalrovio.myla311.t.m.i.requirement;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractSubmitValidator;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.InspectionRequest;

public class PermitNumberRequirement extends AbstractSubmitValidator<InspectionRequest> {
    @Override
    public String getLocationErrorText(Context context) {
        return context.getString(R.string.sr_main_error_add_permit_number);
    }

    @Override
    public String getAdditionalError(Context context, RequestWrapper<InspectionRequest> requestWrapper) {
        // Returns null where the other validators here return an empty string for no error.
        return null;
    }

    @Override
    public boolean isAdditionalValid(Context context, RequestWrapper<InspectionRequest> requestWrapper) {
        return true;
    }
}
