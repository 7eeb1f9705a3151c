/*
 * Pages through fragments in the order they were added with addFragment; the page count equals the
 * number of fragments added.
 */
package org.dalrovio.myla311.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private final List<Fragment> deviceTypeList = new ArrayList<>();

    public FragmentListAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return deviceTypeList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return deviceTypeList.get(position);
    }

    /**
     * Appends to the end of the page list; if the pager is already showing, the adapter's
     * notifyDataSetChanged must be called afterwards.
     */
    public void addFragment(Fragment fragment) {
        deviceTypeList.add(fragment);
    }
}
