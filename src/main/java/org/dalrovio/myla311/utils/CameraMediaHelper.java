/*
 * Records a video through an external camera app into a temporary file. createIntent clears
 * earlier state, builds the capture intent, creates the target file and grants access to it.
 * launch then starts that intent with this helper's request code. handleActivityResult revokes the
 * grant and either records the file as MediaInfo or deletes it. The fields carry state across
 * these three calls, and getErrorCode and getMediaInfo report the latest outcome.
 */
package org.dalrovio.myla311.utils;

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

import app.media.CameraSupport;
import app.media.MediaErrorCode;
import app.media.FileUtils;
import app.media.MediaHandler;
import app.media.MediaInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.dalrovio.myla311.ui.fragment.VideoAttachmentController;

public class CameraMediaHelper implements MediaHandler {

	private static final long serialVersionUID = 1L;

	private static final int VIDEO_REQUEST_CODE = 1092;
	private static final String TAG = "VideoHandler";

	/**
	 * Kept as a string so the grant made in createIntent can be revoked when the result arrives;
	 * null until a grant was made.
	 */
	private String videoUri;
	private MediaInfo mediaInfo;
	private File videoFile;
	private MediaErrorCode errorCode;

	private void grantVideoUriPermission(Context context, Intent intent, Uri uri) {
		videoUri = uri.toString();
		// Every activity that resolves the capture intent gets read and write access, since the
		// app the user picks is not known in advance.
		List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo resolveInfo : resInfoList) {
			String packageName = resolveInfo.activityInfo.packageName;
			context.grantUriPermission(packageName,
					uri,
					Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
	}

	private void revokeVideoUriPermission(Context context) {
		if (videoUri != null) {
			context.revokeUriPermission(Uri.parse(videoUri),
					Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
	}

	@Override
	public void launch(Fragment fragment, Intent intent) {
		mediaInfo = null;
		errorCode = MediaErrorCode.NONE;

		// A null intent, as createIntent returns on failure, starts nothing, so no result arrives
		// for this request code.
		if (intent != null)
			fragment.startActivityForResult(intent, VIDEO_REQUEST_CODE);
	}

	@Override
	public MediaInfo getMediaInfo() {
		return mediaInfo;
	}

	// Returns 1 when a video was recorded, -1 on failure and 0 otherwise.
	@Override
	public int handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode == VIDEO_REQUEST_CODE) {
			// The grant is revoked before the result is examined, on success and cancellation
			// alike.
			revokeVideoUriPermission(activity);

			if (resultCode == Activity.RESULT_OK) {
				if (videoFile != null) {
					// The path chosen in createIntent is where the camera wrote; the returned
					// Intent is not read.
					mediaInfo = new MediaInfo(videoFile.getName(), videoFile.getAbsolutePath());
					return 1;
				} else {
					errorCode = MediaErrorCode.NULL_IMAGE_FILE;
					Log.e(TAG, "Activity Resulted, videoFile is null.");
					return -1;
				}
			} else {
				if (videoFile != null) {
					//	Clean up the unused video file.
					try {
						videoFile.delete();
					} catch (Exception e) {
						//	Ignore the exception, do nothing
					}
				}
				// Cancellation then falls through to return 0, not -1, so callers need
				// getErrorCode to tell it from a foreign request code.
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
	public Intent createIntent(Activity activity, String sessionId) {
		mediaInfo = null;
		videoFile = null;
		errorCode = MediaErrorCode.NONE;

		Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		// Quality 1 asks for the platform's high-quality setting; the duration limit is read from
		// VideoAttachmentController on each call.
		cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, VideoAttachmentController.maxVideoDurationSeconds);
		cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

		// check application can use the Intent
		if (!CameraSupport.hasCamera(activity)
				|| !CameraSupport.canHandleIntent(activity, cameraIntent)) {
			errorCode = MediaErrorCode.CAMERA_NOT_SUPPORTED;
			Log.e(TAG, "device dose not support camera");
			return null;
		}

		try {
			videoFile = FileUtils.createTempFile(activity, "VID_", ".mp4");
			// The authority must match the app's declared FileProvider: package name plus
			// .file_provider.
			Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".file_provider", videoFile);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			grantVideoUriPermission(activity, cameraIntent, uri);
		} catch (IllegalStateException ex) {
			errorCode = MediaErrorCode.DIR_CREATION_FAILED;
			Log.e(TAG, "unable to create album directory", ex);
			return null;

		} catch (IOException ex) {
			errorCode = MediaErrorCode.IMAGE_CREATION_FAILED;
			Log.e(TAG, "unable to create image file.", ex);
			return null;
		}

		return cameraIntent;

	}
}
