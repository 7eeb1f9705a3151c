/*
 * Builds a RequestRequirements on each call by handing a fresh builder and the wrapper to the
 * subclass's configure, then returning what the builder produces.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class ExtraRequirementsProvider<SR extends ServiceRequest2> implements ExtraRequirementsSource<SR> {
    @Override
    public RequestRequirements getExtraRequirements(RequestWrapper<SR> requestWrapper) {
        RequestRequirements.Builder builder = new RequestRequirements.Builder();
        configure(builder, requestWrapper);
        return builder.build();
    }

    protected abstract void configure(RequestRequirements.Builder builder, RequestWrapper<SR> requestWrapper);
}
