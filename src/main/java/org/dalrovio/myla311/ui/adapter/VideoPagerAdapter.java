/*
 * Serves one pager page per video URI, each page a new VideoFragment that receives both URI lists
 * and its position as fragment arguments. The fragment reads these arguments after its view is
 * created and loads a preview image for its own video. Its play button starts the video player
 * with the full list and that position.
 */
package org.dalrovio.myla311.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.LA.MyLA311.R;

import java.util.ArrayList;

import org.dalrovio.myla311.ui.fragment.VideoPlayerLauncher;
import org.dalrovio.myla311.utils.StringUtils;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> thumbUris;
    private ArrayList<String> videoUris;

    public VideoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // With no list set, the pager has no pages.
        return videoUris != null ? videoUris.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // The data travels in the arguments bundle, which the fragment manager keeps when it
        // recreates a page, rather than in fields of the fragment.
        return VideoFragment.newInstance(thumbUris, videoUris, position);
    }

    public void setVideoUris(ArrayList<String> videoUris) {
        // Changing the list does not notify the pager; callers need notifyDataSetChanged for a new
        // count to take effect.
        this.videoUris = videoUris;
    }

    public static class VideoFragment extends Fragment {

        public static VideoFragment newInstance(ArrayList<String> thumbUris, ArrayList<String> videoUris, int position) {
            Bundle data = new Bundle();
            // These keys must match the ones read in onViewCreated.
            data.putStringArrayList("org.myla311.extras.ThumbUris", thumbUris);
            data.putStringArrayList("org.myla311.extras.VideoUri", videoUris);
            data.putInt("org.myla311.extras.Position", position);
            VideoFragment instance = new VideoFragment();
            instance.setArguments(data);
            return instance;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_video, container, false);
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            Bundle args = getArguments();
            // Nothing is set up when the arguments, the video list or the position is missing, and
            // the image and button keep their inflated state.
            if (args == null) {
                return;
            }

            args.getStringArrayList("org.myla311.extras.ThumbUris");
            final ArrayList<String> videoUris = args.getStringArrayList("org.myla311.extras.VideoUri");
            if (StringUtils.isEmptyList(videoUris)) {
                return;
            }
            // -1 is the value returned when no position was stored.
            final int position = args.getInt("org.myla311.extras.Position", -1);
            if (position == -1) {
                return;
            }
            ImageView imgPhoto = view.findViewById(R.id.imgPhoto);
            imgPhoto.setVisibility(View.VISIBLE);
            // The preview loads the video URI at this page's position; the logo
            // drawable is the placeholder.
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder =
                    com.bumptech.glide.Glide.with(getContext()).load(videoUris.get(position)).centerCrop()
                            .placeholder(R.drawable.img_myla311_logo);
            requestBuilder.into(imgPhoto);

            ImageButton imgButton = view.findViewById(R.id.imgButton);
            imgButton.setVisibility(View.VISIBLE);
            imgButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click passes the whole list and this page's position, so the player gets
                    // the same index the preview used.
                    VideoPlayerLauncher.launchVideoPreview(getContext(), videoUris, position);
                }
            });
        }
    }

}
