/*
 * Builds location requirements that demand a location and forbid a previous one. Every wrapped
 * request gets these same two flags.
 */
package org.dalrovio.myla311.t.m.i.location;

import org.dalrovio.myla311.model.photo.AbstractCaseDetailsProvider;
import org.dalrovio.myla311.model.photo.LocationRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class NoPreviousLocationStep<SR extends ServiceRequest2>
        extends AbstractCaseDetailsProvider<SR> {
    @Override protected void configure(LocationRequirements.LocationRequirementsBuilder locationRequirements, RequestWrapper<SR> wrapper) {
        locationRequirements
                .setLocationRequired(true)
                .setPreviousLocationAllowed(false);
    }
}
