/*
 * Pages through a list of video URIs, creating one fragment per page. Each fragment receives its
 * URI through its arguments bundle and, once its view exists, sets up a VideoView with a media
 * controller. A progress bar stays visible until the player is prepared. On a playback error the
 * fragment hides the video and the progress bar, shows a toast and reveals an image in their
 * place.
 */
package org.dalrovio.myla311.ui.adapter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;

import java.util.List;

public class VideoPagerAdapter2 extends androidx.fragment.app.FragmentStatePagerAdapter {
  /**
   * A null list gives zero pages.
   */
  private List<String> videoUris;

  public VideoPagerAdapter2(androidx.fragment.app.FragmentManager fm) {
    super(fm);
  }

  // Number of pages
  @Override public int getCount() {
    return videoUris != null ? videoUris.size() : 0;
  }

  // Page fragment for the given position
  @Override public Fragment getItem(int position) {
    // A new fragment is made per call; the URI travels in its arguments, which Android keeps when
    // it recreates the fragment from saved state.
    return VideoFragment.newInstance(videoUris.get(position));
  }

  public void setVideoUris(List<String> videoUris) {
    this.videoUris = videoUris;
  }

  public static class VideoFragment extends Fragment {
    /**
     * Bundle key that newInstance writes and onViewCreated reads back.
     */
    private static final String KEY_VIDEO_URI = "org.myla311.extras.VideoUri";
    private VideoView videoView;
    private ProgressBar progressBar;
    private ImageView imgPhoto;

    public static VideoFragment newInstance(String videoUri) {
      Bundle args = new Bundle();
      args.putString(KEY_VIDEO_URI, videoUri);

      VideoFragment fragment = new VideoFragment();
      fragment.setArguments(args);
      return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_video, container, false);
    }

    // Sets up the video player once the view exists
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Bundle args = getArguments();
      // Without arguments or a URI, the layout stays as inflated and no player is set up.
      if (args == null) return;

      String videoUri = args.getString(KEY_VIDEO_URI);
      if (videoUri == null) return;

      videoView = (VideoView) view.findViewById(R.id.videoView);
      progressBar = (ProgressBar) view.findViewById(R.id.videoProgressBar);
      imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);

      // Show progress bar before the video clip is ready to be played
      progressBar.setVisibility(View.VISIBLE);
      videoView.setVisibility(View.VISIBLE);

      MediaController mediaController = new MediaController(getContext());
      Uri video = Uri.parse(videoUri);
      videoView.setVideoURI(video);
      videoView.setMediaController(mediaController);
      videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(final MediaPlayer mp) {
          progressBar.setVisibility(View.GONE); // Dismiss the progress bar
          // The player seeks to its own current position; if that is 0 playback starts, otherwise
          // the video stays paused at that point.
          videoView.seekTo(mp.getCurrentPosition());

          if (mp.getCurrentPosition() == 0) {
            videoView.start();
          } else {
            videoView.pause();
          }
        }
      });
      videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          // Hide the VideoView
          videoView.setVisibility(View.GONE);

          // Hide the progress bar
          progressBar.setVisibility(View.GONE);

          // Show an error message
          Toast.makeText(getContext(), getContext().getString(R.string.sr_main_videos_error_message_failed_to_play), Toast.LENGTH_LONG).show();
          // The image takes the place of the hidden video view.
          imgPhoto.setVisibility(View.VISIBLE);

          // Returning true marks the error as handled, so VideoView shows no error dialog of its
          // own and does not fall through to its completion listener.
          return true;
        }
      });
    }
  }
}
