/*
 * Contract for the photo section: reports whether photos are required for a request and renders
 * the photo view wired to a PhotoAttachmentController.
 */
package org.dalrovio.myla311.model.photo;

import android.view.View;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.fragment.PhotoAttachmentController;

public interface PhotoRequirementsSource<SR extends ServiceRequest2> {
    PhotoRequirements getPhotoRequirements(RequestWrapper<SR> requestWrapper);
    void render(RequestWrapper<SR> requestWrapper, View photoView, PhotoAttachmentController controller);
}
