/*
 * Builds location requirements for each request by letting a subclass fill in a fresh builder
 * through configure.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class AbstractCaseDetailsProvider<SR extends ServiceRequest2> implements LocationProvider<SR> {
    protected abstract void configure(LocationRequirements.LocationRequirementsBuilder builder, RequestWrapper<SR> f);

    @Override
    public LocationRequirements getLocationRequirements(RequestWrapper<SR> f) {
        // A new builder on every call keeps one request's settings out of the next one.
        LocationRequirements.LocationRequirementsBuilder builder = new LocationRequirements.LocationRequirementsBuilder();
        configure(builder, f);
        return builder.build();
    }
}
