/*
 * Supplies whether a duplicate search is required for a given request wrapper.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface DuplicateSearchRequirementsProvider<SR extends ServiceRequest2> {
    DuplicateSearchRequirements getDuplicateSearchRequirements(RequestWrapper<SR> f);
}
