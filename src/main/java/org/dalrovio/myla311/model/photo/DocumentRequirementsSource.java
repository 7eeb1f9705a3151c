/*
 * Contract for the documents section: reports whether documents are required for a request and
 * binds a view to a DocumentAttachmentController for attaching them.
 */
package org.dalrovio.myla311.model.photo;

import android.view.View;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.fragment.DocumentAttachmentController;

public interface DocumentRequirementsSource<SR extends ServiceRequest2> {
    DocumentRequirements getDocumentRequirements(RequestWrapper<SR> requestWrapper);
    void attachDocumentView(RequestWrapper<SR> requestWrapper, View viewById, DocumentAttachmentController controller);
}
