/*
 * Manages up to three photo slots for a service request form, keeping a list of attached files in
 * step with three frame views and telling an optional listener when a file is attached or
 * detached. The host must call initViews first, since it finds the views and either seeds the
 * slots from the request's arguments or restores them from saved state; saveState,
 * handleActivityResult and handlePermissionsResult are then forwarded from the host fragment.
 * Tapping a frame records its slot in currentIndex and opens a menu. A menu choice requests
 * permissions and then launches a camera or gallery helper, whose result comes back through
 * handleActivityResult and is written into that slot. Deleting a photo shifts later photos forward
 * so the freed slot moves to the end.
 */
package org.dalrovio.myla311.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;
import com.welmelio.android.support.widget.SnackbarHelper;

import app.media.MediaErrorCode;
import app.media.UIHelper;
import app.media.MediaHandler;
import app.media.MediaHelperFactory;
import f.d.a.b.permission.PermissionHandler;
import f.d.a.b.permission.PermissionHandlerFactory;
import f.d.a.b.util.AccessibilityUtils;

import java.util.ArrayList;
import java.util.List;

import org.dalrovio.myla311.imageloader.ImageDisplayer;
import org.dalrovio.myla311.imageloader.ImageLoaderUtil;
import org.dalrovio.myla311.model.photo.FileUri;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.dialog.ClickableListDialog;
import org.dalrovio.myla311.widget.SwappableImageFrame;

/**
 * A controller used inside a Fragment that manages attachment of photos to a service request.
 *
 */
public class PhotoAttachmentController {

    /**
     * Bundle keys under which saveState writes, and restoreState reads, the selected slot, whether
     * the photo area is shown, the slot list and the active media helper.
     */
    private static final String EXTRA_INDEX = "org.myla311.extras.photo.Index";
    private static final String EXTRA_PHOTO_VIEW_VISIBLE = "org.myla311.extras.photo.ViewVisible";
    private static final String EXTRA_PHOTOS = "org.myla311.extras.photo.Photos";
    private static final String EXTRA_MEDIA_HELPER = "org.myla311.extras.photo.MediaHelper";

    /**
     * Source of the photos a new screen starts with, read by loadPhotosFromBundle.
     */
    private RequestWrapper<ServiceRequest2> wrapper;
    // Index of the frame currently being edited, -1 if none.
    private int currentIndex;
    /**
     * Optional; each notify method checks it for null, so with no listener the events are dropped.
     */
    private PhotoListener callbacksListener;

    private Fragment fragment;

    private ImageDisplayer imageLoader;
    private Button btnAddPhotos;
    private LinearLayout layoutPhotos;
    private View viewPhotos;
    /**
     * Helper of the last camera or gallery launch. It is kept, and saved in the bundle, so
     * handleActivityResult can still read its result after the screen is rebuilt; it is null until
     * a launch or a restore sets it.
     */
    private MediaHandler mediaHelper;

    /**
     * Handler of the permission request in flight, kept so handlePermissionsResult can pass
     * results to it; cleared once the camera or gallery is launched.
     */
    private PermissionHandler<Fragment> permissionRequest;

    /**
     * The three frames in screen order; an index into this list is also an index into photos.
     */
    private List<SwappableImageFrame> viewFrames;
    /**
     * One entry per frame, with null marking an empty slot. Most changes set entries rather than
     * add them; deleteSelectedPhoto removes one entry and appends a null, so the count stays the
     * same.
     */
    private ArrayList<FileUri> photos;

    /**
     * Receives each attach and detach; replacing a photo produces a removal followed by an
     * addition.
     */
    public interface PhotoListener {
        void onPhotoAdded(FileUri file);

        void onPhotoRemoved(FileUri file);
    }

    public PhotoAttachmentController(Fragment f,
                                     RequestWrapper<ServiceRequest2> wrapper) {
        fragment = f;
        this.wrapper = wrapper;
    }

    protected void onDestroyView() {
    }

