/*
 * Accepts commercial ("C") or residential ("R") address types from a lookup response and records
 * the result on the wrapper. setSearchText sets one of the commercial and residential flags and
 * clears the other. It then compares the type with the schedule stored under the MiscWrapper
 * argument key and records whether they match. matchesOption accepts only "C" and "R".
 * indexOfOption and getCount return fixed string resource ids for the invalid-type and
 * validation-failure messages.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DefaultFlowMessages;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class CcbAddressValidation<SR extends ServiceRequest2> extends DefaultFlowMessages<SR> {

    private boolean matchesMiscWrapperAddress(RequestWrapper wrapper, String addressTypeFromResponse) {

        ServiceSchedule schedule
                = (ServiceSchedule) wrapper
                .getArgument("org.myla311.extras.MiscWrapper");

        // When no schedule is stored, the types count as the same. Otherwise the comparison is
        // case-sensitive, and it expects the stored schedule to carry a non-null address type.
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
        // Any other type, such as "N", leaves both flags as they were, but the match check below
        // still runs for it.
        if (addressType.equals("C")) {
            setCommercialFlags(wrapper);
        } else if (addressType.equals("R")) {
            setResidentialFlags(wrapper);
        }
        wrapper.setAddressTypeSame(matchesMiscWrapperAddress(wrapper, addressType));
    }

    @Override
    public boolean matchesOption(String addressTypeFromResponse, RequestData data) {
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
