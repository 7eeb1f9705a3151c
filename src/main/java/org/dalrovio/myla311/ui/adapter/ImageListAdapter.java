/*
 * Shows a list of image paths, loading each one into its row through an ImageDisplayer and
 * forwarding taps on the image to an optional listener with the tapped path. An optional list of
 * descriptions runs parallel to the paths by position and supplies each image's content
 * description. Both lists are created on the first add and only grow. The displayer is created in
 * createViewHolder, so rows can be bound only after at least one holder has been created.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.imageloader.ImageDisplayer;
import org.dalrovio.myla311.imageloader.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends ViewHolderBaseAdapter<ImageListAdapter.ImageViewHolder> {
  private List<String> listImagePaths;
  /**
   * Matched to listImagePaths by index; once set, it must hold at least as many entries as there
   * are paths, or binding a later row goes out of range.
   */
  private List<String> listImageDescription;
  private ImageDisplayer imageLoader;
  private OnImageClickListener listener;
  private LayoutInflater layoutInflater;

  public ImageListAdapter(Context context) {
    layoutInflater = LayoutInflater.from(context);
  }

  public void addImagePaths(List<String> imagePaths) {
    if (listImagePaths == null) {
      listImagePaths = new ArrayList<>();
    }

    listImagePaths.addAll(imagePaths);
  }

  public void addImageDescriptions(List<String> imageDescriptions) {
    if (listImageDescription == null) {
      listImageDescription = new ArrayList<>();
    }

    listImageDescription.addAll(imageDescriptions);
  }

  private String getImageDescription(int position) {
    // With no descriptions added, the image gets a null content description.
    return getImageDescriptions() != null ? getImageDescriptions().get(position) : null;
  }

  private List<String> getImageDescriptions() {
    return listImageDescription != null ? listImageDescription : null;
  }

  @Override
  public String getItem(int position) {
    // Reads the path list directly, so it works only after addImagePaths has created that list.
    return getImagePaths().get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public int getCount() {
    return listImagePaths != null ? listImagePaths.size() : 0;
  }

  public List<String> getImagePaths() {
    return listImagePaths;
  }

  @Override
  public void bindViewHolder(ImageViewHolder viewHolder, int position) {
    final String imagePath = getItem(position);
    final String desc = getImageDescription(position);

    imageLoader.displayImage(imagePath, viewHolder.image);
    // The listener field is read at click time, so a listener set after binding still receives
    // clicks on existing rows.
    viewHolder.image.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onImageClick(imagePath);
        }
      }
    });

    viewHolder.image.setContentDescription(desc);
  }

  @Override
  public ImageViewHolder createViewHolder(ViewGroup parent, int viewType) {
    View view = layoutInflater.inflate(R.layout.list_item_images, parent, false);

    // Each new holder replaces the displayer shared by all rows, so every later bind uses the most
    // recently created one.
    imageLoader = ImageLoaderUtil.createDisplayer();
    imageLoader.setLoadingImage(R.drawable.img_myla311_logo);

    ImageViewHolder viewHolder = new ImageViewHolder(view);
    viewHolder.image = (ImageView) view.findViewById(R.id.image);

    return viewHolder;
  }

  public void setImageClickListener(OnImageClickListener listener) {
    this.listener = listener;
  }

  public static class ImageViewHolder extends BaseViewHolder {
    private ImageView image;

    public ImageViewHolder(View itemView) {
      super(itemView);
    }
  }

  public interface OnImageClickListener {
    void onImageClick(String imagePath);
  }
}
