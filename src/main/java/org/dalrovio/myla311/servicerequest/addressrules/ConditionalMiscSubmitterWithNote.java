/*
 * Applies a chosen schedule based on the wrapper's commercial flag; non-commercial wrappers go to
 * the base step. For commercial wrappers it marks the CCB as found and stores the schedule under
 * the MiscWrapper key. It also clears the request's service date when the schedule carries the
 * food-care message instead of a date.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.AbstractServiceDateStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.ResourceUtils;

public class ConditionalMiscSubmitterWithNote<SR extends ServiceRequest2> extends AbstractServiceDateStep<SR> {

    @Override
    public void applySchedule(RequestWrapper<SR> wrapper, ServiceSchedule schedule) {

        if (wrapper.isCommercialServiceRequest()) {
            SR sr = wrapper.getServiceRequest();
            sr.setCcbFound("Y");

            // This only clears the date; a real date is not copied onto the request on this path.
            // It expects a non-null schedule date.
            if (schedule.getServiceDate().equals(ResourceUtils.getString(R.string.sr_bos_food_care_service_date_message))) {
                sr.setServiceDate(null);
            }

            wrapper.putArgument("org.myla311.extras.MiscWrapper", schedule);
        } else {
            super.applySchedule(wrapper, schedule);
        }
    }

    @Override
    public boolean hasSchedule() {
        return true;
    }
}
