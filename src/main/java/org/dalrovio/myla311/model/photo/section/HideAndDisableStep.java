/*
 * Hides the whole photo section view and marks photos as not required, so the request can go ahead
 * with no attachment.
 */
package org.dalrovio.myla311.model.photo.section;

import android.view.View;

import org.dalrovio.myla311.model.photo.FormBuilder;
import org.dalrovio.myla311.model.photo.PhotoRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.fragment.PhotoAttachmentController;

public class HideAndDisableStep<SR extends ServiceRequest2> extends FormBuilder<SR>
{
  @Override
  public void render(RequestWrapper<SR> requestWrapper, View view, PhotoAttachmentController controller)
  {
    view.setVisibility(View.GONE);
  }
  
  @Override
  protected void populate(PhotoRequirements.PhotoRequirementsBuilder builder, RequestWrapper<SR> requestWrapper)
  {
    // Keeps the requirement in line with render, which leaves the user no visible section to
    // attach photos in.
    builder.setPhotosRequired(false);
  }
}
