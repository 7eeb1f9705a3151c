/*
 * Decides from a sidewalk request's type whether documents must be attached, and leaves the
 * document view unchanged. Only the rebate program requires documents. Access and simple sidewalk
 * requests do not, and any other type stops with an exception.
 */
package org.dalrovio.myla311.t.m.i.requirement2;

import android.view.View;

import org.dalrovio.myla311.model.photo.DocumentRequirements;
import org.dalrovio.myla311.model.photo.DocumentRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.ui.fragment.DocumentAttachmentController;

/**
 * Document required rule for {@link org.dalrovio.myla311.servicerequest2.SidewalkRequest}
 * <p>
 * Required for the rebate program.
 */
public class RebateRequirement extends DocumentRequirementsProvider<SidewalkRequest> {

    @Override
    protected void configure(DocumentRequirements.DocumentRequirementsBuilder builder, RequestWrapper<SidewalkRequest> wrapper) {
        // If getType() returns null, the enum switch below throws NullPointerException before any
        // case is tried.
        SidewalkRequest.RequestType requestType = wrapper.getServiceRequest().getType();
        switch (requestType) {
            case REBATE_PROGRAM:
                builder.setDocumentsRequired(true);
                break;
            // ACCESS_REQUEST falls through to SIMPLE_SIDEWALK, so both share the not-required
            // setting.
            case ACCESS_REQUEST:
            case SIMPLE_SIDEWALK:
                builder.setDocumentsRequired(false);
                break;
            // Any other type constant ends here and fails with its name in the message instead of
            // leaving the requirement unset.
            default:
                throw new IllegalStateException("Document requirement not set for " + requestType);
        }
    }

    /**
     * Attach {@code view} to this Controller.
     *
     * @param view custom view for document attachment(or creation)
     */
    @Override
    public void attachDocumentView(RequestWrapper<SidewalkRequest> wrapper, View view, DocumentAttachmentController controller) {
        // do nothing.
    }
}
