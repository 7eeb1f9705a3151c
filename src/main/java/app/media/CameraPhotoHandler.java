package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * This class handles the capturing of photo with the built-in Camera app within the device.
 * The respective intent will be initiated using the methods of this class.
 *
 */

public class CameraPhotoHandler implements MediaHandler {

    /**
     * Captures a photo into a temp file the app owns. The camera app writes it through a
     * FileProvider URI.
     */
    private static final String TAG = "CameraPhotoHandler";

    private static final int CAMERA_REQUEST_CODE = 1090;

    private static final long serialVersionUID = 1L;
    /**
     * File path of the image
     */
    private File imageFile;
    /**
     * The URI of the image
     */
    private String imageUri;
    /**
     * MediaErrorCode if any.
     */
    private MediaErrorCode errorCode;
    /**
     * MediaInfo if any.
     */
    private MediaInfo mediaInfo;

    /**
     * Helper method to grant Uri permission and add it to underlying
     * activities.
     *
     * @param context  context of the application
     * @param intent   the intent to pass data
     * @param imageUri uri of the image
     */
    private void grantUriPermissions(Context context, Intent intent, Uri imageUri) {
        this.imageUri = imageUri.toString();
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // The grant goes to every package that can handle the capture intent, because it isn't
        // known which one the user will pick.
        for (ResolveInfo info : activities)
            context.grantUriPermission(info.activityInfo.packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * Helper method to revoke Uri permission from underlying
     * activities.
     *
     * @param context  context of the application
     */
    private void revokeUriPermissions(Context context) {
        if (imageUri != null) {
            Uri uri = Uri.parse(imageUri);
            // Revoked on every result for this request code, whether it succeeded or not.
            context.revokeUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    @Override
    public void launch(Fragment fragment, Intent intent) {
        mediaInfo = null;
        errorCode = MediaErrorCode.NONE;
        // Passing a null intent, for example when createIntent failed, starts nothing but still
        // resets the error code to NONE.
        if (intent != null)
            fragment.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Handles the Activity result.
     *
     * @param activity    the activity from which the method is called
     * @param requestCode request code
     * @param resultCode  result code
     * @param intent      the intent that has the required values
     *
     * @return 0 if result not ready, 1 if success, -1 if error
     */
    @Override
    public int handleActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // Results for other request codes return 0 and leave the state alone.
        if (requestCode == CAMERA_REQUEST_CODE) {
            revokeUriPermissions(activity);
            if (resultCode == Activity.RESULT_OK) {
                if (imageFile != null) {
                    // RESULT_OK is taken to mean the file was written. Its size is not checked.
                    mediaInfo = new MediaInfo(imageFile.getName(), imageFile.getAbsolutePath());
                    return 1;
                } else {
                    errorCode = MediaErrorCode.NULL_IMAGE_FILE;
                    Log.e(TAG, "Activity Resulted, imageFile is null.");
                    return -1;
                }
            } else {
                if (imageFile != null) {
                    // delete is required if the image file is created.
                    // but not saved for some reason.
                    try {
                        // The empty temp file is removed when capture is cancelled. The method
                        // then returns 0 rather than -1.
                        imageFile.delete();
                    } catch (Exception ignore) {
                    }
                }
                errorCode = MediaErrorCode.IMAGE_NOT_SELECTED;
                Log.e(TAG, "Activity Resulted, image not selected.");
            }
        }
        return 0;
    }

    @Override
    public MediaErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public Intent createIntent(Activity activity, String authority) {
        mediaInfo = null;
        imageFile = null;
        errorCode = MediaErrorCode.NONE;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Null is returned when there is no camera or no app to handle the intent; the reason is
        // recorded in errorCode.
        if (CameraSupport.hasCamera(activity) && CameraSupport.canHandleIntent(activity, takePictureIntent)) {
            try {
                String prefix = "IMG_";
                String suffix = ".jpg";
                imageFile = FileUtils.createTempFile(activity, prefix, suffix);
                Uri imageUri = FileProvider.getUriForFile(
                        activity, activity.getApplicationContext().getPackageName() + ".file_provider", imageFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                grantUriPermissions(activity, takePictureIntent, imageUri);
                return takePictureIntent;
            } catch (IllegalStateException e) {
                errorCode = MediaErrorCode.DIR_CREATION_FAILED;
                Log.e(TAG, "unable to create album directory", e);
            } catch (IOException ex) {
                errorCode = MediaErrorCode.IMAGE_CREATION_FAILED;
                Log.e(TAG, "unable to create image file.", ex);
            }
        } else {
            errorCode = MediaErrorCode.CAMERA_NOT_SUPPORTED;
            Log.e(TAG, "device dose not support camera");
        }
        return null;
    }

}
