/*
 * Duplicate search rule for any ServiceRequest2 type that marks the duplicate search as not
 * required, whatever the wrapped request holds.
 */
package org.dalrovio.myla311.sr.duplicate.ui;

import org.dalrovio.myla311.model.photo.AbstractDuplicateSearchRule;
import org.dalrovio.myla311.model.photo.DuplicateSearchRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

/**
 * Defines when there is {@code not} a duplicate search required.
 */
public class NoDuplicateInfo<SR extends ServiceRequest2> extends AbstractDuplicateSearchRule<SR> {
    @Override
    protected void configure(DuplicateSearchRequirements.DuplicateSearchRequirementsBuilder builder, RequestWrapper<SR> wrapper) {
        // Only this one flag is set on the builder, and the wrapper is never read.
        builder.withDuplicateSearchRequired(false);
    }
}
