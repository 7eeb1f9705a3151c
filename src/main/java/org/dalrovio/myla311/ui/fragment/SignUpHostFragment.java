/*
 * Shows the registration landing screen with two choices: creating an account, which opens the
 * sign-up screen, or signing in through the link-login button, which opens the sign-in screen and
 * waits for a result. A successful sign-in navigates home. onStart removes the screen whenever a
 * session already exists. The toolbar offers home, drawer and search.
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

import org.dalrovio.myla311.ui.MenuRoutes;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.ui.ToolbarStyle;
import org.dalrovio.myla311.app.session.SessionManager;
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity;
import org.dalrovio.myla311.utils.AnalyticsUtils;

public class SignUpHostFragment extends NavigationDrawerFragment implements
        View.OnClickListener {
    /**
     * Only the sign-in launch uses this code; sign-up is started without a result.
     */
    private static final int REQUEST_CODE_SIGN_IN = 4003;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the screen stays in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_SIGN_IN) {
            getNavigationHost().navigate(MenuRoutes.HOME, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_host, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Once a session exists, the host pops this screen off its back stack, without animation.
        if (SessionManager.isLoggedIn()) {
            getHostSupport().popBackStack(false);
        }
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        bindToolbar(root, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(ToolbarStyle.HOME_AND_DRAWER);
        setToolbarTitleRes(R.string.title_register_account);

        ImageButton btnSearch = root.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                // Same search action as the other drawer screens: the popular-services screen with
                // an empty keyword.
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

        Button btnSignUp = root.findViewById(R.id.btnSignUp);
        // Both buttons share this fragment's onClick, which dispatches on the view id.
        btnSignUp.setOnClickListener(this);

        Button btnLinkLadwpLogin = root.findViewById(R.id.btnLadwpLogin);
        btnLinkLadwpLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnLadwpLogin) {
            // Each choice fires its analytics event before launching; only sign-in is started for
            // a result so that onActivityResult can route home.
            AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "register_for_ladwp_account", null);
            Intent intent =
                    new AuxNavigationDrawerActivity.IntentBuilder()
                            .withContext(getContext())
                            .withNavigationItem(MenuRoutes.SIGN_IN_ADAPTER)
                            .build();
            startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
        } else if (id == R.id.btnSignUp) {
            AnalyticsUtils.INSTANCE.fireEvent(getActivity(), "register_for_myla311_account", null);
            Intent intent =
                    new AuxNavigationDrawerActivity.IntentBuilder()
                            .withContext(getContext())
                            .withNavigationItem(MenuRoutes.SIGN_UP)
                            .build();
            startActivity(intent);
        }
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
}
