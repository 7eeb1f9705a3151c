/*
 * Applies a chosen service schedule to a request wrapper, branching on the wrapper's commercial
 * flag. The address validators in this package set that flag from the response type.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.AbstractServiceDateStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

/**
 * Stores the schedule directly for commercial requests, otherwise defers to the default step.
 */
public class ConditionalMiscSubmitter<SR extends ServiceRequest2> extends AbstractServiceDateStep<SR> {
    @Override
    public void applySchedule(RequestWrapper<SR> wrapper, ServiceSchedule schedule) {
        if (wrapper.isCommercialServiceRequest()) {
            // The commercial path marks the CCB as found and stores the schedule under the
            // MiscWrapper key. It copies neither the premise type nor the service date onto the
            // request.
            wrapper.getServiceRequest().setCcbFound("Y");
            wrapper.putArgument("org.myla311.extras.MiscWrapper", schedule);
        } else {
            super.applySchedule(wrapper, schedule);
        }
    }
}
