/*
 * Applies a schedule to every request the same way. It sets the request's CcbFound to "Y" and
 * stores the schedule under the MiscWrapper argument key, where MylaAddressRule later reads its
 * address type.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.AbstractServiceDateStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class MiscWrapperSaver<SR extends ServiceRequest2> extends AbstractServiceDateStep<SR> {
    @Override
    public void applySchedule(RequestWrapper<SR> wrapper, ServiceSchedule schedule) {
        wrapper.getServiceRequest().setCcbFound("Y");
        wrapper.putArgument("org.myla311.extras.MiscWrapper", schedule);
    }
}
