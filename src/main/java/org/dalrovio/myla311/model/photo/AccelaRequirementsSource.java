package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

/**
 * Supplies the Accela requirements that apply to a given wrapped request.
 */
public interface AccelaRequirementsSource<SR extends ServiceRequest2> {
    AccelaRequirements getAccelaRequirements(RequestWrapper<SR> requestWrapper);
}
