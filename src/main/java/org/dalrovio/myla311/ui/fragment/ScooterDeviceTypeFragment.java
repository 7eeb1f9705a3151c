/*
 * Shows a drawer-hosted list of device type images, each with a text description, and opens a
 * preview dialog when an image is tapped. This fragment registers itself as the adapter's
 * image-click listener, and onImageClick passes the tapped path to showImagePreview, which opens
 * an ImageDialog.
 */
package org.dalrovio.myla311.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.ui.adapter.ImageListAdapter;
import org.dalrovio.myla311.dialog.ImageDialog;

public class ScooterDeviceTypeFragment extends NavigationDrawerFragment
    implements ImageListAdapter.OnImageClickListener {

  @Nullable @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_scooter_mobility_device_type, container, false);
    return view;
  }

  @Override
  public void onViewCreated(
      @NonNull View view,
      @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ListView listView = view.findViewById(R.id.listImages);
    ImageListAdapter adapter = new ImageListAdapter(getContext());
    adapter.setImageClickListener(this);

    List<String> list = new ArrayList<>();
    list.add("drawable://2131230884");
    list.add("drawable://2131230889");
    list.add("drawable://2131230890");
    list.add("drawable://2131230891");
    list.add("drawable://2131230888");
    list.add("drawable://2131230892");
    adapter.addImagePaths(list);

    // The variable is pointed at a new list rather than cleared. The six descriptions follow the
    // same order as the six paths.
    list = new ArrayList<>();
    list.add("bird scooter image");
    list.add("lyft scooter image");
    list.add("sherpa scooter image");
    list.add("spin scooter image");
    list.add("link scooter image");
    list.add("Tuk Tuk scooter image");
    adapter.addImageDescriptions(list);

    // The adapter is attached only after it has both the paths and the descriptions.
    listView.setAdapter(adapter);
  }

  @Override
  public void onImageClick(String imagePath) {
    showImagePreview(imagePath);
  }

  /**
   * Each tap creates a new dialog for that path and shows it with the current context.
   */
  private void showImagePreview(String imagePath) {
    ImageDialog imageDialog = new ImageDialog(imagePath);
    imageDialog.show(getContext());
  }

}
