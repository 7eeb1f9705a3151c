/*
 * Copies a chosen schedule onto the service request for every wrapper: the premise type, CCB-found
 * "Y" and the service date. It then stores the schedule under the MiscWrapper argument key, which
 * the CCB address validators read.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceDateStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.ResourceUtils;

public class DefaultMiscWrapperSubmitter<SR extends ServiceRequest2> extends AbstractServiceDateStep<SR> {

    @Override
    public void applySchedule(RequestWrapper<SR> wrapper, ServiceSchedule schedule) {
        SR sr = wrapper.getServiceRequest();
        sr.setCcbPremiseType(schedule.getPremiseType());
        sr.setCcbFound("Y");
        // When the schedule's date equals the localized food-care message, the date is cleared to
        // null so message text is never stored as a date.
        if (schedule.getServiceDate().equals(ResourceUtils.getString(R.string.sr_bos_food_care_service_date_message))) {
            sr.setServiceDate(null);
        } else {
            sr.setServiceDate(schedule.getServiceDate());
        }
        wrapper.putArgument("org.myla311.extras.MiscWrapper", schedule);
    }

    @Override
    public boolean hasSchedule() {
        return true;
    }
}
