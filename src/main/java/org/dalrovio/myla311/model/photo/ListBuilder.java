/*
 * Supplies premise type requirements by making a fresh PremiseTypeRequirements builder on every
 * call, passing it with the request state to the subclass's populate, then returning build().
 * Subclasses only set values.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class ListBuilder<SR extends ServiceRequest2> implements PremiseTypeRequirementsSource<SR> {

	@Override
	public PremiseTypeRequirements getPremiseTypeRequirements(RequestWrapper<SR> state) {
		PremiseTypeRequirements.PremiseTypeRequirementsBuilder builder = new PremiseTypeRequirements.PremiseTypeRequirementsBuilder();
		populate(builder, state);
		return builder.build();
	}

	protected abstract void populate(PremiseTypeRequirements.PremiseTypeRequirementsBuilder builder,
									 RequestWrapper<SR> state);
}
