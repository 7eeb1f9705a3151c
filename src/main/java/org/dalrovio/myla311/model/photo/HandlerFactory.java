/*
 * Builds the ContactInfoViewBinder for a given request wrapper.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public interface HandlerFactory<SR extends ServiceRequest2> {
    ContactInfoViewBinder createHandler(RequestWrapper wrapper);
}
