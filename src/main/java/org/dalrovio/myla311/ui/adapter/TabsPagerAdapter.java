/*
 * Pages through a fixed array of tabs, taking each page's title from its FragmentTab and building
 * its fragment through createFragment with the stored context. A null array gives no pages.
 */
package org.dalrovio.myla311.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.dalrovio.myla311.model3.FragmentTab;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentTab[] tabs;

    private Context context;

    public TabsPagerAdapter(Context context, FragmentManager fm, FragmentTab[] tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position].getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this when it needs a page, so each call builds a new fragment.
        return tabs[position].createFragment(context);
    }
}
