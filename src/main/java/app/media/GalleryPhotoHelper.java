package app.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GalleryPhotoHelper implements MediaHandler {
    /**
     * Needed because MediaHandler extends Serializable, so instances can be stored in a Bundle.
     */
    private static final long serialVersionUID = 1L;

    private static final String TAG = "GalleryPhotoHelper";

    /**
     * Matched in handleActivityResult; results that carry any other request code are ignored and
     * yield 0.
     */
    private static final int GALLERY_REQUEST_CODE = 1091;

    /**
     * Set only after a successful copy; stays null after any failure, and launch and createIntent
     * reset it.
     */
    private MediaInfo mediaInfo;
    private MediaErrorCode errorCode;

    public GalleryPhotoHelper() {
        // default constructor
    }

    @Override
    public void launch(Fragment fragment, Intent intent) {
        // Clears the outcome of an earlier pick so that a stale path or error is not reported for
        // this one.
        mediaInfo = null;
        errorCode = MediaErrorCode.NONE;
        fragment.startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Returns 1 with mediaInfo set, -1 on failure (an exception caught while copying leaves
     * errorCode unchanged), and 0 for other request codes, for a cancelled pick, or when no
     * descriptor opens.
     */
    @Override
    public int handleActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // Results with other request codes return 0 without touching either field, so they may
        // belong to other handlers.
        if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent == null) {
                    errorCode = MediaErrorCode.NULL_INTENT;
                    Log.e(TAG, "handleActivityResult, intent data is null.");
                    return -1;
                }

                Uri imageUri = intent.getData();

                if (imageUri == null) {
                    errorCode = MediaErrorCode.NULL_IMAGE_URI;
                    Log.e(TAG, "handleActivityResult, image Uri is null.");
                    return -1;
                }

                try {
                    ContentResolver contentResolver = activity.getContentResolver();
                    // The descriptor is opened before the type check; a null descriptor skips the
                    // copy below and falls through to return 0.
                    ParcelFileDescriptor fileDescriptor = contentResolver.openFileDescriptor(imageUri, "r");
                    String type = contentResolver.getType(imageUri);

                    // The MIME type must contain `image/`: for example `image/png` passes, while
                    // `video/mp4` or a null type sets NULL_IMAGE_FILE.
                    if (type == null || !type.contains("image/")) {
                        errorCode = MediaErrorCode.NULL_IMAGE_FILE;
                        Log.e(TAG, "handleActivityResult, image Uri is null.");
                        return -1;
                    }

                    if (fileDescriptor != null) {
                        FileDescriptor fileDescriptorObject = fileDescriptor.getFileDescriptor();

                        InputStream inputStream = new FileInputStream(fileDescriptorObject);
                        String extension = FileUtils.getUriExtension(activity, imageUri);

                        // Any other extension, such as `png`, skips this block and the original
                        // bytes are copied unchanged.
                        if (extension == null
                                || extension.equals("heic")
                                || extension.equals("heif") || extension.equals("webp")) {
                            // Unknown, HEIC/HEIF and WebP images are decoded and re-encoded as JPEG.
                            extension = "jpg";
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                            if (bitmap != null) {
                                // Applies the EXIF orientation; if rotation returns null, the
                                // decoded bitmap is kept as it is.
                                Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(
                                        bitmap, BitmapUtils.getExifOrientation(activity, imageUri));

                                if (rotatedBitmap != null) {
                                    bitmap = rotatedBitmap;
                                }

                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                // The whole JPEG is held in memory, and the stream is swapped so
                                // that the copy loop below writes the re-encoded bytes instead of
                                // the original ones.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                                byte[] byteBuffer = byteArrayOutputStream.toByteArray();

                                inputStream = new ByteArrayInputStream(byteBuffer);
                            } else {
                                errorCode = MediaErrorCode.IMAGE_NOT_SELECTED;
                                Log.e(TAG, "handleActivityResult, image not selected.");
                                return -1;
                            }
                        }

                        // The name takes the prefix `IMG_` and the chosen extension, for example
                        // `.jpg` after re-encoding.
                        File tempFile = FileUtils.createTempFile(activity, "IMG_", "." + extension);
                        OutputStream outputStream = new FileOutputStream(tempFile);
                        // Copies in 1024-byte chunks until read returns -1, writing only the count
                        // actually read on each pass.
                        byte[] buffer = new byte[1024];
                        int bytesRead = 0;

                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }

                        outputStream.flush();
                        outputStream.close();

                        // The title is the temporary file's name and the path is its absolute
                        // path.
                        mediaInfo = new MediaInfo(tempFile.getName(), tempFile.getAbsolutePath());
                        return 1;
                    }
                } catch (Exception e) {
                    // Any I/O or decoding failure ends here with -1 and leaves `mediaInfo` null.
                    e.printStackTrace();
                    return -1;
                }
            } else {
                // A non-OK result, such as a cancelled pick, records IMAGE_NOT_SELECTED but still
                // returns 0.
                errorCode = MediaErrorCode.IMAGE_NOT_SELECTED;
                Log.e(TAG, "handleActivityResult, image not selected.");
            }
        }

        return 0;
    }

    @Override
    public MediaErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public Intent createIntent(Activity activity, String title) {
        mediaInfo = null;
        errorCode = MediaErrorCode.NONE;

        Intent implicitImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        implicitImageIntent.setType("image/*");

        // When no installed activity can handle the intent, null is returned and the error code is
        // set to GALLERY_APP_NOT_FOUND.
        if (CameraSupport.canHandleIntent(activity, implicitImageIntent)) {
            return implicitImageIntent;
        }

        errorCode = MediaErrorCode.GALLERY_APP_NOT_FOUND;
        Log.e(TAG, "does not contain any gallery app to handle an implicit intent");
        return null;
    }
}
