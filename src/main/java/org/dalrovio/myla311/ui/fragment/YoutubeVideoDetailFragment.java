/*
 * Fills a detail screen from one VideoEntry taken from the fragment arguments. A tap on the
 * thumbnail or the play button starts YoutubePlayerActivity with the video id. With no arguments
 * or no entry, the views keep their layout defaults and no click listeners are set, so the screen
 * does nothing on taps.
 */
package org.dalrovio.myla311.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.imageloader.ImageLoaderUtil;
import org.dalrovio.myla311.model2.VideoEntry;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.YoutubePlayerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.ResourceUtils;

/**
 * Shows one video of the city's channel, passed by YoutubeAllVideosFragment under
 * org.myla311.extras.YOUTUBE_VIDEO_MODEL; the thumbnail or the play button opens the player.
 */
public class YoutubeVideoDetailFragment extends NavigationDrawerFragment implements View.OnClickListener {

    private VideoEntry videoEntry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_youtube_video_detail, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_youtube_video_detail), getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER);
        setToolbarTitleRes(R.string.title_youtube_video);

        Bundle args = getArguments();
        if (args != null) {
            // The entry must be stored as a Serializable under this key; a missing key leaves
            // videoEntry null.
            videoEntry = (VideoEntry) args.getSerializable("org.myla311.extras.YOUTUBE_VIDEO_MODEL");
        }
        if (videoEntry == null) {
            return;
        }

        ((TextView) view.findViewById(R.id.textYoutubeVideoTitle)).setText(videoEntry.getVideoTitle());
        ((TextView) view.findViewById(R.id.textYoutubeVideoAuthor)).setText(
                ResourceUtils.getFormattedString(R.string.news_youtube_video_author_name_pattern, videoEntry.getAuthorName()));
        ((TextView) view.findViewById(R.id.textYoutubeVideoPublishedDate)).setText(
                ResourceUtils.getFormattedString(R.string.news_youtube_video_published_on_pattern, videoEntry.getPublishedDate()));
        // A null or empty description shows a fixed no-description text instead of a blank field.
        String description = videoEntry.getFullDescription();
        ((TextView) view.findViewById(R.id.textYoutubeVideoDesc)).setText(description == null || description.isEmpty()
                ? getString(R.string.news_youtube_video_no_description_available) : description);

        ImageView thumbnail = view.findViewById(R.id.imgYoutubeVideoThumb);
        // The thumbnail loads from its URL through the shared image displayer, and both click
        // listeners are set whether or not the load succeeds.
        ImageLoaderUtil.createDisplayer().displayImage(videoEntry.getVideoThumbnailUrl(), thumbnail);
        thumbnail.setOnClickListener(this);
        view.findViewById(R.id.btnPlayVideo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Listeners exist only once an entry has been read, so this check stops a tap from ever
        // starting the player without an id.
        if (videoEntry != null) {
            Intent intent = new Intent(getContext(), YoutubePlayerActivity.class);
            // Only the video id goes to the player, under this extra key.
            intent.putExtra("org.myla311.extras.YouTubePlayerActivity", videoEntry.getVideoId());
            startActivity(intent);
        }
    }

    @Override
    public boolean onNavigationClick(View v, NavigationMode mode) {
        // Main navigation goes back and sub navigation opens the drawer; any other view still
        // returns true, so every click counts as handled.
        switch (v.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
        }
        return true;
    }
}
