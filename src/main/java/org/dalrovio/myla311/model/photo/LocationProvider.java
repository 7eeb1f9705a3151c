/*
 * Answers which location rules apply to a given request state, as a LocationRequirements object.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface LocationProvider<SR extends ServiceRequest2> {
	LocationRequirements getLocationRequirements(RequestWrapper<SR> state);
}
