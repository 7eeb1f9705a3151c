/*
 * Answers which contact fields, and whether anonymous reporting, apply to a request state.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface RequirementsProvider<SR extends ServiceRequest2> {
	FieldRequirements getRequirements(RequestWrapper<SR> state);
}
