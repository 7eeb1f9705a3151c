/*
 * Shows city news in three tabs (Twitter, YouTube, Facebook) backed by a view pager, with toolbar
 * home, drawer and search actions. A local broadcast receiver is registered when the view is
 * created and unregistered when it is destroyed, matching the start and stop of the social sync
 * service. Each feed-update broadcast names a network, and the receiver calls the listener set for
 * it through the package-private setters.
 */
package org.dalrovio.myla311.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import com.LA.MyLA311.R;
import com.google.android.material.tabs.TabLayout;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.adapter.NewsTabPagerAdapter;
import org.dalrovio.myla311.core.social.SocialAuthListener;
import org.dalrovio.myla311.core.social.SocialNetwork;
import org.dalrovio.myla311.core.social.SocialShareListener;
import org.dalrovio.myla311.core.social.SocialSyncService;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;

public class CityNewsFragment extends NavigationDrawerFragment {
    private FeedUpdateReceiver socialFeedReceiver;
    /**
     * Set through setTwitterTweetUpdateListener; while null, Twitter broadcasts are ignored.
     */
    private SocialAuthListener twitterTweetUpdateListener;
    /**
     * Set through setYoutubeVideoUpdateListener; while null, YouTube broadcasts are ignored.
     */
    private SocialShareListener youtubeVideoUpdateListener;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private void setupTabs() {
        // Tab order fixes which page each title sits above once the pager is linked.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.news_tab_layout_title_twitter));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.news_tab_layout_title_youtube));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.news_tab_layout_title_facebook));
    }

    private void setupViewPager() {
        // The page count of 3 must match the three tabs added in setupTabs.
        NewsTabPagerAdapter adapter = new NewsTabPagerAdapter(getChildFragmentManager(), 3, this);
        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        socialFeedReceiver = new FeedUpdateReceiver();
        // Registered here and unregistered in onDestroyView, so broadcasts are handled only while
        // the view exists.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(socialFeedReceiver, new IntentFilter("org.myla311.actions.FeedUpdate"));
        return inflater.inflate(R.layout.fragment_city_news, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(socialFeedReceiver);
        // The sync started in onViewCreated is stopped together with the receiver.
        SocialSyncService.Companion.stopSync(getContext());
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        bindToolbar(root, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER);
        setToolbarTitleRes(R.string.title_city_hall_news);

        ImageButton btnSearch = root.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                // Search opens the popular-services screen with an empty keyword, clearing
                // activities above it in the task.
                extras.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                Intent intent =
                        new AuxNavigationDrawerActivity.IntentBuilder()
                                .withContext(getContext())
                                .withArguments(extras)
                                .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                                .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        tabLayout = (TabLayout) root.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) root.findViewById(R.id.socialViewPager);

        setupTabs();
        setupViewPager();

        // Links the tabs to the pager so that selecting a tab and swiping stay in step.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // With three pages, a limit of 3 keeps every page alive while the user swipes between
        // tabs.
        viewPager.setOffscreenPageLimit(3);

        // Sync starts only after the pager and receiver are ready to show its updates.
        SocialSyncService.Companion.startSync(getContext());
    }

    @Override
    public boolean onNavigationClick(View v, NavigationMode mode) {
        int id = v.getId();
        // Main navigation goes home and sub navigation opens the drawer; the click is always
        // reported as handled.
        if (id == R.id.btnMainNavigation) {
            getNavigationHost().navigate(MenuRoutes.HOME, true);
        } else if (id == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }

        return true;
    }

    void setTwitterTweetUpdateListener(SocialAuthListener listener) {
        twitterTweetUpdateListener = listener;
    }

    void setYoutubeVideoUpdateListener(SocialShareListener listener) {
        youtubeVideoUpdateListener = listener;
    }

    public class FeedUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The FeedType extra picks the listener; Facebook and any other value fall to the
            // default case and do nothing.
            SocialNetwork type = (SocialNetwork) intent.getSerializableExtra("org.myla311.extras.FeedType");
            switch (type) {
                case TWITTER:
                    if (twitterTweetUpdateListener != null) {
                        twitterTweetUpdateListener.onAuthenticated();
                    }
                    break;

                case YOUTUBE:
                    if (youtubeVideoUpdateListener != null) {
                        youtubeVideoUpdateListener.onShared();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
