/*
 * Supplies scheduling requirements. Each call creates a new SchedulingRequirements builder, hands
 * it with the request state to the subclass's populate, and returns what that builder builds, so
 * subclasses only choose the values.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class ValidationBuilder<SR extends ServiceRequest2> implements SchedulingRequirementsProvider<SR> {

	@Override
	public SchedulingRequirements getSchedulingRequirements(RequestWrapper<SR> state) {
		SchedulingRequirements.SchedulingRequirementsBuilder builder = new SchedulingRequirements.SchedulingRequirementsBuilder();
		populate(builder, state);
		return builder.build();
	}

	protected abstract void populate(SchedulingRequirements.SchedulingRequirementsBuilder builder,
									 RequestWrapper<SR> state);
}