    /**
     * A fresh handler is built for each request and stored in the field, so the result can be
     * forwarded to it and the denial snackbar's settings action can reach it. Camera and write
     * storage are requested together; the granted callback runs launchCamera, the denied one
     * repeats the rationale with a settings shortcut.
     */
    private void requestCameraPermission() {
        permissionRequest = PermissionHandlerFactory.create();
        permissionRequest.setRationale(fragment
                .getText(R.string.permission_rationale_camera_write_storage));
        permissionRequest.setCallback(new PermissionHandler.Callback() {

            @Override
            public void onPermissionsDenied(String[] deniedPermissions) {
                SnackbarHelper.makeFromResourceInFragment(fragment, R.string.permission_rationale_camera_write_storage, 0)
                        .setAction(R.string.permission_label_settings, (View v) -> permissionRequest.openSettings(fragment)).show();
            }

            @Override
            public void onPermissionsGranted(String[] grantedPermissions) {
                launchCamera();
            }
        });
        permissionRequest.requestPermissions(fragment,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Same flow as the camera request, but asks for read storage alone and opens the gallery
     * picker when granted.
     */
    private void requestStoragePermission() {
        permissionRequest = PermissionHandlerFactory.create();
        permissionRequest.setRationale(fragment.getText(R.string.permission_rationale_read_storage));
        permissionRequest.setCallback(new PermissionHandler.Callback() {

            @Override
            public void onPermissionsDenied(String[] deniedPermissions) {
                SnackbarHelper.makeFromResourceInFragment(fragment, R.string.permission_rationale_read_storage, 0)
                        .setAction(R.string.permission_label_settings, (View v) -> permissionRequest.openSettings(fragment)).show();
            }

            @Override
            public void onPermissionsGranted(String[] grantedPermissions) {
                launchGalleryPicker();
            }
        });
        permissionRequest.requestPermissions(fragment, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Restores the slots, the pending media helper and the selected slot index, so a camera or
     * gallery result that arrives after the fragment is recreated still lands in the slot the user
     * tapped. A missing index falls back to -1, meaning no slot.
     */
    @SuppressWarnings("unchecked")
    private void restoreState(Bundle savedInstanceState) {
        mediaHelper = (MediaHandler) savedInstanceState.getSerializable(EXTRA_MEDIA_HELPER);
        ArrayList<FileUri> savedPhotos = (ArrayList<FileUri>) savedInstanceState
                .getSerializable(EXTRA_PHOTOS);
        currentIndex = savedInstanceState.getInt(EXTRA_INDEX, -1);
        boolean photosViewVisible = savedInstanceState
                .getBoolean(EXTRA_PHOTO_VIEW_VISIBLE);

        if (savedPhotos != null) {
            photos = savedPhotos;
        }
        // The flag is applied only to show the photo area; a false value leaves the layout's own
        // visibility in place.
        if (photosViewVisible) {
            viewPhotos.setVisibility(View.VISIBLE);
            btnAddPhotos.setVisibility(View.GONE);
        }
        refreshPhotoFrames();
    }

    /**
     * Menu for an empty slot: take a new photo or pick one from the gallery, each going through
     * its permission request first.
     */
    private void showAddPhotoMenu() {
        ClickableListDialog.ClickableItem itemTakePhoto = new ClickableListDialog.ClickableItem();
        itemTakePhoto.setTitle(fragment.getString(R.string.sr_main_photos_take_photo));
        itemTakePhoto
                .setOnListItemClickListener(new ClickableListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        requestCameraPermission();
                    }
                });

        ClickableListDialog.ClickableItem itemUseExisting = new ClickableListDialog.ClickableItem();
        itemUseExisting.setTitle(fragment.getString(R.string.sr_main_photos_use_existing));
        itemUseExisting
                .setOnListItemClickListener(new ClickableListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        requestStoragePermission();
                    }
                });

        List<ClickableListDialog.ClickableItem> items = new ArrayList<>();
        items.add(itemTakePhoto);
        items.add(itemUseExisting);

        ClickableListDialog dialog = new ClickableListDialog(items);
        dialog.show(fragment.getContext());
    }

