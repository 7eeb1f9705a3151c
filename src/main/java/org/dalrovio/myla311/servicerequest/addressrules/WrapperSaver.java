/*
 * Applies a schedule by setting the request's CcbFound to "Y" and storing the schedule under the
 * MiscWrapper argument key. It behaves the same as MiscWrapperSaver and as the commercial branch
 * of ConditionalWrapperSaver.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.AbstractServiceDateStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class WrapperSaver<SR extends ServiceRequest2> extends AbstractServiceDateStep<SR> {

    @Override
    public void applySchedule(RequestWrapper<SR> wrapper, ServiceSchedule schedule) {
        wrapper.getServiceRequest().setCcbFound("Y");
        wrapper.putArgument("org.myla311.extras.MiscWrapper", schedule);
    }

}
