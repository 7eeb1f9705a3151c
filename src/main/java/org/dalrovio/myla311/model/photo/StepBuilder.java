/*
 * Supplies CCB requirements by creating a new CcbRequirements builder for each call, letting the
 * subclass set it for the state in populate, then returning the built object.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class StepBuilder<SR extends ServiceRequest2> implements CcbRequirementsProvider<SR> {

	@Override
	public CcbRequirements getCcbRequirements(RequestWrapper<SR> state) {
		CcbRequirements.CcbRequirementsBuilder builder = new CcbRequirements.CcbRequirementsBuilder();
		populate(builder, state);
		return builder.build();
	}

	protected abstract void populate(CcbRequirements.CcbRequirementsBuilder builder,
									 RequestWrapper<SR> state);
}
