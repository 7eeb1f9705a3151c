package f.d.a.b.permission;

/**
 * Host-agnostic contract for asking for runtime permissions, with T being the Activity or Fragment
 * that owns the request.
 */
public interface PermissionHandler<T> {

    /**
     * Shared request code; results with any other code are not treated as this handler's.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 101;

    /**
     * Both methods receive the array originally requested, not only the permissions whose state
     * changed.
     */
    public static interface Callback {
        void onPermissionsDenied(String[] permissions);

        void onPermissionsGranted(String[] permissions);
    }

    /**
     * Set the callback for the results of permission requests
     *
     * @param callback the callback for permission request results
     */
    void setCallback(Callback callback);

    /**
     * Request the specified permissions
     *
     * @param host        The host (Activity or Fragment) needed for Android Permission API
     * @param permissions the permission to request
     */
    void requestPermissions(T host, String[] permissions);

    /**
     * Called during onRequestPermissionsResult(...) to actually process the user's response
     *
     * @param host             the host supplying the activity or fragment
     * @param requestCode      the requestCode from onRequestPermissionsResult
     * @param permissions      the permissions from onRequestPermissionsResult
     * @param grantPermissions the grant results from onRequestPermissionsResult
     * @return true if the results were processed
     * @see android.app.Activity#onRequestPermissionsResult
     * @see android.app.Fragment#onRequestPermissionsResult
     */
    boolean onRequestPermissionsResult(T host, int requestCode, String[] permissions, int[] grantPermissions);

    /**
     * Set the rationale to be shown to the user before requesting permissions
     *
     * @param rationale the message to be displayed to the user
     */
    void setRationale(CharSequence rationale);

    /**
     * Open the app's details page in the system settings so the user can grant permissions
     * @param host the host supplying the activity or fragment
     */
    void openSettings(T host);
}
