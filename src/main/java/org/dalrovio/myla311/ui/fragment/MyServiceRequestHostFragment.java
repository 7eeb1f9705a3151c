/*
 * Hosts the user's service requests as two swipeable tabs, Open and Closed, each a
 * MyServiceRequestsFragment given its status string and its own empty-list message. onViewCreated
 * binds the toolbar, wires a search button to the popular city services screen, builds the tab
 * list, and links a ViewPager and TabLayout to it. The main toolbar button returns home and the
 * second opens the drawer.
 */
package org.dalrovio.myla311.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import com.LA.MyLA311.R;
import com.google.android.material.tabs.TabLayout;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.model3.FragmentTab;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.adapter.TabsPagerAdapter;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.KeyboardUtils;

public class MyServiceRequestHostFragment extends NavigationDrawerFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_service_request_host, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER);
        setToolbarTitleRes(R.string.title_my_service_request);

        // The search button is made visible and opens popular city services in the auxiliary
        // drawer activity with an empty keyword.
        ImageButton imgButton = view.findViewById(R.id.btnSearch);
        imgButton.setVisibility(View.VISIBLE);
        imgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");

                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(args)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();

                // CLEAR_TOP closes activities above an existing instance of the target in its task
                // rather than stacking a new copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }
        });

        // Tab order here is the order shown; the two tabs differ only in title, status string and
        // empty message.
        FragmentTab[] tabs = new FragmentTab[]{
                new FragmentTab(
                        getString(R.string.my_sr_tab_open),
                        MyServiceRequestsFragment.class
                ).withBundle(
                        MyServiceRequestsFragment.factory.createArguments(
                                "Open",
                                getString(R.string.my_sr_error_open_sr_not_found))
                ),
                new FragmentTab(
                        getString(R.string.my_sr_tab_closed),
                        MyServiceRequestsFragment.class
                ).withBundle(
                        MyServiceRequestsFragment.factory.createArguments(
                                "Closed",
                                getString(R.string.my_sr_error_close_sr_not_found))
                )
        };

        ViewPager pager = view.findViewById(R.id.viewPager);
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // the activity.
        TabsPagerAdapter adapter = new TabsPagerAdapter(getActivity(), getChildFragmentManager(), tabs);
        pager.setAdapter(adapter);

        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        // setupWithViewPager builds one tab per adapter page and keeps tab selection and swipes in
        // sync.
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        switch (view.getId()) {
            case R.id.btnMainNavigation:
                KeyboardUtils.hideKeyboard(view);
                getNavigationHost().navigate(MenuRoutes.HOME, true);
                break;

            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
                break;
        }

        // Every click is reported as handled, including ids matching neither case.
        return true;
    }
}
