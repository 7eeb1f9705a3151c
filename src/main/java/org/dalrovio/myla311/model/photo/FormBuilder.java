/*
 * Supplies photo requirements by creating a fresh PhotoRequirements builder on each call, letting
 * the subclass fill it for the given request state in populate, then building it. Subclasses only
 * set values; they never create or build the object.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class FormBuilder<SR extends ServiceRequest2> implements PhotoRequirementsSource<SR> {

	@Override
	public PhotoRequirements getPhotoRequirements(RequestWrapper<SR> state) {
		PhotoRequirements.PhotoRequirementsBuilder builder = new PhotoRequirements.PhotoRequirementsBuilder();
		populate(builder, state);
		return builder.build();
	}

	protected abstract void populate(PhotoRequirements.PhotoRequirementsBuilder builder,
									 RequestWrapper<SR> state);
}
