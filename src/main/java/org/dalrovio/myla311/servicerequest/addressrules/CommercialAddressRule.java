/*
 * Address-type rule that accepts only code "C". Its indexOfOption and getCount return string
 * resource ids for error messages, not indexes or counts.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DefaultFlowMessages;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class CommercialAddressRule<SR extends ServiceRequest2> extends DefaultFlowMessages<SR> {

    @Override
    public int indexOfOption(String addressType) {
        // "R" and "N" each get their own message, while "C" and any unknown code share the generic
        // invalid-type message; a null code throws in the switch.
        switch (addressType) {
            case "C":
                return R.string.sr_misc_error_invalid_address_type;

            case "R":
                return R.string.sr_misc_error_residential_invalid_address_type;

            case "N":
                return R.string.sr_misc_error_none_invalid_address_type;

            default:
                return R.string.sr_misc_error_invalid_address_type;
        }
    }

    @Override
    public int getCount() {
        // Returns the commercial CCB validation-failure message id whatever the input.
        return R.string.sr_misc_error_commercial_ccb_address_validation_failure;
    }

    @Override
    public boolean matchesOption(String addressType, RequestData requestData) {
        switch(addressType) {
            case "C":
                return true;

            default:
                return false;
        }
    }
}
