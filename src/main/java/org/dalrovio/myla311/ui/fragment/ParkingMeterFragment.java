/*
 * Lists parking payment options, where each row opens a given app if it is installed or its store
 * page otherwise. launchAppOrMarket tries the app's own launch intent first, then a market link
 * for a store app, and then the Play Store web page in a browser. A search button opens the
 * popular city services screen. The main navigation button goes home and the secondary one opens
 * the drawer.
 */
package org.dalrovio.myla311.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;

/**
 * Parking Meter Portal
 */

public class ParkingMeterFragment extends NavigationDrawerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parking_meter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER);
        // The toolbar title is the shared other services title, not a parking-specific one.
        setToolbarTitleRes(R.string.title_other_services);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        // Opens the popular city services screen with an empty keyword, in a new task and with
        // activities above an existing instance of it cleared.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle communicationBundle = new Bundle();
                communicationBundle.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(communicationBundle)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.rowParkMobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row logs its own analytics event, then hands a fixed package name to
                // launchAppOrMarket.
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "park_mobile", null);
                launchAppOrMarket(getContext(),"net.sharewire.parkmobilev2"
                );
            }
        });

        view.findViewById(R.id.rowParkSmarter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "park_smarter", null);
                launchAppOrMarket(getContext(),"com.ipsgroupinc.parksmarter"
                );
            }
        });

    }

    /**
     * Resolution has three steps: the app's launch intent, then a market link, then a browser
     * page. Only the last step is checked before it starts, and if nothing can open it the tap
     * does nothing.
     */
    public void launchAppOrMarket(Context context, String packageName) {
        try {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher entry.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);

            if (launchIntent == null) {
                // App is not installed, open in Play Store
                launchIntent = new Intent(Intent.ACTION_VIEW);
                launchIntent.setData(Uri.parse("market://details?id=" + packageName));
            }

            // NEW_TASK lets startActivity work even when the context passed in is not an activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no installed app handles the market link, startActivity throws
            // ActivityNotFoundException and the catch block takes over.
            context.startActivity(launchIntent);

        } catch (ActivityNotFoundException e) {
            // Fallback: open in browser
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            // The browser intent is started only if some activity resolves it, so this path cannot
            // throw ActivityNotFoundException.
            if (webIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(webIntent);
            }
        }
    }
    @Override
    public boolean onNavigationClick(View view, NavigationMode mode) {
        int id = view.getId();
        if (id == R.id.btnMainNavigation) {
            // Main navigation here goes to the home route rather than back, unlike the detail
            // screens.
            getNavigationHost().navigate(MenuRoutes.HOME, true);
        } else if (id == R.id.btnSubNavigation) {
            getNavigationHost().openDrawer();
        }
        return true;
    }


}
