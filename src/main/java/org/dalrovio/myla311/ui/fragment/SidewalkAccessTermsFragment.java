/*
 * Shows terms and conditions with accept and decline buttons. Either button finishes the host
 * activity with RESULT_OK and a result extra of 1 (accepted) or 2 (declined). The caller therefore
 * tells the choice apart by the extra, not by the result code. The toolbar back button goes back
 * without setting a result here, and each resume logs the screen to analytics.
 */
package org.dalrovio.myla311.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.ToolbarFragment;

import lib.support.ui.core.NavigationMode;

import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.utils.AnalyticsUtils;

public class SidewalkAccessTermsFragment extends ToolbarFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sidewalk_access_terms_and_conditions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);
        setToolbarTitleRes(R.string.sr_details_sidewalk_access_request_terms_condition_title);

        Button acceptTerm = view.findViewById(R.id.btnAccept);
        acceptTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptTerms();

            }
        });

        Button doNotAcceptTerms = view.findViewById(R.id.btnDoNotAccept);
        doNotAcceptTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               declineTerms();
            }
        });
    }


    // Result 1: terms accepted
    private void acceptTerms() {
        Intent result = new Intent();
        result.putExtra("org.myla311.extras.Result", 1);
        // The result must be set before finish so that the caller receives it.
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();

    }

    // Result 2: terms declined
    private void declineTerms() {
        Intent result = new Intent();
        // Uses the same result key as acceptTerms; only the value differs.
        result.putExtra("org.myla311.extras.Result", 2);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_sidewalk_access_terms_and_condition), getActivity());
    }

    @Override
    public boolean onNavigationClick(View toolbarChild, NavigationMode navMode) {
        // Only the main navigation button is handled; true is returned for any toolbar child.
        switch (toolbarChild.getId()) {
            case R.id.btnMainNavigation:
                getActivity().onBackPressed();
                break;
        }
        return true;
    }
}
