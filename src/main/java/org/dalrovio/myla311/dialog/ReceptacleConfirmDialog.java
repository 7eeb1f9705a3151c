/*
 * Asks the user to confirm a receptacle. It shows the formatted address and, when the image URL is
 * non-blank, the receptacle image; otherwise it shows a no-image text. Yes and No only forward to
 * ReceptacleConfirmationListener and do not close the dialog, so the caller must call
 * dismissDialog itself. The constructor supplies all display data; the listener may be set at any
 * time before a button is tapped.
 */
package org.dalrovio.myla311.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.imageloader.ImageDisplayer;
import org.dalrovio.myla311.imageloader.ImageLoaderUtil;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;

public class ReceptacleConfirmDialog extends BaseDialog {

    private String                     address;
    private String                     receptacleId;
    private String                     imageUrl;
    private AppCompatDialog            dialog;
    private ImageDisplayer             imageLoader;
    /**
     * Read at click time. When it is null, both buttons do nothing, and the dialog stays open.
     */
    private ReceptacleConfirmationListener onButtonClickListener;

    public ReceptacleConfirmDialog(String address, String receptacleId, String imageUrl) {
        this.address = address;
        this.receptacleId = receptacleId;
        this.imageUrl = imageUrl;
    }

    @Override
    protected AppCompatDialog createDialog(Context context) {
        dialog = new AppCompatDialog(context);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_receptacle_confirmation);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textAddress = dialog.findViewById(R.id.textAddress);
        ImageView imageReceptacle = dialog.findViewById(R.id.imageReceptacle);
        TextView textNoImage = dialog.findViewById(R.id.textNoImage);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        // Neither button dismisses the dialog here, so a listener that does not call dismissDialog
        // leaves it on screen.
        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onNo();
                }
            }
        });
        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onYes();
                }
            }
        });

        // A new displayer is created on each createDialog. Its loading image is set before
        // displayImage, so that setting applies to this request.
        imageLoader = ImageLoaderUtil.createDisplayer();
        imageLoader.setLoadingImage(R.drawable.img_myla311_logo);

        // The address is substituted into the format string resource rather than shown raw.
        textAddress.setText(ResourceUtils.getFormattedString(R.string.sr_location_public_street_receptacles_message_dialog_text_address, address));
        // The two views are toggled as a pair, so exactly one of the image or the fallback text is
        // visible.
        if (!StringUtils.isBlank(imageUrl)) {
            imageLoader.displayImage(imageUrl, imageReceptacle);
            imageReceptacle.setVisibility(View.VISIBLE);
            textNoImage.setVisibility(View.GONE);
        } else {
            imageReceptacle.setVisibility(View.GONE);
            textNoImage.setVisibility(View.VISIBLE);
        }

        return dialog;
    }

    /**
     * dialog is null until createDialog has run, so calling this earlier would fail.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    public void setOnButtonClickListener(ReceptacleConfirmationListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface ReceptacleConfirmationListener {

        public void onYes();

        public void onNo();
    }
}
