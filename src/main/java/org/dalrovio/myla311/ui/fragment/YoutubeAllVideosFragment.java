/*
 * Lists recent videos from the local video store, sorted before display, and opens a detail screen
 * for a tapped entry. onViewCreated creates the adapter and text view that loadVideoList and
 * refreshVideoList both need, so neither should run before it. When a CityNewsFragment is passed
 * to the constructor, this fragment is registered as that fragment's update listener, and onShared
 * then reloads the list. The navigation bar buttons act as back and as a drawer opener.
 */
package org.dalrovio.myla311.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.List;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.adapter.YoutubeVideoAdapter;
import org.dalrovio.myla311.core.social.SocialShareListener;
import org.dalrovio.myla311.dao.YoutubeVideoDao;
import org.dalrovio.myla311.model2.VideoEntry;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import org.dalrovio.myla311.utils.AppInfoUtils;
import org.dalrovio.myla311.utils.NetworkUtils;

public class YoutubeAllVideosFragment extends NavigationDrawerFragment implements AdapterView.OnItemClickListener, SocialShareListener {

    private YoutubeVideoAdapter youtubeAllVideosAdapter;
    private TextView textYoutubeAllVideosLoadingStatus;

    public YoutubeAllVideosFragment() {
    }

    /**
     * Registers itself with the given fragment so later updates reach onShared; a null fragment is
     * skipped.
     */
    public YoutubeAllVideosFragment(CityNewsFragment fragment) {

        if( fragment != null )
        {
            fragment.setYoutubeVideoUpdateListener( this );
        }
    }
    /**
     * On first load a non-empty list fills the adapter. An empty or null list instead shows a
     * status line: a loading message while online, or a not-available message when offline.
     */
    private void loadVideoList() {

        textYoutubeAllVideosLoadingStatus.setVisibility( View.GONE );
        List<VideoEntry> videoList = new YoutubeVideoDao().findRecent();
        videoList = AppInfoUtils.INSTANCE.sortVideos(videoList);
        // Null or empty both count as no data here.
        if( videoList != null && videoList.size() > 0 )
        {
            youtubeAllVideosAdapter.setVideos( videoList );
            youtubeAllVideosAdapter.notifyDataSetChanged();
        }
        else
        {
            textYoutubeAllVideosLoadingStatus.setVisibility( View.VISIBLE );
            int msg;
            if( NetworkUtils.isConnected( getActivity() ) )
            {
                msg = R.string.common_loading;
            }
            else
            {
                msg = R.string.news_feed_not_available;
            }

            textYoutubeAllVideosLoadingStatus.setText( msg );
        }
    }

    /**
     * Unlike loadVideoList, the adapter is always given the new list, even an empty one, so old
     * rows are cleared. Only a non-null empty list shows the not-available message.
     */
    private void refreshVideoList() {

        textYoutubeAllVideosLoadingStatus.setVisibility( View.GONE );
        List<VideoEntry> videoList = new YoutubeVideoDao().findRecent();
        videoList = AppInfoUtils.INSTANCE.sortVideos(videoList);
        youtubeAllVideosAdapter.setVideos( videoList );
        youtubeAllVideosAdapter.notifyDataSetChanged();
        if( videoList != null && videoList.size() == 0 )
        {
            textYoutubeAllVideosLoadingStatus.setVisibility( View.VISIBLE );
            textYoutubeAllVideosLoadingStatus.setText( R.string.news_feed_not_available );
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        final View view = inflater.inflate( R.layout.fragment_youtube_all_videos, container, false );

        return view;
    }

    @Override
    public void onShared() {

        refreshVideoList();
    }

    @Override
    public void onResume() {

        super.onResume();

        AnalyticsUtils.INSTANCE.printLog( getString( R.string.fragment_youtube_all_videos ), getActivity() );
    }

    @Override
    public void onViewCreated( final View view, final Bundle savedState ) {

        super.onViewCreated( view, savedState );

        Toolbar toolbar = view.findViewById( R.id.toolbar );
        // The layout's own toolbar is hidden.
        toolbar.setVisibility( View.GONE );

        ListView listView = view.findViewById( R.id.listYoutubeAllVideos );
        textYoutubeAllVideosLoadingStatus = (TextView) view.findViewById( R.id.textYoutubeAllVideosLoadingStatus );

        listView.setOnItemClickListener( this );
        // The adapter is kept in a field because both list loaders and onItemClick read it.
        listView.setAdapter( youtubeAllVideosAdapter = new YoutubeVideoAdapter( getActivity() ) );

        loadVideoList();
    }

    /**
     * Logs the video id and title, then opens the description screen with the whole entry
     * serialized into its arguments.
     */
    @Override
    public void onItemClick( final AdapterView<?> parent, final View view, final int position, final long id ) {

        final VideoEntry videoEntry = youtubeAllVideosAdapter.getItem( position );
		HashMap<String, Object> extras = new HashMap<>();
		extras.put("video_id", videoEntry.getVideoId());
		extras.put("video_title", videoEntry.getVideoTitle());
		AnalyticsUtils.INSTANCE.fireEvent( getActivity(), "youtube_video_selected", extras );
        
        Bundle args = new Bundle();
        // The receiving screen reads the entry under this key.
        args.putSerializable("org.myla311.extras.YOUTUBE_VIDEO_MODEL", videoEntry);

        final AuxNavigationDrawerActivity.IntentBuilder builder = new AuxNavigationDrawerActivity.IntentBuilder();
        builder.withContext( getContext() ).withNavigationItem(MenuRoutes.CITY_YOUTUBE_DESCRIPTION).withArguments(args);
        startActivity( builder.build() );
    }

    /**
     * The main button goes back and the sub button opens the drawer. True is returned for every
     * view id, including ids matched by neither case.
     */
    @Override
    public boolean onNavigationClick( final View v, final NavigationMode navigationMode ) {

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
