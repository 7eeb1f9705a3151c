package f.d.a.b.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.LA.MyLA311.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Template for runtime permission flows: subclasses supply the host-specific calls (context,
 * rationale check, request, activity start) and this class decides when to ask, when to explain
 * and how results reach the callback.
 */
public abstract class BasePermissionHandler<H> implements PermissionHandler<H> {

    protected Callback callback;
    protected CharSequence rationale;

    @Override
    public void openSettings(H host) {
        Intent goToSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getContext(host).getPackageName()));
        goToSettings.addCategory(Intent.CATEGORY_DEFAULT);
        // The settings screen returns no permission result, so 9999 only tags the activity result;
        // callers must re-check permissions themselves after returning.
        startActivityForResult(host, goToSettings, 9999);
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void requestPermissions(H host, final String[] permissions) {

        final List<String> deniedPermissions = getDeniedPermissions(getContext(host),
                permissions);
        // Nothing left to ask for, including an empty input array, reports success at once with
        // the full requested array rather than only the denied subset.
        if ((deniedPermissions == null) || deniedPermissions.isEmpty()) {
            if (callback != null) {
                callback.onPermissionsGranted(permissions);
            }
            return;
        }

        // Without rationale text there is nothing to show, so the per-permission rationale check
        // is skipped entirely.
        if (rationale == null) {
            // rationale not set. no need to further check
            performRequest(host, deniedPermissions);
            return;
        }

        List<String> needingRationale = getPermissionsNeedingRationale(host,
                deniedPermissions);
        // If even one denied permission needs rationale, the dialog is shown first, and it then
        // requests every denied permission, not just those needing rationale.
        if ((needingRationale != null) && !needingRationale.isEmpty()) {
            showRationaleDialog(host, needingRationale, deniedPermissions);
        } else {
            performRequest(host, deniedPermissions);
        }
    }

    @Override
    public boolean onRequestPermissionsResult(H host, int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults counts as all granted here; subclasses filter that case out before
        // calling this.
        boolean allResultsGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allResultsGranted = false;
                break;
            }
        }

        if (allResultsGranted) {
            if (callback != null) {
                callback.onPermissionsGranted(permissions);
            }
        } else {
            if (callback != null) {
                callback.onPermissionsDenied(permissions);
            }
        }
        // Always reports the result as handled, whatever the request code; callers that share a
        // host must route by request code before calling.
        return true;
    }

    @Override
    public void setRationale(CharSequence rationale) {
        this.rationale = rationale;
    }

    /**
     * Get all the permissions this Permissions instance is responsible for that
     * have not been granted
     *
     * @param context     the context to use when checking whether a permission is
     *                    granted
     * @param permissions the permissions this instance is responsible for
     * @return the denied permissions
     */
    protected List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * Get all the permissions that need rationale among the ones passed
     *
     * @param host        The host supplying the activity or fragment
     * @param permissions The permissions to check
     * @return the permissions that need rationale
     */
    protected List<String> getPermissionsNeedingRationale(H host, List<String> permissions) {
        List<String> needingRationale = new ArrayList<>();
        for (String permission : permissions) {
            if (shouldShowRationale(host, permission)) {
                needingRationale.add(permission);
            }
        }
        return needingRationale;

    }

    /**
     * Subclasses use Activity or Fragments to perform the actual rationale
     * check
     *
     * @param host       the host supplying the activity or fragment
     * @param permission the permission to check for rationale
     * @return whether a rationale should be shown to the user
     * @see Fragment#shouldShowRequestPermissionRationale(String)
     */
    protected abstract boolean shouldShowRationale(H host, String permission);

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which always goes on to the real
     * permission request.
     */
    protected void showRationaleDialog(final H host, final List<String> rationalePermissions,
                                       final List<String> permissions) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(host))
                .setTitle(R.string.rationaleDialogTitle)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        performRequest(host, permissions);
                    }
                });
        AlertDialog rationaleDialog = builder.create();
        rationaleDialog.show();
    }

    /**
     * Subclasses use the Activity or Fragment to perform the actual request
     *
     * @param host        the host supplying the activity or fragment
     * @param permissions the permissions to request
     */
    protected abstract void performRequest(H host, List<String> permissions);

    /**
     * Subclasses use the Activity or Fragment to actually start an Activity
     * for launching the setting page
     *
     * @param host                the host supplying the activity or fragment
     * @param goToSettingActivity the activity to start for the settings page
     * @param requestCode         an optional request code (i.e.
     *                            startActivityForResult)
     */
    protected abstract void startActivityForResult(H host, Intent goToSettingActivity, int requestCode);

    /**
     * @param host Fragment or Activity used for permission check
     * @return an Android Context pulled from the host instance
     */
    protected abstract Context getContext(H host);
}
