/*
 * Shows a screen where the user accepts or rejects continuing with an LADWP account and reports
 * that choice to the activity that started it. Accept and Reject both set RESULT_OK with the
 * boolean extra "org.myla311.extras.ContinueLADWPAccount", true or false, and finish the activity.
 * The toolbar shows a search button that opens popular city services, and its navigation buttons
 * go home or open the drawer.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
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

import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;

public class LadwpPermissionFragment
        extends NavigationDrawerFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ladwp_permission, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER);
        setToolbarTitleRes(R.string.title_login);

        ImageButton btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                extras.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "");
                AuxNavigationDrawerActivity.IntentBuilder builder =
                        new AuxNavigationDrawerActivity.IntentBuilder();
                Intent intent = builder
                        .withContext(getContext())
                        .withArguments(extras)
                        .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                        .build();
                // CLEAR_TOP with NEW_TASK reuses an existing instance of the target activity in
                // its task, finishing the activities above it, instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        Button btnAccept = view.findViewById(R.id.btnAccept);
        btnAccept.setOnClickListener(this);
        Button btnReject = view.findViewById(R.id.btnReject);
        btnReject.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both choices finish with RESULT_OK, so the caller must read the boolean extra rather
        // than the result code to tell them apart.
        switch (v.getId()) {
            case R.id.btnReject: {
                Intent intent = new Intent();
                intent.putExtra("org.myla311.extras.ContinueLADWPAccount", false);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();

                break;
            }
            case R.id.btnAccept: {
                Intent intent = new Intent();
                intent.putExtra("org.myla311.extras.ContinueLADWPAccount", true);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            }
        }
    }

    @Override
    public boolean onNavigationClick(View v, NavigationMode navigationMode) {
        // The main button navigates to the home route and the sub button opens the drawer. True is
        // returned for every view, including ones matched by neither case.
        switch (v.getId()) {
            case R.id.btnMainNavigation: {
                getNavigationHost().navigate(MenuRoutes.HOME, true);
                break;
            }
            case R.id.btnSubNavigation: {
                getNavigationHost().openDrawer();
                break;
            }
        }

        return true;
    }
}
