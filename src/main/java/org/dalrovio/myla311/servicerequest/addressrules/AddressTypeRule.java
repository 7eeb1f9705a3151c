/*
 * Stores the chosen address type on the request wrapper, and accepts exactly the codes "C", "N"
 * and "R" as valid options.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.DefaultFlowMessages;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class AddressTypeRule<SR extends ServiceRequest2> extends DefaultFlowMessages<SR> {
    @Override
    public void setSearchText(RequestWrapper wrapper, String addressType) {
        // Only the code is stored, with no commercial or residential flags;
        // AddressTypeWrapperSaver later reads it back through getAddressType.
        wrapper.setAddressType(addressType);
    }

    @Override
    public boolean matchesOption(String addressType, RequestData requestData) {
        // A null code throws NullPointerException in the String switch, and any other code, such
        // as "X", returns false.
        switch(addressType) {
            case "C":
            case "N":
            case "R":
                return true;

            default:
                return false;
        }
    }
}
