/*
 * Confirmation screen after sign-up that sends the user on to the main screens. Back press and the
 * main navigation button both lead home, by different routes: back starts
 * MainNavigationDrawerActivity at the home route through the aux host, while the toolbar button
 * navigates the current navigation host. The toolbar search opens popular city services, and the
 * create request button finishes this activity and starts the main activity at the service type
 * route.
 */
package org.dalrovio.myla311.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationDrawerFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity;

public class SignUpConfirmationFragment extends NavigationDrawerFragment
        implements View.OnClickListener {

    @Override
    public boolean shouldRegisterBackPress() {
        // Returns true to take part in back handling, paired with onBackPressed below.
        return true;
    }

    @Override
    public boolean onBackPressed() {
        getAuxNavigationHost().startActivityDelayed(
                MainNavigationDrawerActivity.class, MenuRoutes.HOME);
        // Reports the back press as handled after starting the home activity.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_confirmation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER);
        // The title is set after the toolbar is bound, since it is written to that toolbar.
        setToolbarTitleRes(R.string.common_confirmation);

        ImageButton toolbarSearchButton = view.findViewById(R.id.btnSearch);
        toolbarSearchButton.setVisibility(View.VISIBLE);
        toolbarSearchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                // An empty keyword is passed to the popular city services screen.
                extras.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                Intent intent = new AuxNavigationDrawerActivity.IntentBuilder()
                        .withContext(getContext())
                        .withArguments(extras)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();
                // With CLEAR_TOP, an existing instance of the target activity in the task receives
                // the intent and the activities above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }

        });

        Button btnCreateServiceRequest = view.findViewById(R.id.btnCreateServiceRequest);
        btnCreateServiceRequest.setOnClickListener(this);
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode navigationMode) {
        switch (view.getId()) {
            case R.id.btnMainNavigation:
                getNavigationHost().navigate(MenuRoutes.HOME, true);
                break;
            case R.id.btnSubNavigation:
                getNavigationHost().openDrawer();
        }
        // Returns true for any view id, so unmatched clicks are still reported as handled.
        return true;
    }

    @Override
    public void onClick(View view) {
        // This listener is attached only to the create request button; other ids are ignored.
        if (view.getId() != R.id.btnCreateServiceRequest) {
            return;
        }
        // Finishes this activity before asking the aux navigation host for a delayed start of the
        // main activity at the service type route.
        getActivity().finish();
        getAuxNavigationHost().startActivityDelayed(
                MainNavigationDrawerActivity.class, MenuRoutes.REQUEST_SERVICE_TYPE);
    }
}
