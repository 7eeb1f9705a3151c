/*
 * Manages the video slot on a service request form: recording or picking a video behind permission
 * checks, shrinking mp4 files to fit a 25 MB limit, showing a thumbnail and reporting changes to a
 * listener. setupViews must run first, since it creates the image loader, the frame list and the
 * videos list that every other method reads. A frame tap records the slot in currentIndex and
 * shows an options dialog. An option asks for permissions and then starts a media helper. The host
 * is expected to pass permission and activity results into onPermissionsResult and onMediaResult.
 * A chosen mp4 is compressed at medium quality, and again at low quality if needed, before
 * attachVideo fills the slot at currentIndex. Each finished or failed step sets currentIndex back
 * to -1, and saveState and restoreState carry the helper, the list and the index across
 * recreation.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;
import com.welmelio.android.support.widget.SnackbarHelper;
import com.vincent.videocompressor.VideoCompress;

import app.media.MediaErrorCode;
import app.media.UIHelper;
import app.media.MediaHandler;
import f.d.a.b.permission.PermissionHandler;
import f.d.a.b.permission.PermissionHandlerFactory;
import f.d.a.b.util.AccessibilityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import org.dalrovio.myla311.dialog.ClickableListDialog;
import org.dalrovio.myla311.dialog.ClickableListDialog.ClickableItem;
import org.dalrovio.myla311.dialog.ClickableListDialog.OnItemClickListener;
import org.dalrovio.myla311.imageloader.ImageDisplayer;
import org.dalrovio.myla311.imageloader.ImageLoaderUtil;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.model.photo.StoredFileUri;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.CameraMediaHelper;
import org.dalrovio.myla311.utils.GalleryMediaHelper;
import org.dalrovio.myla311.utils.KeyboardUtils;
import org.dalrovio.myla311.utils.ResourceUtils;
import org.dalrovio.myla311.utils.StringUtils;
import org.dalrovio.myla311.widget.SwappableImageFrame;

public class VideoAttachmentController {

	/**
	 * Bundle keys used by saveState and restoreState; both must use the same key for each value.
	 */
	private static final String EXTRA_MEDIA_HELPER = "org.myla311.extras.video.MediaHelper";
	private static final String EXTRA_VIDEOS = "org.myla311.extras.video.Videos";
	private static final String EXTRA_INDEX = "org.myla311.extras.video.Index";
	private static final String EXTRA_VIDEO_VIEW_VISIBLE = "org.myla311.extras.video.ViewVisible";

	private final Fragment fragment;

	private final RequestWrapper<ServiceRequest2> wrapper;

	/**
	 * Holds one frame per slot, in the same order as videos; setupViews adds only the first frame.
	 */
	private List<SwappableImageFrame> viewFrames;

	private ImageDisplayer imageLoader;

	private MediaHandler mediaHelper;

	private View viewVideos;

	private LinearLayout layoutVideos;

	private Button btnAddVideos;

	/**
	 * One entry per frame, with null marking an empty slot; filled entries always come before the
	 * nulls.
	 */
	private ArrayList<StoredFileUri> videos;

	/**
	 * Index of the slot being edited, or -1 when none is. Results that arrive while it is -1 are
	 * dropped by attachVideo.
	 */
	private int currentIndex;

	/**
	 * Kept so onPermissionsResult can route the system result to the request that is waiting; it
	 * is cleared once a launch begins.
	 */
	private PermissionHandler<Fragment> permissionRequest;

	private VideoCallbacks callbacksListener;

	public static int maxVideoDurationSeconds = 60;
	//25MB size limit for attaching videos to SRs
	private static final double EXTRA_VIDEO_SIZE = 25.0;
	/**
	 * Output paths of the last low-quality and medium-quality runs, read by the compression
	 * callbacks after the work finishes.
	 */
	private String compressedVideoToLowQuality;
	private String compressedVideoToMediumQuality;


	public interface VideoCallbacks {

		void onVideoAdded(StoredFileUri videoFile);

		void onVideoRemoved(StoredFileUri videoFile);
	}

	public VideoAttachmentController(final Fragment f, final RequestWrapper<ServiceRequest2> w) {
		fragment = f;
		wrapper = w;
	}

	private void notifyVideoAdded(final StoredFileUri videoFile) {
		if (callbacksListener != null) {
			callbacksListener.onVideoAdded(videoFile);
		}
	}

	/**
	 * Shows the helper's error as a toast and abandons the current slot; nothing is launched here.
	 */
	private void launchMediaIntent(final MediaErrorCode errorCode) {

		new UIHelper().showToast(fragment.getContext(), errorCode);
		currentIndex = -1;
	}

	/**
	 * Loads a thumbnail for the new file and, if that works, puts the file into the current slot.
	 * A replaced video is reported as removed before the new one is reported as added, so the
	 * listener sees a swap as two events. If no bitmap can be loaded, the slot keeps its old video
	 * and only a toast is shown; the index is cleared in both cases.
	 */
	private void attachVideo(final String videoUri) {

		if (currentIndex < 0) {
			return;
		}

		final StoredFileUri videoFile = new StoredFileUri(videoUri);
		final Bitmap bmp = imageLoader.loadBitmap(videoFile.getFileUri());

		if (bmp != null) {

			final SwappableImageFrame frame = viewFrames.get(currentIndex);
			final StoredFileUri prevVideoFile = videos.get(currentIndex);

			if (prevVideoFile != null) {
				notifyVideoRemoved(prevVideoFile);
			}

			videos.set(currentIndex, videoFile);
			notifyVideoAdded(videoFile);

			frame.getImageView().setImageBitmap(bmp);
			frame.showImageView();
			frame.setContentDescription(fragment.getString(R.string.create_sr_form_videos_add_video_description, currentIndex + 1));

		} else {
			Toast.makeText(fragment.getContext(), R.string.sr_main_videos_unable_to_attach_video, Toast.LENGTH_SHORT).show();
		}
		currentIndex = -1;
	}

	private void notifyVideoRemoved(final StoredFileUri videoFile) {
		if (callbacksListener != null) {
			callbacksListener.onVideoRemoved(videoFile);
		}
	}

	/**
	 * Fills the slots from the request wrapper's saved list and, if there were any entries, opens
	 * the videos panel. Entries are copied by position with set, so the saved list must not hold
	 * more entries than there are slots.
	 */
	private void restoreVideos() {

		@SuppressWarnings("unchecked") final ArrayList<StoredFileUri> videoList = (ArrayList<StoredFileUri>) wrapper.getArgument("org.myla311.extras.Video");

		if (StringUtils.isEmptyList(videoList)) {
			return;
		}

		int i = 0;

		for (final StoredFileUri videoFile : videoList) {
			videos.set(i++, videoFile);
		}

		viewVideos.setVisibility(View.VISIBLE);
		btnAddVideos.setVisibility(View.GONE);
		refreshVideoFrames();
	}

	/**
	 * File.length gives 0 for a missing file as well as an empty one, so both count as no output.
	 */
	private boolean isNonEmptyFile(final File file) {
		return file.length() > 0;
	}

	/**
	 * Sends every attached video URI, stopping at the first empty slot, and uses currentIndex as
	 * the start position in the preview. Because filled slots come first, stopping at the first
	 * null collects all of them.
	 */
	private void previewVideos() {

		AnalyticsUtils.INSTANCE.fireEvent(fragment.getActivity(), "sr_preview_video", null);

		final ArrayList<String> arrayList = new ArrayList<String>();

		for (final StoredFileUri video : videos) {
			if (video == null) {
				break;
			}

			arrayList.add(video.getUri());
		}

		VideoPlayerLauncher.launchVideoPreview(fragment.getContext(), arrayList, currentIndex);
		currentIndex = -1;
	}

	/**
	 * Redraws each frame from its slot. A filled slot gets its thumbnail. The first empty slot
	 * shows the add view, and any later empty slots are hidden while still taking up space. For
	 * example, [A, null, null] gives a thumbnail, a visible add frame and an invisible frame. The
	 * frame iterator must have at least as many frames as videos has entries.
	 */
	private void refreshVideoFrames() {

		final int length = videos.size();
		final Iterator<SwappableImageFrame> frames = viewFrames.iterator();
		SwappableImageFrame f;
		StoredFileUri video;
		boolean nullFile = false;

		for (int i = 0; i < length; i++) {

			f = frames.next();
			video = videos.get(i);

			if (video != null) {
				bindVideoFrame(f, video, i);
				continue;
			}

			f.showExtraView();
			f.getImageView().setImageBitmap(null);

			if (nullFile) {
				f.setVisibility(View.INVISIBLE);
			} else {
				f.setVisibility(View.VISIBLE);
			}

			f.setContentDescription(null);
			nullFile = true;
		}
	}

	/**
	 * Asks for read access and opens the gallery picker once it is granted. If it is refused, a
	 * snackbar offers a shortcut to the app settings.
	 */
	private void requestStoragePermission() {

		permissionRequest = PermissionHandlerFactory.create();
		permissionRequest.setRationale(fragment.getText(R.string.permission_rationale_read_storage));
		permissionRequest.setCallback(new PermissionHandler.Callback() {

			@Override
			public void onPermissionsGranted(final String[] permissions) {
				launchVideoPicker();
			}

			@Override
			public void onPermissionsDenied(final String[] permissions) {

				SnackbarHelper.makeFromResourceInFragment(fragment, R.string.permission_rationale_read_storage, 0).setAction(R.string.permission_label_settings, new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						permissionRequest.openSettings(fragment);
					}
				}).show();
			}
		});
		// The handler created above receives this result through onPermissionsResult.
		permissionRequest.requestPermissions(fragment, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE});
	}

	/**
	 * Recording needs the camera, write access for the new file, and the microphone for the audio
	 * track; all three are requested together.
	 */
	private void requestCameraPermissions() {

		permissionRequest = PermissionHandlerFactory.create();
		permissionRequest.setRationale(fragment.getText(R.string.permission_rationale_camera_write_storage));
		permissionRequest.setCallback(new PermissionHandler.Callback() {

			@Override
			public void onPermissionsGranted(final String[] permissions) {
				launchVideoCapture();
			}

			@Override
			public void onPermissionsDenied(final String[] permissions) {

				SnackbarHelper.makeFromResourceInFragment(fragment, R.string.permission_rationale_camera_write_storage, 0).setAction(R.string.permission_label_settings, new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						permissionRequest.openSettings(fragment);
					}
				}).show();
			}
		});
		permissionRequest.requestPermissions(fragment, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO});
	}

	/**
	 * Restores what saveState wrote. A missing index falls back to -1, so a pending result with no
	 * slot is ignored. Frames are redrawn last so they match the restored list.
	 */
	private void restoreState(final Bundle savedState) {

		mediaHelper = (MediaHandler) savedState.getSerializable(EXTRA_MEDIA_HELPER);

		final ArrayList<StoredFileUri> savedVideos = (ArrayList<StoredFileUri>) savedState.getSerializable(EXTRA_VIDEOS);
		currentIndex = savedState.getInt(EXTRA_INDEX, -1);
		final boolean viewVisible = savedState.getBoolean(EXTRA_VIDEO_VIEW_VISIBLE);

		if (savedVideos != null) {
			videos = savedVideos;
		}

		if (viewVisible) {
			viewVideos.setVisibility(View.VISIBLE);
			btnAddVideos.setVisibility(View.GONE);
		}

		refreshVideoFrames();
	}

	/**
	 * Shown for an empty slot: only record or pick.
	 */
	private void showAddVideoOptions() {

		final ClickableItem videoCapture = new ClickableItem();
		videoCapture.setTitle(fragment.getString(R.string.sr_main_videos_take_video));
		videoCapture.setOnListItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick() {
				requestCameraPermissions();
			}
		});

		final ClickableItem videoSelection = new ClickableItem();
		videoSelection.setTitle(fragment.getString(R.string.sr_main_videos_use_existing));
		videoSelection.setOnListItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick() {
				requestStoragePermission();
			}
		});

		final List<ClickableItem> items = new ArrayList<ClickableItem>();
		items.add(videoCapture);
		items.add(videoSelection);

		new ClickableListDialog(items).show(fragment.getContext());
	}

	/**
	 * Shown for a filled slot: record or pick a replacement, delete, or preview.
	 */
	private void showVideoOptions() {

		final ClickableItem videoCapture = new ClickableItem();
		videoCapture.setTitle(fragment.getString(R.string.sr_main_videos_take_video));
		videoCapture.setOnListItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick() {
				requestCameraPermissions();
			}
		});

		final ClickableItem videoSelection = new ClickableItem();
		videoSelection.setTitle(fragment.getString(R.string.sr_main_videos_use_existing));
		videoSelection.setOnListItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick() {
				requestStoragePermission();
			}
		});

		final ClickableItem videoDelete = new ClickableItem();
		videoDelete.setTitle(fragment.getString(R.string.common_delete));
		videoDelete.setOnListItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick() {
				deleteCurrentVideo();
			}
		});

		final ClickableItem videoPreview = new ClickableItem();
		videoPreview.setTitle(fragment.getString(R.string.sr_main_videos_preview));
		videoPreview.setOnListItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick() {
				previewVideos();
			}
		});

		final List<ClickableItem> items = new ArrayList<ClickableItem>();
		items.add(videoCapture);
		items.add(videoSelection);
		items.add(videoDelete);
		items.add(videoPreview);

		new ClickableListDialog(items).show(fragment.getContext());
	}

	private void launchVideoCapture() {

		// The permission step is done, so later permission results are not sent to this request
		// again.
		permissionRequest = null;

		AnalyticsUtils.INSTANCE.fireEvent(fragment.getActivity(), "sr_take_video", null);

		// A fresh helper is created for each launch and kept in mediaHelper, which onMediaResult
		// and saveState both rely on.
		mediaHelper = new CameraMediaHelper();
		final Intent intent = mediaHelper.createIntent(fragment.getActivity(), fragment.getString(R.string.app_name));

		if (intent != null) {
			mediaHelper.launch(fragment, intent);
		} else {
			launchMediaIntent(mediaHelper.getErrorCode());
		}
	}

	private void onVideoFrameClicked(final SwappableImageFrame frame) {

		AnalyticsUtils.INSTANCE.fireEvent(fragment.getActivity(), "sr_video_add_button", null);
		KeyboardUtils.hideKeyboard(frame);

		// indexOf returns -1 for a frame that is not in the list; the early return leaves
		// currentIndex at -1.
		currentIndex = viewFrames.indexOf(frame);

		if (currentIndex == -1) {
			return;
		}

		final StoredFileUri video = videos.get(currentIndex);

		if (video == null) {
			showAddVideoOptions();
		} else {
			showVideoOptions();
		}
	}

	private void launchVideoPicker() {

		permissionRequest = null;
		AnalyticsUtils.INSTANCE.fireEvent(fragment.getActivity(), "sr_use_existing_video", null);

		mediaHelper = new GalleryMediaHelper();
		final Intent intent = mediaHelper.createIntent(fragment.getActivity(), fragment.getString(R.string.app_name));

		if (intent != null) {
			mediaHelper.launch(fragment, intent);
		} else {
			launchMediaIntent(mediaHelper.getErrorCode());
		}
	}

	/**
	 * Draws a saved video into its frame for refreshVideoFrames; index + 1 gives a one-based slot
	 * number for the spoken description.
	 */
	private void bindVideoFrame(final SwappableImageFrame imageFrame, final StoredFileUri videoFile, final int index) {

		final Bitmap bmp = imageLoader.loadBitmap(videoFile.getFileUri());

		if (bmp != null) {
			imageFrame.getImageView().setImageBitmap(bmp);
			imageFrame.showImageView();
			imageFrame.setVisibility(View.VISIBLE);
			imageFrame.setContentDescription(fragment.getString(R.string.create_sr_form_videos_add_video_description, index + 1));
		} else {
			Toast.makeText(fragment.getActivity(), R.string.sr_main_photos_unable_to_attach_photo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds the output path from the input's folder, its base name with every dot removed, a
	 * "_compressed_low" suffix and the same extension. For example, /x/clip.v2.mp4 becomes
	 * /x/clipv2_compressed_low.mp4.
	 */
	private void compressVideoLowQuality(final String videoFullPath) {
		compressedVideoToLowQuality = FilenameUtils.getFullPathNoEndSeparator(videoFullPath) + "/" + FilenameUtils.getBaseName(videoFullPath).replace(".", "") + "_compressed_low." + FilenameUtils.getExtension(videoFullPath);
		VideoCompress.compressVideoLow(videoFullPath, compressedVideoToLowQuality, new VideoCompress.CompressListener() {

			// Created when the listener object is built, which happens before compression starts,
			// so onStart and the later callbacks share one dialog.
			final ProgressDialog progressDialog = new ProgressDialog(fragment.getContext());

			@Override
			public void onFail() {
				// The fragment may have been detached while compression ran, so no UI is touched
				// in that case.
				if ((fragment.getActivity() == null) || !fragment.isAdded()) {
					return;
				}

				if (fragment.getContext() != null) {
					Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.sr_main_videos_error_message_compression_failed), Toast.LENGTH_LONG).show();
				}

				progressDialog.cancel();
			}

			@Override
			public void onSuccess() {

				if ((fragment.getActivity() == null) || !fragment.isAdded()) {
					return;
				}

				progressDialog.cancel();

				final File compressedLowQualityVideo = new File(compressedVideoToLowQuality);

				// An empty or missing output ends the flow without a message or an attachment.
				if (!isNonEmptyFile(compressedLowQualityVideo)) {
					return;
				}

				// When the low-quality output is still over the limit, the medium output path is
				// compressed again at low quality. If that pass is still over the limit, the
				// video is not attached.
				if (getFileSizeMb(compressedLowQualityVideo) > EXTRA_VIDEO_SIZE) {
					// This is the second pass, whose input is the medium file. Give up, delete the
					// output and tell the user.
					if (videoFullPath.equals(compressedVideoToMediumQuality)) {
						compressedLowQualityVideo.delete();
						Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.sr_main_videos_error_message_video_not_attached), Toast.LENGTH_LONG).show();
						return;
					}
					// First pass over the limit: the next call compresses the medium output at low
					// quality, and that call sets its own output path from the medium file name.
					compressedVideoToLowQuality = compressedVideoToMediumQuality;
					compressedLowQualityVideo.delete();
					compressVideoLowQuality(compressedVideoToLowQuality);
				}
				else {
					// Success: the intermediate medium file and the input are deleted, so only the
					// low-quality file is left and attached.
					final File compressedMediumQualityVideo = new File(compressedVideoToMediumQuality);

					if (compressedMediumQualityVideo.exists()) {
						compressedMediumQualityVideo.delete();
					}
					final File originalVideoFile = new File(videoFullPath);
					originalVideoFile.delete();
					attachVideo(compressedVideoToLowQuality);
				}
			}

			@Override
			public void onStart() {

				if ((fragment.getActivity() == null) || !fragment.isAdded()) {
					return;
				}

				progressDialog.setCancelable(false);
				progressDialog.setMessage(ResourceUtils.getString(R.string.sr_main_progress_dialog_video_compressing_message));
				progressDialog.show();
			}

			@Override
			public void onProgress(final float float1) {

			}
		});
	}

	/**
	 * Removing the slot shifts later videos left, and a null is added at the end so the list keeps
	 * its length. For example, deleting index 0 of [A, B, null] gives [B, null, null], which keeps
	 * filled slots ahead of empty ones.
	 */
	private void deleteCurrentVideo() {

		AnalyticsUtils.INSTANCE.fireEvent(fragment.getActivity(), "sr_delete_video", null);

		if (currentIndex == -1) {
			return;
		}

		final StoredFileUri removedVideo = videos.remove(currentIndex);
		notifyVideoRemoved(removedVideo);

		videos.add(null);
		refreshVideoFrames();

		currentIndex = -1;
	}

	/**
	 * Divides by 1,000,000, not 1,048,576. For example, 26,000,000 bytes gives 26.0, which is over
	 * the 25.0 limit.
	 */
	private double getFileSizeMb(final File compressedVideoFile) {
		return (compressedVideoFile.length() / (1000.0 * 1000.0));
	}

	/**
	 * Only an extension of exactly "mp4" is accepted; equals is case-sensitive, so "MP4" is
	 * rejected with the format toast. An accepted file is first compressed at medium quality.
	 */
	private void handleSelectedVideo(final String videoFullPath) {
		if (videoFullPath == null) {
			if (fragment.getContext() != null) {
				Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.sr_main_videos_error_message_video_not_attached), Toast.LENGTH_LONG).show();
			}
			return;
		}
		final String videoFormat = FilenameUtils.getExtension(videoFullPath);
		if (videoFormat.equals("mp4")) {
			// Same naming rule as the low-quality path, with a "_compressed_medium" suffix.
			compressedVideoToMediumQuality = FilenameUtils.getFullPathNoEndSeparator(videoFullPath) + "/" + FilenameUtils.getBaseName(videoFullPath).replace(".", "") + "_compressed_medium." + FilenameUtils.getExtension(videoFullPath);
			if (fragment.getContext() == null) {
				return;
			}
			final ProgressDialog progressDialog = new ProgressDialog(fragment.getContext());
			VideoCompress.compressVideoMedium(videoFullPath, compressedVideoToMediumQuality, new VideoCompress.CompressListener() {

				@Override
				public void onFail() {
					if ((fragment.getActivity() == null) || !fragment.isAdded()) {
						return;
					}

					if (fragment.getContext() != null) {
						Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.sr_main_videos_error_message_compression_failed), Toast.LENGTH_LONG).show();
					}

					progressDialog.cancel();
				}

				@Override
				public void onSuccess() {
					if ((fragment.getActivity() == null) || !fragment.isAdded()) {
						return;
					}

					progressDialog.cancel();

					final File compressedMediumQualityVideo = new File(compressedVideoToMediumQuality);

					if (!isNonEmptyFile(compressedMediumQualityVideo)) {
						return;
					}
					// Too large at medium quality: compress the original again at low quality.
					// compressVideoLowQuality can then fall back to the medium file.
					if (getFileSizeMb(compressedMediumQualityVideo) > EXTRA_VIDEO_SIZE) {
						compressVideoLowQuality(videoFullPath);
					}
					else {
						// Small enough: the original is deleted and the medium file is attached to
						// the current slot.
						final File originalVideoFile = new File(videoFullPath);
						originalVideoFile.delete();
						attachVideo(compressedVideoToMediumQuality);
					}
				}

				@Override
				public void onStart() {
					if ((fragment.getActivity() == null) || !fragment.isAdded()) {
						return;
					}

					progressDialog.setCancelable(false);
					progressDialog.setMessage(ResourceUtils.getString(R.string.sr_main_progress_dialog_video_compressing_message));
					progressDialog.show();
				}

				@Override
				public void onProgress(final float float1) {

				}
			});
		} else {
			if (fragment.getContext() != null) {
				Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.sr_main_videos_error_message_video_format), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Any state other than 1 shows the helper's error and clears the slot; both other branches do
	 * the same thing.
	 */
	public void onMediaResult(final int requestCode, final int resultCode, final Intent data) {

		if (mediaHelper == null) {
			return;
		}

		// The helper decides whether this result is its own and reports 1 when a media file is
		// ready.
		final int state = mediaHelper.handleActivityResult(fragment.getActivity(), requestCode, resultCode, data);

		if (state == 1) {
			handleSelectedVideo(mediaHelper.getMediaInfo().getPath());
		} else if (state == -1) {
			launchMediaIntent(mediaHelper.getErrorCode());
		} else{
			launchMediaIntent(mediaHelper.getErrorCode());
		}
	}

	public void onPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

		if (permissionRequest != null) {
			permissionRequest.onRequestPermissionsResult(fragment, requestCode, permissions, grantResults);
		}
	}

	/**
	 * The helper is saved too, so a capture or pick result that arrives after the fragment is
	 * recreated can still be handled in the right slot.
	 */
	protected void saveState(final Bundle outState) {

		outState.putSerializable(EXTRA_MEDIA_HELPER, mediaHelper);
		outState.putSerializable(EXTRA_VIDEOS, videos);
		outState.putInt(EXTRA_INDEX, currentIndex);
		outState.putBoolean(EXTRA_VIDEO_VIEW_VISIBLE, viewVideos.getVisibility() == View.VISIBLE);
	}

	public void setCallbacksListener(final VideoCallbacks callback) {
		callbacksListener = callback;
	}

	/**
	 * Sets up the loader and views, then either starts with one empty slot filled from the
	 * wrapper's arguments or restores a saved state.
	 */
	protected void setupViews(final View rootView, final Bundle savedState) {

		imageLoader = ImageLoaderUtil.createDisplayer();
		imageLoader.setLoadingImage(0);

		final SwappableImageFrame firstFrame = rootView.findViewById(R.id.viewVideoFrame1);
		viewVideos = rootView.findViewById(R.id.viewVideos);
		btnAddVideos = (Button) rootView.findViewById(R.id.btnAddVideos);
		layoutVideos = (LinearLayout) rootView.findViewById(R.id.layoutVideos);
		// Tapping the collapsed area opens the video panel once and disables further taps on it.
		// When accessibility is on, it also sends a delayed event to the first frame.
		layoutVideos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				viewVideos.setVisibility(View.VISIBLE);
				btnAddVideos.setVisibility(View.GONE);
				layoutVideos.setClickable(false);

				if (AccessibilityUtils.isAccessibilityEnabled(fragment.getContext())) {
					AccessibilityUtils.sendDelayedAccessibilityEvent(firstFrame, 1);
				}
				AnalyticsUtils.INSTANCE.fireEvent(fragment.getActivity(), "sr_photo_video", null);
			}
		});

		firstFrame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				onVideoFrameClicked((SwappableImageFrame) v);
			}
		});

		viewFrames = new ArrayList<SwappableImageFrame>(3);
		viewFrames.add(firstFrame);

		// At large font scales the drawables around the title are removed. The title is taken as
		// the frame's second child, which depends on the layout's child order.
		if ((fragment.getActivity() != null) && KeyboardUtils.isLargeFontScale(fragment.getActivity())) {
			final TextView itemTitle = (TextView) firstFrame.getChildAt(1);
			itemTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		if (savedState == null) {

			// A single slot that matches the single frame added above.
			videos = new ArrayList<StoredFileUri>(1);
			videos.add(null);

			restoreVideos();
		} else {
			restoreState(savedState);
		}
	}

	protected void releaseViews() {

	}
}
