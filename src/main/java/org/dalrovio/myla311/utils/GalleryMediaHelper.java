package org.dalrovio.myla311.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.media.CameraSupport;
import app.media.MediaErrorCode;
import app.media.FileUtils;
import app.media.MediaHandler;
import app.media.MediaInfo;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Copies a video chosen through ACTION_GET_CONTENT into an app media file, so later steps work
 * with a local path instead of a content URI.
 */
public class GalleryMediaHelper implements MediaHandler {

	private static final long serialVersionUID = 1L;

	private static final int GALLERY_VIDEO_REQUEST_CODE = 1093;
	private static final String TAG = "GalleryVideoHelper";

	private MediaInfo mediaInfo;
	private MediaErrorCode errorCode;

	@Override
	public void launch(Fragment fragment, Intent intent) {
		mediaInfo = null;
		errorCode = MediaErrorCode.NONE;

		// The intent is expected to come from createIntent.
		fragment.startActivityForResult(intent, GALLERY_VIDEO_REQUEST_CODE);
	}

	@Override
	public MediaInfo getMediaInfo() {
		return mediaInfo;
	}

	// Returns 1 when a video was copied, -1 on failure and 0 otherwise.
	@Override
	public int handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode == GALLERY_VIDEO_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						// Any exception while opening or copying is only printed. The method then
						// returns 0 and errorCode stays NONE.
						try {
							ContentResolver contentResolver = activity.getContentResolver();
							ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");

							String mimeType = contentResolver.getType(uri);
							// Any MIME type containing "video/", such as "video/mp4", is accepted.
							// Other types are reported as not selected.
							if (mimeType != null && mimeType.contains("video/")) {
								// If the provider gives no descriptor, the method ends with 0 and
								// no error code.
								if (parcelFileDescriptor != null) {
									FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

									FileInputStream inputStream = new FileInputStream(fileDescriptor);
									File videoFile = FileUtils.createTempFile(activity, "VID_", ".mp4");
									OutputStream outputStream = new FileOutputStream(videoFile);

									// Copies in 1 KiB chunks until read returns -1 at end of
									// stream.
									byte[] buf = new byte[1024];
									int len;
									while ((len = inputStream.read(buf)) != -1) {
										outputStream.write(buf, 0, len);
									}

									outputStream.flush();
									outputStream.close();

									mediaInfo = new MediaInfo(videoFile.getName(), videoFile.getAbsolutePath());
									return 1;
								}
							} else {
								errorCode = MediaErrorCode.VIDEO_NOT_SELECTED;
								Log.e(TAG, "handleActivityResult, video not selected.");
								return -1;
							}
						} catch (Exception e) {
							//  Handles all kind of exceptions.
							e.printStackTrace();
						}
					} else {
						errorCode = MediaErrorCode.NULL_IMAGE_URI;
						Log.e(TAG, "handleActivityResult, image Uri is null.");
						return -1;
					}
				} else {
					errorCode = MediaErrorCode.NULL_INTENT;
					Log.e(TAG, "handleActivityResult, intent data is null.");
					return -1;
				}
			} else {
				errorCode = MediaErrorCode.VIDEO_NOT_SELECTED;
				Log.e(TAG, "handleActivityResult, video not selected.");
				return -1;
			}
		}
		return 0;
	}

	@Override
	public MediaErrorCode getErrorCode() {
		return errorCode;
	}

	@Override
	public Intent createIntent(Activity activity, String sessionId) {
		mediaInfo = null;
		errorCode = MediaErrorCode.NONE;

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("video/*");

		// Returns null and sets GALLERY_APP_NOT_FOUND when no app can handle the request.
		if (CameraSupport.canHandleIntent(activity, intent))
			return intent;

		errorCode = MediaErrorCode.GALLERY_APP_NOT_FOUND;
		Log.e(TAG, "does not contain any gallery app to handle an implicit intent");
		return null;
	}
}
