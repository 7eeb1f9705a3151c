/*
 * Requirement step that marks the description as optional by setting the builder's flag to false.
 * The wrapper's content has no effect on the result.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import org.dalrovio.myla311.model.photo.ExtraRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class OptionalCommentsSetup<SR extends ServiceRequest2> extends ExtraRequirementsProvider<SR> {
	@Override
	protected void configure(RequestRequirements.Builder builder, RequestWrapper<SR> wrapper) {
		builder.setDescriptionRequired(false);
	}
}
