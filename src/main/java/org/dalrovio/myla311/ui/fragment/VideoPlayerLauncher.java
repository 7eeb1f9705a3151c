/*
 * Shows a swipeable pager of video previews with a dot indicator. The static launcher puts the
 * video URIs and a start index into a bundle and opens this fragment in a generic host activity,
 * and onViewCreated reads them back to build the pager.
 */
package org.dalrovio.myla311.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.ToolbarFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.adapter.VideoPagerAdapter2;
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity;

/**
 * Fragment showing a pager of video previews.
 */
public class VideoPlayerLauncher extends ToolbarFragment {

// launches the video preview
    public static void launchVideoPreview(Context context, ArrayList<String> videos, int position) {
        // These keys must match the ones read in onViewCreated.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("org.myla311.extras.VideoUris", videos);
        bundle.putInt("org.myla311.extras.VideoPosition", position);

        //Create Intent and start the Activity
        Intent startIntent = new AppFragmentHostSupportActivity.HostActivityProvider()
                .withContext(context).withFragmentClass(VideoPlayerLauncher.class)
                .withArguments(bundle)
                .build();

        context.startActivity(startIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // read the video list and start position from the arguments
        Bundle bundle = getArguments();
        // Missing arguments, a missing URI list or a position of -1 return before the toolbar and
        // pager are set up, leaving the layout without content.
        if (bundle == null) return;

        ArrayList<String> maybeVideos = bundle.getStringArrayList("org.myla311.extras.VideoUris");
        if (maybeVideos == null) return;
        final ArrayList<String> uris = maybeVideos;

        int maybePosition = bundle.getInt("org.myla311.extras.VideoPosition", -1);
        if (maybePosition == -1) return;
        final int position = maybePosition;

// insert title for the toolbar
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setToolbarTitleRes(R.string.sr_main_videos_preview_title);

        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);

//setup view pager
        ViewPager mViewPager = view.findViewById(R.id.videoViewPager);
        CirclePageIndicator mCircleIndicator = view.findViewById(R.id.videoCircleIndicator);

        // The child fragment manager is passed in so that the adapter's page fragments belong to
        // this fragment.
        VideoPagerAdapter2 adapter = new VideoPagerAdapter2(getChildFragmentManager());
        adapter.setVideoUris(uris);

        mViewPager.setAdapter(adapter);
        // Passing the position makes the pager open at that index, and the indicator marks the
        // same page.
        mCircleIndicator.setViewPager(mViewPager, position);
    }
}
