/*
 * Shows the photo section view and marks photos as optional: the user may attach photos, but the
 * requirement builder lets the request go on without any.
 */
package org.dalrovio.myla311.model.photo.section;

import android.view.View;

import org.dalrovio.myla311.model.photo.FormBuilder;
import org.dalrovio.myla311.model.photo.PhotoRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.ui.fragment.PhotoAttachmentController;

public class ShowViewSubmitStep<SR extends ServiceRequest2> extends FormBuilder<SR>
{
  @Override
  public void render(RequestWrapper<SR> requestWrapper, View view, PhotoAttachmentController controller)
  {
    view.setVisibility(View.VISIBLE);
  }

  @Override
  protected void populate(PhotoRequirements.PhotoRequirementsBuilder builder, RequestWrapper<SR> requestWrapper)
  {
    // Unlike the hiding steps, the section stays usable; only the requirement is relaxed.
    builder.setPhotosRequired(false);
  }
}
