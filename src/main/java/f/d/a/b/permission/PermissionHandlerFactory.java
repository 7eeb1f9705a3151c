/*
 * Hands out a new Fragment-backed permission handler on each call.
 */
package f.d.a.b.permission;

import androidx.fragment.app.Fragment;

public final class PermissionHandlerFactory {

    public static PermissionHandler<Fragment> create() {
        return new FragmentPermissionHandler();
    }

}
