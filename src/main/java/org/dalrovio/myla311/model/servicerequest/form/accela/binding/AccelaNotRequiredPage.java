/*
 * Page builder that turns the Accela requirement off for every request, whatever the wrapper
 * holds.
 */
package org.dalrovio.myla311.model.servicerequest.form.accela.binding;

import org.dalrovio.myla311.model.photo.AccelaRequirements;
import org.dalrovio.myla311.model.photo.PageBuilder;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class AccelaNotRequiredPage<SR extends ServiceRequest2> extends PageBuilder<SR> {
    @Override
    protected void populate(AccelaRequirements.AccelaRequirementsBuilder builder, RequestWrapper<SR> requestWrapper) {
        // The wrapper is not read, so the flag is always false.
        builder.setAccelaRequired(false);
    }
}
