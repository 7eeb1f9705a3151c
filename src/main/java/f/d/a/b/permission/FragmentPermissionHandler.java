/*
 * Adapts the permission flow in BasePermissionHandler to a Fragment host. Each abstract hook
 * forwards to the matching Fragment call, and every request uses PERMISSIONS_REQUEST_CODE, so only
 * results with that code reach the base class.
 */
package f.d.a.b.permission;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.List;

public class FragmentPermissionHandler extends BasePermissionHandler<Fragment> {

    @Override
    public boolean onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code, or with no grant results, return false untouched.
        // Without the length check, the base loop would find no denials and report every
        // permission granted.
        if (requestCode == PermissionHandler.PERMISSIONS_REQUEST_CODE && grantResults.length != 0) {
            return super.onRequestPermissionsResult(fragment, requestCode, permissions, grantResults);
        }
        return false;
    }

    @Override
    protected void performRequest(Fragment fragment, List<String> permissions) {
        fragment.requestPermissions(permissions.toArray(new String[permissions.size()]), PERMISSIONS_REQUEST_CODE);
    }

    @Override
    protected boolean shouldShowRationale(Fragment fragment, String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    protected void startActivityForResult(Fragment fragment, Intent goToSettingsActivity, int requestCode) {
        fragment.startActivityForResult(goToSettingsActivity, requestCode);
    }

    @Override
    protected Context getContext(Fragment fragment) {
        return fragment.getContext();
    }

}
