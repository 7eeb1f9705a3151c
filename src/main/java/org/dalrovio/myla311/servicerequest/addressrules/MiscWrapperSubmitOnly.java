/*
 * Records a chosen schedule without copying its fields onto the request. The request only gets
 * CCB-found "Y", and the schedule is stored under the MiscWrapper argument key for later lookup.
 */
package org.dalrovio.myla311.servicerequest.addressrules;

import org.dalrovio.myla311.model.photo.AbstractServiceDateStep;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.ServiceSchedule;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class MiscWrapperSubmitOnly<SR extends ServiceRequest2> extends AbstractServiceDateStep<SR> {

    @Override
    public void applySchedule(RequestWrapper<SR> wrapper, ServiceSchedule schedule) {
        wrapper.getServiceRequest().setCcbFound("Y");
        wrapper.putArgument("org.myla311.extras.MiscWrapper", schedule);
    }
}
