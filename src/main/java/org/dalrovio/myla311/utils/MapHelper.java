/*
 * Helpers for a screen that hosts a map: they check Google Play services before the map is used,
 * and carry a MapView's own saved state inside the host's saved-state bundle under one private
 * key. saveMapState and restoreMapState are a pair: the nested bundle one writes is the one the
 * other reads back.
 */
package org.dalrovio.myla311.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.LA.MyLA311.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.MapView;

import org.dalrovio.myla311.dialog.MessageDialog2;

public class MapHelper {
    private static final String EXTRA_MAP_STATE = "org.myla311.extra.MapState";

    /**
     * Returns true only when Play services report success. Otherwise it shows a dialog and returns
     * false: the library's resolution dialog when the user can fix the problem, else an app
     * message dialog.
     */
    public static boolean checkPlayServices(final Activity activity, final Fragment fragment, int requestCode, final DialogInterface.OnCancelListener cancelListener) {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int errorCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (errorCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(errorCode)) {
                GooglePlayServicesUtil.showErrorDialogFragment(errorCode, activity, fragment, requestCode, cancelListener);
            } else {
                final MessageDialog2 dialog = new MessageDialog2(R.string.play_services_dialog_title, R.string.play_services_dialog_message);
                // Dismissing the message dialog calls the same cancel listener the resolution
                // dialog is given, so callers handle both failure paths in one place.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(final DialogInterface dialog) {
                        cancelListener.onCancel(dialog);
                    }
                });
                dialog.show(activity);
            }

            return false;
        }

        return true;
    }

    public static void restoreMapState(final MapView mapView, final Bundle savedState) {
        // With no saved state, or no map entry in it, the map view is created from null, that is,
        // fresh.
        final Bundle mapState = (savedState != null)? savedState.getBundle(EXTRA_MAP_STATE) : null;
        mapView.onCreate(mapState);
    }

    public static void saveMapState(final MapView mapView, final Bundle outState) {
        final Bundle mapState = new Bundle();
        mapView.onSaveInstanceState(mapState);
        outState.putBundle(EXTRA_MAP_STATE, mapState);
    }
}
