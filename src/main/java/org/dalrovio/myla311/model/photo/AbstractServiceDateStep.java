/*
 * Applies a looked-up service schedule to a request and shows it as text. applySchedule records
 * the premise type, sets the CCB found flag to "Y", sets the service date and stores the schedule
 * as a wrapper argument. hasSchedule always returns false.
 */
package org.dalrovio.myla311.model.photo;

import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.dao.WeekDayDao;
import org.dalrovio.myla311.servicerequest.ServiceRequestType;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.ResourceUtils;

public abstract class AbstractServiceDateStep<SR extends ServiceRequest2> implements ScheduleCallback<SR> {

    @Override
    public boolean hasSchedule() {
        return false;
    }

    @Override
    public void applySchedule(RequestWrapper<SR> f, ServiceSchedule n) {
        SR sr = f.getServiceRequest();
        sr.setCcbPremiseType(n.getPremiseType());
        sr.setCcbFound("Y");

        if (f.getServiceRequestType().getType().equals(ServiceRequestType.BULKY_ITEMS)) {
            // Only for bulky-item requests, a service date equal to this string resource clears
            // the request's date to null. Every other date, and every other request type, takes
            // the schedule's date as given.
            if (n.getServiceDate().equals(ResourceUtils.getString(R.string.sr_bos_food_care_service_date_message))) {
                sr.setServiceDate(null);
            } else {
                sr.setServiceDate(n.getServiceDate());
            }
        } else {
            sr.setServiceDate(n.getServiceDate());
        }
        f.putArgument("org.myla311.extras.MiscWrapper", n);
    }

    @Override
    public void showSchedule(TextView view, ServiceSchedule n) {
        String serviceDate = n.getServiceDate();
        // The day name comes from a WeekDayDao lookup of the schedule's day value. The format
        // resource then receives the day first and the date second.
        String serviceDay = new WeekDayDao().findDayName(n.getServiceDay());
        view.setText(view.getContext().getString(R.string.sr_main_format_service_date,
                serviceDay, serviceDate));
    }
}
