/*
 * Rule whose populate hook always marks clear-cache as required, whatever the request wrapper
 * holds.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class ClearCacheRule<SR extends ServiceRequest2> extends AbstractSummaryProvider<SR> {
    @Override
    protected void populate(ClearCacheRequirements.ClearCacheRequirementsBuilder builder, RequestWrapper<SR> f) {
        builder.setClearCacheRequired(true);
    }
}
