/*
 * Residential-only address check: matchesOption accepts only "R" and rejects "C", "N" and
 * everything else. setSearchText only delegates to the base class and sets no commercial or
 * residential flags itself. indexOfOption ignores its argument and returns the generic
 * invalid-type message id. getCount returns the validation-failure message id.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DefaultFlowMessages;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class ResidentialAddressValidation<SR extends ServiceRequest2> extends DefaultFlowMessages<SR> {

    @Override
    public void setSearchText(RequestWrapper wrapper, String addressType) {
        super.setSearchText(wrapper, addressType);
    }

    @Override
    public boolean matchesOption(String addressTypeFromResponse, RequestData data) {
        boolean matches;
        switch (addressTypeFromResponse) {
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
