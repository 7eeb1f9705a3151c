/*
 * Validates that an address type is commercial. matchesOption is true only for "C". indexOfOption
 * picks a specific error message id for a rejected type, and getCount supplies the commercial CCB
 * failure message id.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DefaultFlowMessages;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class CommercialAddressValidation<SR extends ServiceRequest2> extends DefaultFlowMessages<SR> {

    @Override
    public int indexOfOption(String typeFromResponse) {
        int index;
        // Example: a residential "R" response maps to the residential-type error and "N" to the
        // none-type error. Anything unrecognised maps to the generic invalid-type error.
        switch (typeFromResponse) {
            case "R":
                index = R.string.sr_misc_error_residential_invalid_address_type;
                break;
            case "N":
                index = R.string.sr_misc_error_none_invalid_address_type;
                break;
            default:
                index = R.string.sr_misc_error_invalid_address_type;
                break;
        }
        return index;
    }

    @Override
    public boolean matchesOption(String addressTypeFromResponse, RequestData data) {
        boolean matches;
        switch (addressTypeFromResponse) {
            case "C":
                matches = true;
                break;
            default:
                matches = false;
                break;
        }
        return matches;
    }

    @Override
    public int getCount() {
        // The result is a string resource id for the failure message, not a number of items.
        return R.string.sr_misc_error_commercial_ccb_address_validation_failure;
    }

}