    /**
     * Menu for a filled slot; the first two choices replace the photo at currentIndex, the last
     * two delete or preview it.
     */
    private void showExistingPhotoMenu() {
        ClickableListDialog.ClickableItem itemTakePhoto = new ClickableListDialog.ClickableItem();
        itemTakePhoto.setTitle(fragment.getString(R.string.sr_main_photos_take_photo));
        itemTakePhoto
                .setOnListItemClickListener(new ClickableListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        requestCameraPermission();
                    }
                });

        ClickableListDialog.ClickableItem itemUseExisting = new ClickableListDialog.ClickableItem();
        itemUseExisting.setTitle(fragment.getString(R.string.sr_main_photos_use_existing));
        itemUseExisting
                .setOnListItemClickListener(new ClickableListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        requestStoragePermission();
                    }
                });

        ClickableListDialog.ClickableItem itemDelete = new ClickableListDialog.ClickableItem();
        itemDelete.setTitle(fragment.getString(R.string.common_delete));
        itemDelete
                .setOnListItemClickListener(new ClickableListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        deleteSelectedPhoto();
                    }
                });

        ClickableListDialog.ClickableItem itemPreview = new ClickableListDialog.ClickableItem();
        itemPreview.setTitle(fragment.getString(R.string.sr_main_photos_preview));
        itemPreview
                .setOnListItemClickListener(new ClickableListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        previewPhotos();
                    }
                });

        List<ClickableListDialog.ClickableItem> items = new ArrayList<>();
        items.add(itemTakePhoto);
        items.add(itemUseExisting);
        items.add(itemDelete);
        items.add(itemPreview);

        ClickableListDialog dialog = new ClickableListDialog(items);
        dialog.show(fragment.getContext());
    }

    /**
     * Needs initViews to have run, because viewPhotos is read here; the photo area's visibility is
     * stored as a boolean flag.
     */
    protected void saveState(Bundle outState) {
        outState.putSerializable(EXTRA_MEDIA_HELPER, mediaHelper);
        outState.putSerializable(EXTRA_PHOTOS, photos);
        outState.putInt(EXTRA_INDEX, currentIndex);
        outState.putBoolean(EXTRA_PHOTO_VIEW_VISIBLE,
                viewPhotos.getVisibility() == View.VISIBLE);
    }

    public void setCallbacksListener(PhotoListener listener) {
        callbacksListener = listener;
    }

    protected void initViews(View v, Bundle savedInstanceState) {
        imageLoader = ImageLoaderUtil.createDisplayer();
        imageLoader.setLoadingImage(0);

        final SwappableImageFrame frame1 = v.findViewById(R.id.viewFrame1);
        final SwappableImageFrame frame2 = v.findViewById(R.id.viewFrame2);
        final SwappableImageFrame frame3 = v.findViewById(R.id.viewFrame3);

        viewPhotos = v.findViewById(R.id.viewPhotos);
        btnAddPhotos = (Button) v.findViewById(R.id.btnAddPhotos);
        layoutPhotos = (LinearLayout) v.findViewById(R.id.layoutPhotos);
        // The first tap on the photo row reveals the frames and hides the add button; making the
        // row non-clickable stops it from firing again while the frames are shown. With
        // accessibility on, a delayed click event is sent to the first frame.
        layoutPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPhotos.setVisibility(View.VISIBLE);
                btnAddPhotos.setVisibility(View.GONE);
                layoutPhotos.setClickable(false);

                if (AccessibilityUtils.isAccessibilityEnabled(fragment.getContext())) {
                    AccessibilityUtils.sendDelayedAccessibilityEvent(frame1,
                            AccessibilityEvent.TYPE_VIEW_CLICKED);
                }

                AnalyticsUtils.INSTANCE.fireEvent(fragment.getActivity(), "sr_photo_add", null);
            }
        });

        // Each frame's handler passes the frame itself, and onPhotoFrameClick finds its slot from
        // its position in viewFrames.
        frame1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onPhotoFrameClick((SwappableImageFrame) v);
            }

        });

        frame2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onPhotoFrameClick((SwappableImageFrame) v);
            }

        });

        frame3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onPhotoFrameClick((SwappableImageFrame) v);
            }

        });

        // The order added here sets slot numbers: frame1 is slot 0 and frame3 is slot 2.
        viewFrames = new ArrayList<>(3);
        viewFrames.add(frame1);
        viewFrames.add(frame2);
        viewFrames.add(frame3);

        // At a large font scale, the compound drawables are removed from each frame's second
        // child, which is cast to TextView.
        if (fragment.getActivity() != null && KeyboardUtils.isLargeFontScale(fragment.getActivity())) {
            ((TextView) frame1.getChildAt(1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView) frame2.getChildAt(1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView) frame3.getChildAt(1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // A new screen starts with three empty slots and then copies in any photos passed with the
        // request; a recreated screen takes its slots from the bundle instead.
        if (savedInstanceState == null) {
            photos = new ArrayList<>(3);
            photos.add(null);
            photos.add(null);
            photos.add(null);

            loadPhotosFromBundle();
        } else {
            restoreState(savedInstanceState);
        }
    }

    /**
     * Empties every slot, reporting each photo that was there, then hides the photo area and
     * redraws the frames.
     */
    public void clearPhotos() {
        for (int i = 0; i < photos.size(); i++) {
            FileUri prev = photos.set(i, null);
            if (prev != null) {
                notifyPhotoRemoved(prev);
            }
        }
        viewPhotos.setVisibility(View.GONE);
        refreshPhotoFrames();
    }

    /**
     * The helper's result decides the outcome: 1 attaches the captured or picked file to the
     * selected slot, -1 shows the helper's error, and any other value is ignored. Without a
     * helper, as when nothing was launched, the call does nothing.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mediaHelper != null) {
            int result = mediaHelper.handleActivityResult(fragment.getActivity(), requestCode, resultCode, data);

            if (result == 1) {
                // Success
                attachPhotoFromPath(mediaHelper.getMediaInfo().getPath());
            } else if (result == -1) {
                // Failed, show the error dialog.
                showMediaError(mediaHelper.getErrorCode());
            }
        }
    }

    /**
     * Forwards to the pending handler, which then runs its granted or denied callback; results
     * that arrive with no pending handler are dropped.
     */
    public void handlePermissionsResult(int requestCode, String[] permissions,
                                        int[] grantResults) {
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(fragment, requestCode, permissions,
                    grantResults);
        }
    }

    /**
     * The slot index is stored before the menu opens, because the menu actions and the later
     * activity result all read currentIndex to know which slot to change. A frame missing from
     * viewFrames gives -1, and no menu opens.
     */
    private void onPhotoFrameClick(SwappableImageFrame frame) {
        AnalyticsUtils.INSTANCE.fireEvent(fragment.getActivity(), "sr_photo_add_button", null);
        KeyboardUtils.hideKeyboard(frame);
        currentIndex = viewFrames.indexOf(frame);
        if (currentIndex == -1) {
            return;
        }

        if (photos.get(currentIndex) == null) {
            showAddPhotoMenu();
        } else {
            showExistingPhotoMenu();
        }

    }

    /**
     * Clearing the handler first means a late permission result is not forwarded again. If the
     * helper cannot build an intent, its error code is shown and the selection is reset.
     */
    private void launchCamera() {
        permissionRequest = null;

        AnalyticsUtils.INSTANCE.fireEvent(fragment.getActivity(), "sr_take_photo", null);

        mediaHelper = MediaHelperFactory.createCameraHelper();
        Intent cameraIntent = mediaHelper.createIntent(fragment.getActivity(), fragment.getString(R.string.app_name));

        if (cameraIntent != null) {
            mediaHelper.launch(fragment, cameraIntent);
        } else {
            showMediaError(mediaHelper.getErrorCode());
        }
    }

    /**
     * Same steps as launchCamera, but with a gallery helper and its own analytics event.
     */
    private void launchGalleryPicker() {
        permissionRequest = null;

        AnalyticsUtils.INSTANCE.fireEvent(fragment.getActivity(), "sr_use_existing_photo", null);

        mediaHelper = MediaHelperFactory.createGalleryHelper();
        Intent galleryIntent = mediaHelper.createIntent(fragment.getActivity(), fragment.getString(R.string.app_name));

        if (galleryIntent != null) {
            mediaHelper.launch(fragment, galleryIntent);
        } else {
            showMediaError(mediaHelper.getErrorCode());
        }
    }

    /**
     * Bind a photo to the frame view.
     *
     * @param frame     Frame to bind to.
     * @param fileUri   Photo file to load into view.
     * @param indexZero Index of this frame, as zero index.
     */
    private void bindPhotoToFrame(SwappableImageFrame frame, FileUri fileUri, int indexZero) {
        // If the file cannot be decoded into a bitmap, the frame keeps its previous state and only
        // a toast is shown. The content description counts from one, so slot 0 is given the number
        // 1.
        Bitmap thumb = imageLoader.loadBitmap(fileUri.getFileUri());
        if (thumb != null) {
            ImageView view = frame.getImageView();
            view.setImageBitmap(thumb);

            frame.showImageView();
            frame.setVisibility(View.VISIBLE);
            frame.setContentDescription(fragment.getString(R.string.create_sr_form_photos_add_photo_description, indexZero + 1));
        } else {
            Toast.makeText(fragment.getActivity(), R.string.sr_main_photos_unable_to_attach_photo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removing the entry and then appending null keeps the count and shifts later photos forward.
     * For example, photos A, B, C with slot 0 deleted become B, C, empty, and the redraw moves
     * each thumbnail one frame earlier.
     */
    private void deleteSelectedPhoto() {
        AnalyticsUtils.INSTANCE.fireEvent(fragment.getActivity(), "sr_delete_photo", null);

        if (currentIndex == -1) {
            // Something went wrong...
            return;
        }

        FileUri uri = photos.remove(currentIndex);
        notifyPhotoRemoved(uri);

        // Append the removed frame to the end
        photos.add(null);
        refreshPhotoFrames();
        currentIndex = -1;
    }

    private void notifyPhotoAdded(FileUri file) {
        if (callbacksListener != null) {
            callbacksListener.onPhotoAdded(file);
        }
    }

    /**
     * Besides showing the toast, it resets currentIndex, so a later result cannot write into the
     * slot that failed.
     */
    private void showMediaError(MediaErrorCode code) {
        new UIHelper().showToast(fragment.getContext(), code);
        currentIndex = -1;
    }

    /**
     * Open an image file from local file system, and attach it to the current
     * {@link #currentIndex} frame view.
     *
     * @param fileUri Path of the image file.
     */
    private void attachPhotoFromPath(String fileUri) {
        // -1 means no slot is selected, for example after an error or a finished attach, so the
        // result is discarded.
        if (currentIndex < 0) {
            return;
        }

        FileUri photo = new FileUri(fileUri);
        // The file is decoded before any state changes, so a failed decode leaves the list and the
        // listener untouched.
        Bitmap thumb = imageLoader.loadBitmap(photo.getFileUri());

        if (thumb != null) {
            SwappableImageFrame frame = viewFrames.get(currentIndex);

            // Replacing an existing photo counts as removing it.
            FileUri prev = photos.get(currentIndex);
            if (prev != null) {
                notifyPhotoRemoved(prev);
            }

            photos.set(currentIndex, photo);
            notifyPhotoAdded(photo);

            ImageView view = frame.getImageView();
            view.setImageBitmap(thumb);

            frame.showImageView();
            // Reveals the next frame so another photo can be added; slot 2 has no next frame.
            if (currentIndex + 1 < viewFrames.size()) {
                viewFrames.get(currentIndex + 1).setVisibility(View.VISIBLE);
            }

            frame.setContentDescription(fragment.getString(R.string.create_sr_form_photos_add_photo_description, currentIndex + 1));
        } else {
            Toast.makeText(fragment.getContext(), R.string.sr_main_photos_unable_to_attach_photo, Toast.LENGTH_SHORT).show();
        }

        // Reset whether or not the attach worked, so each selection is used once.
        currentIndex = -1;
    }

    private void notifyPhotoRemoved(FileUri file) {
        if (callbacksListener != null) {
            callbacksListener.onPhotoRemoved(file);
        }
    }

    /**
     * Copies the request's photos into the slots by position, so the list must not hold more
     * entries than there are slots. When StringUtils.isEmptyList reports it empty, the slots stay
     * empty and no redraw happens. The local list shadows the field, hence this.photos for the
     * target.
     */
    @SuppressWarnings("unchecked")
    private void loadPhotosFromBundle() {
        ArrayList<FileUri> photos = (ArrayList<FileUri>) wrapper
                .getArgument("org.myla311.extras.Photo");
        if (StringUtils.isEmptyList(photos)) {
            return;
        }

        for (int i = 0; i < photos.size(); i++) {
            this.photos.set(i, photos.get(i));
        }

        viewPhotos.setVisibility(View.VISIBLE);
        btnAddPhotos.setVisibility(View.GONE);
        refreshPhotoFrames();
    }

    /**
     * Collects paths up to the first empty slot, so slots A, B, empty preview A and B. The tapped
     * slot index is passed along before the selection is reset.
     */
    private void previewPhotos() {
        AnalyticsUtils.INSTANCE.fireEvent(fragment.getActivity(), "sr_preview_photo", null);

        ArrayList<String> previewPhotos = new ArrayList<>();
        for (FileUri uri : photos) {
            if (uri == null) {
                break;
            } else {
                previewPhotos.add(uri.getFileUri());
            }
        }

        PhotoPreviewFragment.startPhotoPreview(fragment.getContext(), previewPhotos, currentIndex);
        currentIndex = -1;
    }

    /**
     * The first empty slot stays visible as the place to add a photo, and every empty slot after
     * it is made invisible. With photos A, empty, empty: frame 0 shows A, frame 1 shows its empty
     * view, and frame 2 is invisible. Each index is also used in viewFrames, so photos must not be
     * longer than viewFrames.
     */
    private void refreshPhotoFrames() {
        int size = photos.size();
        boolean startHiding = false;

        for (int i = 0; i < size; i++) {
            SwappableImageFrame frame = viewFrames.get(i);
            FileUri photo = photos.get(i);

            if (photo != null) {
                bindPhotoToFrame(frame, photo, i);
            } else {
                frame.showExtraView();
                frame.getImageView().setImageBitmap(null);
                frame.setContentDescription(null);

                if (startHiding) {
                    frame.setVisibility(View.INVISIBLE);
                } else {
                    frame.setVisibility(View.VISIBLE);
                }

                startHiding = true;
            }
        }
    }

}
