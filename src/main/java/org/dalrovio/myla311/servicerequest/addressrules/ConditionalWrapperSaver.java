/*
 * Handles commercial requests itself by setting CcbFound to "Y" and storing the schedule under the
 * MiscWrapper key. Every other request goes to the inherited AbstractServiceDateStep behaviour.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.AbstractServiceDateStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class ConditionalWrapperSaver<SR extends ServiceRequest2> extends AbstractServiceDateStep<SR> {

    @Override
    public void applySchedule(RequestWrapper<SR> wrapper, ServiceSchedule schedule) {
        if (wrapper.isCommercialServiceRequest()) {
            wrapper.getServiceRequest().setCcbFound("Y");
            wrapper.putArgument("org.myla311.extras.MiscWrapper", schedule);
        } else {
            // Non-commercial requests get the superclass applySchedule unchanged.
            super.applySchedule(wrapper, schedule);
        }
    }

}
