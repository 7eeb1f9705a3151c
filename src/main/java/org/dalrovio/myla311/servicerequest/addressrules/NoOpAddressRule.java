/*
 * Permissive address rule: every code is accepted, and choosing one leaves the wrapper unchanged.
 * The two message methods return fixed generic error resource ids whatever the input.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DefaultFlowMessages;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class NoOpAddressRule<SR extends ServiceRequest2> extends DefaultFlowMessages<SR> {
    @Override
    public void setSearchText(RequestWrapper wrapper, String addressType) {}

    @Override
    public int indexOfOption(String addressType) {
        return R.string.sr_misc_error_invalid_address_type;
    }

    @Override
    public int getCount() {
        return R.string.sr_misc_error_ccb_address_validation_failure;
    }

    @Override
    public boolean matchesOption(String addressType, RequestData requestData) {
        // Returns true even for null or unknown codes, because no switch is involved.
        return true;
    }
}
