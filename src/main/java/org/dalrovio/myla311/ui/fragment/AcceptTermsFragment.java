/*
 * Shows the sidewalk repair terms screen and reports the user's choice back to the activity that
 * started it. Accept and decline both set RESULT_OK and finish the activity, putting 1 or 2 in the
 * "org.myla311.extras.Result" extra, so a caller must read that extra to tell the two answers
 * apart. The toolbar back arrow goes through onBackPressed and sets no such extra.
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

/**
 * This is acceptTerms
 * screen fragment class
 */
public class AcceptTermsFragment extends ToolbarFragment {

    /**
     * Click event of accept button.
     */
    private void acceptTerms() {
        Intent in = new Intent();
        // Value 1 marks acceptance and value 2 marks decline, both under the same extra key.
        in.putExtra("org.myla311.extras.Result", 1);
        // The result code is RESULT_OK for both buttons, so the answer is carried only by the
        // extra.
        getActivity().setResult(Activity.RESULT_OK, in);
        getActivity().finish();
    }

    /**
     * Click event of not accept button.
     */
    private void declineTerms() {
        Intent in = new Intent();
        in.putExtra("org.myla311.extras.Result", 2);
        getActivity().setResult(Activity.RESULT_OK, in);
        getActivity().finish();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sidewalk_repair_terms_and_condition, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the screen view is logged again each time the user comes back
        // to it.
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_sidewalk_repair_Terms_and_condition),getActivity());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Add default set Toolbar
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        // Only a back icon is set, so the main navigation button is the only one this fragment
        // handles.
        setNavigationIcon( NavigationIcon.NAVIGATION_BACK);
        setToolbarTitleRes(R.string.sr_details_sidewalk_rebate_terms_condition_title);
        //Accept term button
        Button btnAccept = view.findViewById(R.id.btnAccept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptTerms();
            }
        });
        // Decline term button
        Button btnDoNotAccept = view.findViewById(R.id.btnDoNotAccept);
        btnDoNotAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                declineTerms();
            }
        });
    }

    @Override
    public boolean onNavigationClick(View view, NavigationMode navigationMode) {
        int btnId = view.getId();
        // Any other navigation view is ignored, yet the click is still reported as handled.
        if(btnId == R.id.btnMainNavigation) {
            getActivity().onBackPressed();
        }
        return  true;
    }

}
