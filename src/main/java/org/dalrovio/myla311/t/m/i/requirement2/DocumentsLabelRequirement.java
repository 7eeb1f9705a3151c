package org.dalrovio.myla311.t.m.i.requirement2;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.model.photo.DocumentRequirements;
import org.dalrovio.myla311.model.photo.DocumentRequirementsProvider;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.NuisanceBarkingDogsRequest;
import org.dalrovio.myla311.complaints.NuisanceBarkingDog;
import org.dalrovio.myla311.complaints.NuisanceBarkingDogsContainer;
import org.dalrovio.myla311.ui.fragment.DocumentAttachmentController;

/**
 * Document required rule for Nuisance Barking Dogs.
 * <p>
 * <p>
 * Documents required depending on if this is a first complaint or not.
 */
public class DocumentsLabelRequirement extends DocumentRequirementsProvider<NuisanceBarkingDogsRequest> {

    /**
     * Requirement depends on the first dog item's first-complaint flag; when the container is null
     * the builder is left untouched.
     */
    @Override
    protected void configure(DocumentRequirements.DocumentRequirementsBuilder builder, RequestWrapper<NuisanceBarkingDogsRequest> wrapper) {

        NuisanceBarkingDogsContainer nbdc = wrapper.getServiceRequest().getNuisanceBarkingDogsItemList();
        if (nbdc != null) {
            // Only the first item is read; an empty item list throws IndexOutOfBoundsException
            // here.
            NuisanceBarkingDog nbd = nbdc.getNuisanceBarkingDogsItems().get(0);
            // Exact, case-sensitive match on "Y": "y", "N", or anything else counts as not a first
            // complaint. A null flag throws.
            if (nbd.getIsFirstComplaint().equals("Y")) {
                builder.setDocumentsRequired(true);
            } else {
                //not a first complaint, so no need for docs
                builder.setDocumentsRequired(false);
            }
        }
    }

    /**
     * Attach {@code view} to this Controller.
     *
     * @param view custom view for document attachment(or creation)
     */
    @Override
    public void attachDocumentView(RequestWrapper<NuisanceBarkingDogsRequest> wrapper, View view, DocumentAttachmentController controller) {
        // Must mirror configure so the label agrees with the requirement: mandatory label only
        // when documents are required.
        NuisanceBarkingDogsContainer nbdc = wrapper.getServiceRequest().getNuisanceBarkingDogsItemList();
        if (nbdc != null) {
            NuisanceBarkingDog nbd = nbdc.getNuisanceBarkingDogsItems().get(0);
            // Same "Y" test as configure; if the two drift apart, the label and the actual
            // requirement disagree.
            if (nbd.getIsFirstComplaint().equals("Y")) {
                ((TextView) view.findViewById(R.id.labelDocuments)).setText(R.string.sr_main_label_documents_mandatory);
            } else {
                ((TextView) view.findViewById(R.id.labelDocuments)).setText(R.string.sr_main_label_documents);
            }
        }
    }
}
