/*
 * Shows why a sidewalk request can't go ahead and offers ways out: email or phone contact,
 * revising the request, or finishing with a result that tells the caller to use the previous
 * location, use a new location, or go home. The request wrapper, read from the arguments or saved
 * state, chooses the message and whether the previous location button is shown. A number is dialed
 * only after the CALL_PHONE permission is granted. This goes through a permission handler kept in
 * a field, so the fragment's permission result can be forwarded to it.
 */
package org.dalrovio.myla311.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.NavigationIcon;
import com.welmelio.android.support.app.ToolbarFragment;
import com.welmelio.android.support.widget.SnackbarHelper;

import lib.support.ui.core.NavigationMode;
import f.d.a.b.permission.PermissionHandler;
import f.d.a.b.permission.PermissionHandlerFactory;

import org.dalrovio.myla311.servicerequest.ServiceRequests;
import org.dalrovio.myla311.model.photo.FormFieldPresenter;
import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.SidewalkRequest;
import org.dalrovio.myla311.ui.ToolbarHelper;
import org.dalrovio.myla311.utils.AnalyticsUtils;
import app.media.CameraSupport;

public class SidewalkRepairDenyFragment extends ToolbarFragment {
    /**
     * Handler of the latest call request. It is replaced on each number tap and read in
     * onRequestPermissionsResult.
     */
    private PermissionHandler<Fragment> permissionRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sidewalk_repair_deny, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The wrapper and helper are locals, used only for the toolbar config, the deny message
        // and the location check at the end.
        RequestWrapper<SidewalkRequest> wrapper = ServiceRequests.getWrapperFromBundle(getArguments(), savedInstanceState);
        FormFieldPresenter<SidewalkRequest> helper = ServiceRequests.createHelper(wrapper);

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE);
        setNavigationIcon(NavigationIcon.NAVIGATION_BACK);
        helper.applyConfig(wrapper, this);

        showDenyMessage(wrapper, view.findViewById(R.id.textMessage));

        // The tap opens a chooser for a plain text message to the address from resources, not to
        // the text shown in this view.
        final TextView emailView = view.findViewById(R.id.textEmail);
        emailView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sendEmail(emailView.getContext());
            }
        });

        // Each number view dials its own displayed text, so the number comes from the layout text.
        final TextView insideLaNumView = view.findViewById(R.id.textInsideLaNumber);
        insideLaNumView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                requestCallPermission(insideLaNumView.getText().toString());
            }
        });

        final TextView outsideLaNumView = view.findViewById(R.id.textOutsideLaNumber);
        outsideLaNumView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                requestCallPermission(outsideLaNumView.getText().toString());
            }
        });

        final TextView tyyNumView = view.findViewById(R.id.textTyyNumber);
        tyyNumView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                requestCallPermission(tyyNumView.getText().toString());
            }
        });

        // Revise finishes without setting a result here.
        Button reviseButton = view.findViewById(R.id.btnReviseSr);
        reviseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                reviseRequest();
            }
        });

        Button previousLocationButton = view.findViewById(R.id.btnPreviousLocation);
        previousLocationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finishWithPreviousLocation();
            }
        });

        Button newRequestButton = view.findViewById(R.id.btnNewLocation);
        newRequestButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finishWithNewLocation();
            }
        });

        Button homeButton = view.findViewById(R.id.btnHome);
        homeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finishWithHome();
            }
        });

        // The previous location button is offered only when the request already has a location.
        if (!wrapper.isLocationAdded()) {
            previousLocationButton.setVisibility(View.GONE);
        }

    }

    // The message depends on the launch mode (4, 5 or 6) and the request type
    private void showDenyMessage(RequestWrapper<SidewalkRequest> wrapper, TextView messageView) {
        // getInt returns 0 when the key is absent. 0 matches no case, so the message stays as the
        // layout sets it.
        int launchMode = getArguments().getInt("org.myla311.extras.LaunchMode");
        SidewalkRequest.RequestType type = wrapper.getServiceRequest().getType();

        switch (launchMode) {
            case 4:
                // Request types other than the two below leave the message unchanged.
                switch (type) {
                    case ACCESS_REQUEST:
                        messageView.setText(R.string.sr_details_sidewalk_access_request_deny_message);
                        break;
                    case REBATE_PROGRAM:
                        messageView.setText(R.string.sr_details_sidewalk_rebate_deny_message);
                        break;
                }
                break;

            case 5:
                switch (type) {
                    case ACCESS_REQUEST:
                        messageView.setText(R.string.sr_details_sidewalk_access_request_deny_message);
                        break;
                    case REBATE_PROGRAM:
                        messageView.setText(R.string.sr_details_sidewalk_rebate_deny_message);
                        break;
                }
                break;

            case 6:
                // Mode 6 shows the neither-item message whatever the request type.
                messageView.setText(R.string.sr_details_sidewalk_access_request_deny_neither_item_message);

                break;
        }
    }

    private void dialPhone(String number) {
        // ACTION_CALL places the call directly, which is why every caller goes through the
        // CALL_PHONE permission first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        String phoneUri = "tel:" + number;
        Uri parsed = Uri.parse(phoneUri);
        intent.setData(parsed);

        // The call starts only when CameraSupport.canHandleIntent accepts the intent; otherwise
        // the tap does nothing.
        if (CameraSupport.canHandleIntent(getActivity(), intent)) {
            startActivity(intent);
        }
    }

    private void sendEmail(Context context) {
        String email = context.getString(R.string.sr_details_sidewalk_rebate_deny_label_los_angeles_email);
        Intent composeEmail = new Intent(Intent.ACTION_SEND);
        composeEmail.setType("text/plain");
        composeEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // Started from the given view's context through a chooser titled with the send email
        // string.
        context.startActivity(Intent.createChooser(composeEmail, context.getString(R.string.sr_submitted_send_email)));
    }

    private void reviseRequest() {
        // Finishes without a result, unlike the three buttons below, which each set one.
        getActivity().finish();
    }

    // Result 1: previous location
    private void finishWithPreviousLocation() {
        Intent result = new Intent();
        result.putExtra("org.myla311.extras.Result", 1);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    // Result 2: new location
    private void finishWithNewLocation() {
        Intent result = new Intent();
        result.putExtra("org.myla311.extras.Result", 2);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    // Result 3: home
    private void finishWithHome() {
        Intent result = new Intent();
        // Uses the same result key as the two methods above, with 3 meaning home.
        result.putExtra("org.myla311.extras.Result", 3);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    private void requestCallPermission(String data) {
        // Copied into a final local so the anonymous callback can use it.
        final String number = data;

        // A new handler is made on each tap and overwrites the field, so a permission result goes
        // to the handler of the latest request.
        permissionRequest = PermissionHandlerFactory.create();
        permissionRequest.setRationale(getText(R.string.permission_rationale_call));

        PermissionHandler.Callback callback = new PermissionHandler.Callback() {
            @Override
            public void onPermissionsDenied(String[] permissions) {
                // On denial a snackbar repeats the rationale, with a settings action that opens
                // settings through the same handler.
                SnackbarHelper.makeFromResourceInFragment(SidewalkRepairDenyFragment.this,
                        R.string.permission_rationale_call, 0)
                        .setAction(R.string.permission_label_settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                permissionRequest.openSettings(SidewalkRepairDenyFragment.this);
                            }
                        }).show();
            }

            @Override
            public void onPermissionsGranted(String[] permissions) {
                // Dials the number captured for this request.
                dialPhone(number);
            }
        };

        permissionRequest.setCallback(callback);
        permissionRequest.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The null check covers a result that arrives before any number was tapped, when no
        // handler exists yet.
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(this,
                    requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.INSTANCE.printLog(getString(R.string.fragment_sidewalk_repair_deny), getActivity());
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
