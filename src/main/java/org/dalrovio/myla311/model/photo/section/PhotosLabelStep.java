/*
 * Makes photos mandatory only for a first barking-dog complaint. render and populate read the same
 * flag from the first item of the request's barking-dog container, so the label text and the photo
 * requirement always agree. When the container is null, neither method changes anything: the label
 * keeps its layout text and the builder keeps whatever requirement it already held.
 */
package org.dalrovio.myla311.model.photo.section;

import android.view.View;
import android.widget.TextView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.complaints.NuisanceBarkingDogsContainer;
import org.dalrovio.myla311.model.photo.FormBuilder;
import org.dalrovio.myla311.model.photo.PhotoRequirements;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.NuisanceBarkingDogsRequest;
import org.dalrovio.myla311.ui.fragment.PhotoAttachmentController;

public class PhotosLabelStep<SR extends NuisanceBarkingDogsRequest> extends FormBuilder<SR> {
    @Override
    public void render(RequestWrapper<SR> requestWrapper, View view, PhotoAttachmentController controller) {
        NuisanceBarkingDogsContainer container = requestWrapper.getServiceRequest().getNuisanceBarkingDogsItemList();
        if (container != null) {
            // The test is a case-sensitive match on "Y": "Y" gives the mandatory label, while "N"
            // or any other value gives the plain one.
            if (container.getNuisanceBarkingDogsItems().get(0).getIsFirstComplaint().equals("Y")) {
                ((TextView) view.findViewById(R.id.labelPhotos)).setText(R.string.sr_main_label_photos_mandatory);
            } else {
                ((TextView) view.findViewById(R.id.labelPhotos)).setText(R.string.sr_main_label_photos);
            }
        }
    }

  @Override
  protected void populate(PhotoRequirements.PhotoRequirementsBuilder builder, RequestWrapper<SR> requestWrapper)
  {
      NuisanceBarkingDogsContainer container = requestWrapper.getServiceRequest().getNuisanceBarkingDogsItemList();
      if (container != null) {
          if (container.getNuisanceBarkingDogsItems().get(0).getIsFirstComplaint().equals("Y")) {
            builder.setPhotosRequired(true);
          } else {
            builder.setPhotosRequired(false);
          }
      }
    }
}
