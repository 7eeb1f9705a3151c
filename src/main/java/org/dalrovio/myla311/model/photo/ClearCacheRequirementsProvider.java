/*
 * Supplies the clear-cache requirements that apply to a given request wrapper.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface ClearCacheRequirementsProvider<SR extends ServiceRequest2> {
    ClearCacheRequirements getClearCacheRequirements(RequestWrapper<SR> f);
}
