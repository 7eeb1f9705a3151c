/*
 * Builds location requirements that leave the location optional while still allowing a previous
 * location. The same two flags are set for every wrapped request.
 */
package org.dalrovio.myla311.t.m.i.location;

import org.dalrovio.myla311.model.photo.AbstractCaseDetailsProvider;
import org.dalrovio.myla311.model.photo.LocationRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class HiddenWithBoolStep<SR extends ServiceRequest2>
        extends AbstractCaseDetailsProvider<SR> {
    @Override protected void configure(LocationRequirements.LocationRequirementsBuilder locationRequirements, RequestWrapper<SR> wrapper) {
        locationRequirements
                .setLocationRequired(false)
                .setPreviousLocationAllowed(true);
    }
}
