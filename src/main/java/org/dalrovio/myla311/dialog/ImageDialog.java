/*
 * Displays a single image in a full-width dialog with no title. createDialog inflates the layout
 * and passes the stored path and the ImageView to a displayer from ImageLoaderUtil. It then wires
 * the close button to dismiss the dialog.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.imageloader.ImageLoaderUtil;

/**
 * Shows one image, loaded from its path through the image loader, with a close button.
 */
public class ImageDialog extends BaseDialog {

    private final String imagePath;

    public ImageDialog(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    protected AppCompatDialog createDialog(Context context) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content is set.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image);
        // The window spans the full screen width and is only as tall as its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = dialog.findViewById(R.id.imageView);
        // Each dialog gets its own displayer, which receives the path exactly as it was given to
        // the constructor.
        ImageLoaderUtil.createDisplayer().displayImage(imagePath, imageView);
        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
