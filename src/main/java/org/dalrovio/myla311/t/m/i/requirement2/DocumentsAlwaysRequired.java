package org.dalrovio.myla311.t.m.i.requirement2;

import android.view.View;

import org.dalrovio.myla311.model.photo.DocumentRequirements;
import org.dalrovio.myla311.model.photo.DocumentRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.TreePermitRequest;
import org.dalrovio.myla311.ui.fragment.DocumentAttachmentController;

/**
 * Document required rule for TreePermitRequest
 */
public class DocumentsAlwaysRequired extends DocumentRequirementsProvider<TreePermitRequest> {

    /**
     * Tree permit requests always require documents, regardless of content.
     */
    @Override
    protected void configure(DocumentRequirements.DocumentRequirementsBuilder builder, RequestWrapper<TreePermitRequest> wrapper) {
        // The wrapper is not consulted.
        builder.setDocumentsRequired(true);
    }

    /**
     * Attach {@code view} to this Controller.
     *
     * @param view custom view for document attachment(or creation)
     */
    @Override
    public void attachDocumentView(RequestWrapper<TreePermitRequest> wrapper, View view, DocumentAttachmentController controller) {

    }

}
