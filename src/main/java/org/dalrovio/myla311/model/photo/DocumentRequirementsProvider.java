/*
 * Template for document requirements. Each call creates a fresh builder, passes it with the
 * wrapper to the subclass's configure, and returns the result. The flag stays false unless
 * configure sets it.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public abstract class DocumentRequirementsProvider<SR extends ServiceRequest2> implements DocumentRequirementsSource<SR> {
    @Override
    public DocumentRequirements getDocumentRequirements(RequestWrapper<SR> requestWrapper) {
        DocumentRequirements.DocumentRequirementsBuilder builder = new DocumentRequirements.DocumentRequirementsBuilder();
        configure(builder, requestWrapper);
        return builder.build();
    }

    protected abstract void configure(DocumentRequirements.DocumentRequirementsBuilder builder, RequestWrapper<SR> requestWrapper);
}
