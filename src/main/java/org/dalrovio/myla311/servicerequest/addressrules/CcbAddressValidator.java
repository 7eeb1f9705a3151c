/*
 * Checks an address type from a lookup response, accepting only "C" (commercial) and "R"
 * (residential). setSearchText sets the matching request flag and clears the opposite one. It then
 * records whether the type equals the one on the schedule stored under the MiscWrapper argument
 * key. indexOfOption ignores its argument and returns the invalid-type message id. getCount
 * returns the CCB validation-failure message id.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DefaultFlowMessages;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class CcbAddressValidator<SR extends ServiceRequest2> extends DefaultFlowMessages<SR> {

    private boolean matchesMiscWrapperAddress(RequestWrapper wrapper, String addressTypeFromResponse) {

        ServiceSchedule schedule
                = (ServiceSchedule) wrapper
                .getArgument("org.myla311.extras.MiscWrapper");

        // With no stored schedule there is nothing to compare, so this reports a match. Otherwise
        // it uses case-sensitive equality, which needs a non-null address type on the stored
        // schedule.
        if (schedule == null) {
            //no stored schedule: treat the address type as matching
            return true;
        } else {
            return schedule.getAddressType().equals(addressTypeFromResponse);
        }
    }

    private void setCommercialFlags(RequestWrapper wrapper) {
        wrapper.setCommercialServiceRequest(true);
        wrapper.setResidentialServiceRequest(false);
    }

    private void setResidentialFlags(RequestWrapper wrapper) {
        wrapper.setResidentialServiceRequest(true);
        wrapper.setCommercialServiceRequest(false);
    }

    @Override
    public void setSearchText(RequestWrapper wrapper, String addressType) {
        // An unrecognised type, for example "N", changes neither flag. The address-type-same check
        // below is still computed for it.
        if (addressType.equals("C")) {
            setCommercialFlags(wrapper);
        } else if (addressType.equals("R")) {
            setResidentialFlags(wrapper);
        }
        wrapper.setAddressTypeSame(matchesMiscWrapperAddress(wrapper, addressType));
    }

    @Override
    public boolean matchesOption(String addressTypeFromResponse, RequestData requestData) {
        boolean matches;
        switch (addressTypeFromResponse) {
            case "C":
            case "R":
                matches = true;
                break;
            default:
                matches = false;
                break;
        }
        return matches;
    }

    @Override
    public int indexOfOption(String typeFromResponse) {
        return R.string.sr_misc_error_invalid_address_type;
    }

    @Override
    public int getCount() {
        return R.string.sr_misc_error_ccb_address_validation_failure;
    }

}
