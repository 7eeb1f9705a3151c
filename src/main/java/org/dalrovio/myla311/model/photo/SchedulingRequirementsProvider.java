/*
 * Supplies the scheduling and rescheduling flags that apply to a given request wrapper.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface SchedulingRequirementsProvider<SR extends ServiceRequest2> {
    SchedulingRequirements getSchedulingRequirements(RequestWrapper<SR> f);
}
