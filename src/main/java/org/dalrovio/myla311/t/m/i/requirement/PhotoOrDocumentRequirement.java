/*
 * Submit validator that passes when either the photo rule or the document rule is met, and a rule
 * that is not required counts as met. Both public methods create a presenter for the request and
 * test the same condition, so the error text and the validity flag agree.
 */
package org.dalrovio.myla311.t.m.i.requirement;

import android.content.Context;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.AbstractSubmitValidator;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class PhotoOrDocumentRequirement<SR extends ServiceRequest2> extends AbstractSubmitValidator<SR> {
    /**
     * Tests documentsAdded when documents are required; an inactive field counts as satisfied.
     */
    private boolean hasDocument(FormFieldPresenter<SR> helper, RequestWrapper<SR> requestWrapper) {
        if (!helper.getDocumentRequirements(requestWrapper).getDocumentsRequired()) {
            return true;
        } else {
            return requestWrapper.isDocumentsAdded();
        }
    }

    /**
     * Tests photosAdded when photos are required; an inactive field counts as satisfied.
     */
    private boolean hasPhoto(FormFieldPresenter<SR> helper, RequestWrapper<SR> requestWrapper) {
        if (!helper.getPhotoRequirements(requestWrapper).getPhotosRequired()) {
            return true;
        } else {
            return requestWrapper.isPhotosAdded();
        }
    }

    @Override
    public String getAdditionalError(Context context, RequestWrapper<SR> requestWrapper) {
        FormFieldPresenter helper = ServiceRequests.createHelper(requestWrapper);
        // Example: photos required with none added and documents required and added gives no
        // error, while both required and neither added gives the error. If photos are not required
        // at all, the check passes at once and documents are never checked.
        if (hasPhoto(helper,requestWrapper) || hasDocument(helper, requestWrapper)) {
            return "";
        } else {
            return context.getString(R.string.sr_main_error_add_photo_or_document);
        }

    }

    @Override
    public boolean isAdditionalValid(Context context, RequestWrapper<SR> requestWrapper) {
        FormFieldPresenter helper = ServiceRequests.createHelper(requestWrapper);
        return hasPhoto(helper,requestWrapper) || hasDocument(helper, requestWrapper);

    }
}
