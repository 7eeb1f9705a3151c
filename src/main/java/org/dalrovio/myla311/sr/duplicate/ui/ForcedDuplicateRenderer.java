package org.dalrovio.myla311.sr.duplicate.ui;

import org.dalrovio.myla311.model.photo.AbstractDuplicateSearchRule;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

/**
 * Duplicate search rule that sets the search as required for every request, whatever the wrapper
 * holds.
 */
public class ForcedDuplicateRenderer<SR extends ServiceRequest2> extends AbstractDuplicateSearchRule<SR> {

    @Override
    protected void configure(DuplicateSearchRequirements.DuplicateSearchRequirementsBuilder builder, RequestWrapper<SR> requestWrapper) {
        // Unconditional, so no request this rule handles can skip the duplicate search.
        builder.withDuplicateSearchRequired(true);
    }

}
