/*
 * Turns photos off for a dockless mobility request whose first item reports sidewalk riding, and
 * back on for any other violation. In the sidewalk case it empties both the controller's photos
 * and the photo list stored in the wrapper's arguments, marks the request as having no image, and
 * dims the section. populate never requires photos, whichever branch render takes.
 */
package org.dalrovio.myla311.model.photo.section;

import android.view.View;
import android.widget.LinearLayout;

import com.LA.MyLA311.R;

import java.util.ArrayList;

import org.dalrovio.myla311.complaints.VehicleViolationItem;
import org.dalrovio.myla311.model.photo.FormBuilder;
import org.dalrovio.myla311.model.photo.PhotoRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.DocklessMobilityRequest;
import org.dalrovio.myla311.ui.fragment.PhotoAttachmentController;

public class SidewalkPhotosStep<SR extends DocklessMobilityRequest> extends FormBuilder<SR> {
  @Override
  public void render(RequestWrapper<SR> requestWrapper, View view, PhotoAttachmentController controller) {
    // Only the first item is checked, and the match on "Sidewalk Riding" is exact and
    // case-sensitive.
    if(((VehicleViolationItem) requestWrapper.getServiceRequest().getDocklessMobilityItemList().getDocklessMobilityItems().get(0)).getViolation().
      equals("Sidewalk Riding")){
      controller.clearPhotos();
      ArrayList photoArrayList = (ArrayList) requestWrapper.getArgument("org.myla311.extras.Photo");
      if (photoArrayList != null) {
        // Every attached photo is removed from the argument list.
        photoArrayList.clear();
        // The list was just cleared, so hasImage becomes "N" whenever the argument exists; it
        // stays unchanged when the argument is absent.
        if (photoArrayList.isEmpty()) {
          requestWrapper.getServiceRequest().setHasImage("N");
        }
      }
      disablePhotos(view);
    } else {
      enablePhotos(view);
    }
  }

  @Override
  protected void populate(PhotoRequirements.PhotoRequirementsBuilder builder, RequestWrapper<SR> requestWrapper)
  {
    builder.setPhotosRequired(false);
  }

  private void disablePhotos(View view) {
    LinearLayout photosLayout = view.findViewById(R.id.layoutPhotos);
    photosLayout.setEnabled(false);
    // Alpha 0.65 dims the whole section, not only the photos layout; enablePhotos restores it to
    // 1.
    view.setAlpha((float) 0.65);
  }

  private void enablePhotos(View view) {
    LinearLayout photosLayout = view.findViewById(R.id.layoutPhotos);
    photosLayout.setEnabled(true);
    view.setAlpha(1);
  }
}
