/*
 * For every wrapper, writes the schedule's premise type, CCB-found "Y" and service date onto the
 * request. It then saves the schedule under the MiscWrapper argument key, where the CCB validators
 * compare address types.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceDateStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.ResourceUtils;

public class MiscWrapperSubmitter<SR extends ServiceRequest2> extends AbstractServiceDateStep<SR> {

    @Override
    public void applySchedule(RequestWrapper<SR> wrapper, ServiceSchedule schedule) {
        SR sr = wrapper.getServiceRequest();
        sr.setCcbPremiseType(schedule.getPremiseType());
        sr.setCcbFound("Y");
        // If the schedule's date is the localized food-care message rather than a date, the
        // request's service date is set to null. Otherwise the schedule's date is copied as is.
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
