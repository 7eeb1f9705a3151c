/*
 * Shows a swipeable set of possibly duplicate service requests, one page each, starting at a
 * chosen index. The list and the start index come from the fragment arguments. The request wrapper
 * comes from the arguments or saved state and goes to the pager adapter together with the list.
 * Previous and next buttons in the toolbar move the pager one page at a time and log an analytics
 * event per tap.
 */
package org.dalrovio.myla311.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.ToolbarFragment;

import java.io.Serializable;
import java.util.List;

import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.adapter.ServiceRequestPagerAdapter;
import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;
import org.dalrovio.myla311.utils.AnalyticsUtils;

public class DuplicateServiceRequestDetailsFragment2 extends ToolbarFragment {
    /**
     * Set at the end of onViewCreated; the page step methods read it when the toolbar buttons are
     * clicked.
     */
    private ViewPager viewPager;

    private int getSelectedPosition() {
        // Falls back to the first page when no index was passed.
        return getArguments().getInt("org.myla311.extras.SelectedPosition", 0);
    }

    private List<ServiceRequest2> getServiceRequests() {
        // The argument must hold a serialized List of ServiceRequest2; the cast does not check the
        // element type.
        Serializable s = getArguments().getSerializable("org.myla311.extras.ServiceRequests");
        return (List<ServiceRequest2>) s;
    }

    private void showNextPage() {
        int currentItem = viewPager.getCurrentItem();
        // Stops at the last page: with 3 pages and the current page at 2, 2 < 2 is false, so
        // nothing moves.
        if (currentItem < viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1, true);
        }
    }

    private void showPreviousPage() {
        int currentItem = viewPager.getCurrentItem();
        // Stops at the first page, so taps there do nothing.
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem - 1, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_duplicate_service_request_details_host, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_duplicate_service_request_details), getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setToolbarTitleRes(R.string.sr_duplicate_details_title);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);

        // The previous and next buttons live inside the action view of the navigation menu item,
        // so the menu has to be inflated before they can be found.
        toolbar.inflateMenu(R.menu.menu_duplicate_service_request);
        Menu menu = toolbar.getMenu();

        MenuItem navigation = menu.findItem(R.id.actionNavigation);
        ImageButton btnPrevious = navigation.getActionView().findViewById(R.id.imgBtnPrevious);
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPreviousPage();
                // The event is logged even when the pager was already on the first page and did
                // not move.
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_dup_details_button_previous", null);
            }
        });

        ImageButton btnNext = navigation.getActionView().findViewById(R.id.imgBtnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNextPage();
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "sr_dup_details_button_next", null);
            }
        });

        RequestWrapper wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.setAdapter(new ServiceRequestPagerAdapter(getChildFragmentManager(), getServiceRequests(), wrapper));
        // Passing false jumps straight to the starting page without a scroll animation.
        viewPager.setCurrentItem(getSelectedPosition(), false);
    }
}
