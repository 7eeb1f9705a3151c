/*
 * Builds duplicate-search requirements for a request wrapper: the final
 * getDuplicateSearchRequirements creates a fresh builder, passes it to the subclass's configure
 * and returns the built value.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class AbstractDuplicateSearchRule<SR extends ServiceRequest2> implements DuplicateSearchRequirementsProvider<SR> {
    protected abstract void configure(DuplicateSearchRequirements.DuplicateSearchRequirementsBuilder builder,
                                      RequestWrapper<SR> f);

    @Override
    public final DuplicateSearchRequirements getDuplicateSearchRequirements(RequestWrapper<SR> f) {
        DuplicateSearchRequirements.DuplicateSearchRequirementsBuilder builder =
                new DuplicateSearchRequirements.DuplicateSearchRequirementsBuilder();
        configure(builder, f);
        return builder.build();
    }
}
