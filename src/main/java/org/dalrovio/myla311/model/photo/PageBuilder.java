/*
 * Supplies Accela requirements by making a new AccelaRequirements builder on every call, letting
 * the subclass fill it in populate for the given state, and returning the built result.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class PageBuilder<SR extends ServiceRequest2> implements AccelaRequirementsSource<SR> {

	@Override
	public AccelaRequirements getAccelaRequirements(RequestWrapper<SR> state) {
		AccelaRequirements.AccelaRequirementsBuilder builder = new AccelaRequirements.AccelaRequirementsBuilder();
		populate(builder, state);
		return builder.build();
	}

	protected abstract void populate(AccelaRequirements.AccelaRequirementsBuilder builder,
									 RequestWrapper<SR> state);
}
