package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.model.request.entity.ServiceRequest;

/**
 * Builds the contact-info binder for a given request wrapper.
 */
public interface HandlerFactory<SR extends ServiceRequest> {
    ContactInfoViewBinder createHandler(RequestWrapper wrapper);
}
