/*
 * Computed once, when the class loads, from the running device's SDK level.
 */
package f.d.a.b.util;

import android.os.Build;

public final class VersionCheck {

    public static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

}
