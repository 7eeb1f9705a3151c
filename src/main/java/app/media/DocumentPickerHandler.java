package app.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class handles the retrieval of PDF files.
 */
class DocumentPickerHandler implements MediaHandler {

    private static final String TAG = "FileHelper";

    /**
     * File Request code
     */
    private static final int FILE_REQUEST_CODE = 1094;

    /**
     * MediaErrorCode if any.
     */
    private MediaErrorCode errorCode;
    /**
     * MediaInfo if any.
     */
    private MediaInfo mediaInfo;

    @Override
    public void launch(Fragment fragment, Intent intent) {
        mediaInfo = null;
        errorCode = MediaErrorCode.NONE;
        // A null intent is passed straight to startActivityForResult.
        fragment.startActivityForResult(intent, FILE_REQUEST_CODE);
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Handles the Activity result.
     *
     * @param activity    the activity that has the fragment.
     * @param requestCode request code
     * @param resultCode  result code
     * @param intent      the intent that has the required values
     * @return 0 if result not ready, 1 if success, -1 if
     * error with document selection.
     */
    @Override
    public int handleActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent == null) {
                    errorCode = MediaErrorCode.NULL_INTENT;
                    Log.e(TAG, "handleActivityResult, intent data is null.");
                    return -1;
                }
                Uri fileUri = intent.getData();
                if (fileUri == null) {
                    errorCode = MediaErrorCode.NULL_IMAGE_URI;
                    Log.e(TAG, "handleActivityResult, image Uri is null.");
                    return -1;
                }
                // The extension is taken from the MIME type or the path. A null extension becomes
                // ".null" and is rejected.
                String extension = "." + FileUtils.getUriExtension(activity, fileUri);
                if (!extension.equals(".pdf")) {
                    errorCode = MediaErrorCode.INVALID_DOC_FORMAT;
                    Log.e(TAG, "handleActivityResult, invalid document file selected.");
                    return -1;
                }
                try {
                    ParcelFileDescriptor parcelFileDescriptor =
                            activity.getContentResolver().openFileDescriptor(fileUri, "r");
                    if (parcelFileDescriptor != null) {
                        FileDescriptor fd = parcelFileDescriptor.getFileDescriptor();
                        // The copy is taken so the result still works after the content URI's read
                        // grant ends.
                        InputStream is = new FileInputStream(fd);
                        // always save a copy of the document being captured.
                        File docFile = FileUtils.createTempFile(activity, "DOC_", ".pdf");
                        // to copy, initialize an output stream and write to it.
                        OutputStream output = new FileOutputStream(docFile);
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = is.read(buffer)) != -1) {
                            output.write(buffer, 0, length);
                        }
                        output.flush();
                        // Only the output is closed. The input stream and descriptor are left
                        // open, and the close is skipped when an exception is thrown.
                        output.close();
                        Log.d(TAG, String.valueOf(docFile.length()));
                        mediaInfo = new MediaInfo(docFile.getName(), docFile.getAbsolutePath());
                        return 1;
                    }
                } catch (Exception e) {
                    // A null descriptor falls through to return 0 with errorCode still NONE, so it
                    // is not reported as an error.
                    e.printStackTrace();
                    Log.e(TAG, "handleActivityResult, failed to copy the selected document.");
                    return -1;
                }
            } else {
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
    public Intent createIntent(Activity activity, String authority) {
        mediaInfo = null;
        errorCode = MediaErrorCode.NONE;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The broad type goes with EXTRA_MIME_TYPES, which narrows the picker to PDF. The
        // extension check in the result handler still applies.
        intent.setType("*/*");
        String[] mimeTypes = {"application/pdf"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        return intent;
    }

}
