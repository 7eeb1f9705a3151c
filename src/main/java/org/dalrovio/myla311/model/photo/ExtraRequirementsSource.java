/*
 * Supplies the extra RequestRequirements that apply to a given wrapped request.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface ExtraRequirementsSource<SR extends ServiceRequest2> {
    RequestRequirements getExtraRequirements(RequestWrapper<SR> requestWrapper);
}
