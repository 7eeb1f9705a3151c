/*
 * Template for details requirements. Each call makes a fresh builder, lets the subclass set the
 * flag in configure for the given wrapper, then builds. A subclass that sets nothing yields
 * detailsRequired false, the boolean default.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class DetailsRequirementsProvider<SR extends ServiceRequest2> implements DetailsRequirementsSource<SR> {

    @Override
    public DetailsRequirements getDetailsRequirements(RequestWrapper<SR> requestWrapper) {
        DetailsRequirements.DetailsRequirementsBuilder builder = new DetailsRequirements.DetailsRequirementsBuilder();
        configure(builder, requestWrapper);
        return builder.build();    }

    protected abstract void configure(DetailsRequirements.DetailsRequirementsBuilder builder, RequestWrapper<SR> requestWrapper);
}
