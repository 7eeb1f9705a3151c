/*
 * Contract for an optional action on a service request: whether the action applies, and which list
 * adapter step to show for it.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.details.adapter.ListAdapter2;

public interface ActionProvider<SR extends ServiceRequest2> {
    boolean isActionAvailable(SR serviceRequest);

    ListAdapter2<SR, ?> getActionStep(SR serviceRequest);
}
