/*
 * Requirement step that always marks the description as required, the same effect as
 * RequiredCommentsSetup. The wrapper argument is never read.
 */
package org.dalrovio.myla311.t.m.i.requesthints;

import org.dalrovio.myla311.model.photo.ExtraRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class RequiredDescriptionSetup<SR extends ServiceRequest2> extends ExtraRequirementsProvider<SR> {
	@Override
	protected void configure(RequestRequirements.Builder builder, RequestWrapper<SR> card) {
		builder.setDescriptionRequired(true);
	}
}
