/*
 * Template for ClearCacheRequirements. Each call makes a new builder, hands it and the wrapper to
 * the subclass's populate, and returns the built result.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class AbstractSummaryProvider<SR extends ServiceRequest2> implements ClearCacheRequirementsProvider<SR> {

    @Override
    public ClearCacheRequirements getClearCacheRequirements(RequestWrapper<SR> errorContext) {
        ClearCacheRequirements.ClearCacheRequirementsBuilder builder = new ClearCacheRequirements.ClearCacheRequirementsBuilder();
        populate(builder, errorContext);
        return builder.build();
    }

    protected abstract void populate(ClearCacheRequirements.ClearCacheRequirementsBuilder creator, RequestWrapper<SR> errorContext);
}
