/*
 * Submit validator that passes only when the reporter's contact info has a phone number or an
 * email. Both public methods use isContactInfoMissing, so the error text and the validity flag
 * always agree.
 */
package org.dalrovio.myla311.t.m.i.requirement;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractSubmitValidator;
import org.dalrovio.myla311.model.photo.ReporterInfo;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.StringUtils;

public class ContactInfoRequirement<SR extends ServiceRequest2> extends AbstractSubmitValidator<SR> {
    private boolean isContactInfoMissing(RequestWrapper<SR> requestWrapper) {
        // The ContactInfo argument must be present, since its fields are read without a null
        // check. Info counts as missing only when both values are blank, so a blank phone with an
        // email set passes.
        ReporterInfo contactInfo = (ReporterInfo) requestWrapper.getArgument("org.myla311.extras.ContactInfo");

        final String phoneNumber = contactInfo.getPhone();
        final String email = contactInfo.getEmail();
        return StringUtils.isBlank(phoneNumber) && StringUtils.isBlank(email);
    }

    @Override
    public String getAdditionalError(Context context, RequestWrapper<SR> requestWrapper) {
        if (isContactInfoMissing(requestWrapper)) {
            return context.getString(R.string.sr_main_error_add_contact_info);
        } else {
            return "";
        }
    }

    @Override
    public boolean isAdditionalValid(Context context, RequestWrapper<SR> requestWrapper) {
        return !isContactInfoMissing(requestWrapper);
    }
}
