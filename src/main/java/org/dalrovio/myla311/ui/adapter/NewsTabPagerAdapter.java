/*
 * Supplies the news tabs of a pager: titles and fragments for positions 0, 1 and 2, while the page
 * count comes from the constructor and not from those three cases. The first two tab fragments
 * receive the CityNewsFragment passed to the constructor; the third is built without it.
 */
package org.dalrovio.myla311.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.LA.MyLA311.R;

import org.dalrovio.myla311.ui.fragment.CityNewsFragment;
import org.dalrovio.myla311.ui.fragment.TwitterFeedsFragment;
import org.dalrovio.myla311.ui.fragment.YoutubeAllVideosFragment;
import org.dalrovio.myla311.ui.fragment.WebViewFragment3;
import org.dalrovio.myla311.utils.ResourceUtils;

public class NewsTabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private int tabCount;
    private CityNewsFragment fragment;

    public NewsTabPagerAdapter(FragmentManager manager, int tabCount, CityNewsFragment fragment) {
        // With this behavior only the current page's fragment is resumed; the other pages stop at
        // the started state.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
        this.fragment = fragment;
    }


    @Override
    public int getCount() {
        return tabCount;
    }

    /**
     * Positions outside 0 to 2 get an empty title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return ResourceUtils.getString(R.string.news_tab_layout_title_twitter);
            case 1:
                return ResourceUtils.getString(R.string.news_tab_layout_title_youtube);
            case 2:
                return ResourceUtils.getString(R.string.news_tab_layout_title_facebook);
            default:
                return "";
        }
    }

    /**
     * Builds a new fragment on each call; positions other than 0, 1 and 2 keep the initial plain
     * Fragment, which shows nothing.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new Fragment();
        switch (position) {
            case 0:
                fragment = new TwitterFeedsFragment(this.fragment);

                break;
            case 1:
                fragment = new YoutubeAllVideosFragment(this.fragment);
                break;
            case 2:
                fragment = new WebViewFragment3();
                break;
        }

        return fragment;
    }

}
