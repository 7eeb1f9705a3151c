/*
 * Address-type rule whose answers depend on the signed-in user's group, read from the current
 * session's EXTRA_USER_INFO property. setSearchText sets the wrapper's commercial or residential
 * flags, and records whether the chosen type matches the schedule a saver step stored under the
 * MiscWrapper key. matchesOption decides whether a type is acceptable, while indexOfOption and
 * getCount return string resource ids for error messages.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import com.LA.MyLA311.R;

import f.d.a.b.util.SessionManager;

import org.dalrovio.myla311.model3.LadwpAccount;
import org.dalrovio.myla311.model.photo.DefaultFlowMessages;
import org.dalrovio.myla311.model.photo.RequestData;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model2.UserProfile;

public class MylaAddressRule<SR extends ServiceRequest2> extends DefaultFlowMessages<SR> {
    // True when no CCB result is stored, or when both the stored and the chosen address type are residential.
    private boolean matchesWrapperType(RequestWrapper wrapper, String addressType) {
        Object miscWrapper = wrapper.getArgument("org.myla311.extras.MiscWrapper");
        if (miscWrapper == null) {
            return true;
        }

        ServiceSchedule schedule = (ServiceSchedule) miscWrapper;
        // With stored "R" and chosen "R" the result is true, but stored "C" and chosen "C" gives
        // false, so only two residential types count as the same.
        return schedule.getAddressType().equals("R") && addressType.equals("R");
    }

    /**
     * Both flags are set together, so after either helper exactly one of them is true.
     */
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
        // Codes other than "C" and "R", such as "N", leave both flags as they were but still
        // update the address-type-same flag.
        if (addressType.equals("C")) {
            setCommercialFlags(wrapper);
        } else if (addressType.equals("R")) {
            setResidentialFlags(wrapper);
        }
        wrapper.setAddressTypeSame(matchesWrapperType(wrapper,addressType));
    }

    @Override
    public int indexOfOption(String addressType) {
        // The session must already hold a UserProfile under this key, or the lookup of the group
        // fails.
        UserProfile userProfile = (UserProfile) (SessionManager.getCurrentSession().getProperty("EXTRA_USER_INFO"));

        final String userGroup = userProfile.getUserGroup();
        // For both named groups "N" gets the generic invalid-type message and other codes get a
        // group-specific one; any other group always gets the generic message.
        switch(userGroup) {
            case "LA311":
                if (addressType.equals("N")) {
                    return R.string.sr_misc_error_invalid_address_type;
                }
                return R.string.sr_misc_error_container_myla_user_invalid_address_type;

            case "LADWP":
                if (addressType.equals("N")) {
                    return R.string.sr_misc_error_invalid_address_type;
                }
                return R.string.sr_misc_error_container_ladwp_user_invalid_address_type;

            default:
                return R.string.sr_misc_error_invalid_address_type;
        }
    }

    @Override
    public int getCount() {
        return R.string.sr_misc_error_ccb_address_validation_failure;
    }

    @Override
    public boolean matchesOption(String addressType, RequestData requestData) {
        UserProfile userProfile = (UserProfile) (SessionManager.getCurrentSession().getProperty("EXTRA_USER_INFO"));

        final String userGroup = userProfile.getUserGroup();
        final LadwpAccount ladwpAccount = requestData.getLadwpAccountInfo();

        switch(userGroup) {
            case "LA311":
                // LA311 users are accepted only with "C".
                return addressType.equals("C");

            case "LADWP":
                // LADWP users are accepted with "C", and with "R" only when the request data
                // carries LADWP account info; "N" is always rejected, and any other group accepts
                // nothing.
                if (ladwpAccount == null && addressType.equals("R")) {
                    return false;
                }

                return !addressType.equals("N");

            default:
                return false;
        }
    }
}
