/*
 * Sets the photo section view to GONE and tells the requirement builder that photos are optional,
 * so submission never waits on an attachment.
 */
package org.dalrovio.myla311.model.photo.section;

import android.view.View;

import org.dalrovio.myla311.model.photo.FormBuilder;
import org.dalrovio.myla311.model.photo.PhotoRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.fragment.PhotoAttachmentController;

public class HideViewDisableStep<SR extends ServiceRequest2> extends FormBuilder<SR>
{
  @Override
  public void render(RequestWrapper<SR> requestWrapper, View view, PhotoAttachmentController controller)
  {
    view.setVisibility(View.GONE);
  }
  
  @Override
  protected void populate(PhotoRequirements.PhotoRequirementsBuilder builder, RequestWrapper<SR> requestWrapper)
  {
    // Matches render: the section is hidden, so nothing here can demand photos.
    builder.setPhotosRequired(false);
  }
}
