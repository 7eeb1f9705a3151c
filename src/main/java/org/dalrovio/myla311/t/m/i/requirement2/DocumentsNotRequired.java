package org.dalrovio.myla311.t.m.i.requirement2;

import android.view.View;

import org.dalrovio.myla311.model.photo.DocumentRequirements;
import org.dalrovio.myla311.model.photo.DocumentRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.fragment.DocumentAttachmentController;

/**
 * Document required rule for requests that never need documents.
 */
public class DocumentsNotRequired<SR extends ServiceRequest2> extends DocumentRequirementsProvider<SR> {

    /**
     * Unconditional rule: documents are never required, whatever the request holds, so it suits
     * any ServiceRequest2 subtype.
     */
    @Override
    protected void configure(DocumentRequirements.DocumentRequirementsBuilder builder, RequestWrapper<SR> wrapper) {
        // Always false; the wrapper is not read.
        builder.setDocumentsRequired(false);
    }

    /**
     * Attach {@code view} to this Controller.
     *
     * @param view custom view for document attachment(or creation)
     */
    @Override
    public void attachDocumentView(RequestWrapper<SR> wrapper, View view, DocumentAttachmentController controller) {

    }

}
