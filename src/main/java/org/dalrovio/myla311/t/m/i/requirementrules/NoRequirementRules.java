/*
 * Marks every contact field as optional while still setting anonymous-allowed to false, for any
 * request type.
 */
package org.dalrovio.myla311.t.m.i.requirementrules;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.model.photo.AbstractRequirementsProvider;
import org.dalrovio.myla311.model.photo.FieldRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;

public class NoRequirementRules<SR extends ServiceRequest2> extends AbstractRequirementsProvider<SR> {

    @Override
    protected void populate(FieldRequirements.FieldRequirementsBuilder builder, RequestWrapper<SR> requestWrapper) {
        // All four required flags are false, so a form using these rules asks for no field, yet
        // the anonymous flag stays off.
        builder.setEmailRequired(false)
                .setFirstNameRequired(false)
                .setLastNameRequired(false)
                .setPhoneRequired(false)
                .setAnonymousAllowed(false);
    }
}
