/*
 * Routes a back press through listeners in the order they were added and stops at the first one
 * that consumes it. The static helpers instead pass registration on to a host activity that
 * implements BackPressSupport.
 */
package f.d.a.b.util;

import android.app.Activity;

import lib.support.ui.core.BackPressListener;
import lib.support.ui.core.BackPressSupport;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BackPressManager {

    private List<BackPressListener> backPressListeners = new LinkedList<BackPressListener>();

    public static void registerListener(Activity hostActivity, BackPressListener backPressListener) {
        if (!(hostActivity instanceof BackPressSupport)) {
            // A host without BackPressSupport fails here at once instead of losing the listener.
            throw new IllegalArgumentException("Host activity must implements BackPressSupport");
        }
        ((BackPressSupport)hostActivity).addBackPressListener(backPressListener);
    }

    public static void unregisterListener(Activity hostActivity, BackPressListener backPressListener) {
        if (!(hostActivity instanceof BackPressSupport)) {
            throw new IllegalArgumentException("Host activity must implements BackPressSupport");
        }
        ((BackPressSupport)hostActivity).removeBackPressListener(backPressListener);
    }

    public void addListener(BackPressListener listener) {
        backPressListeners.add(listener);
    }

    /**
     * Returns true as soon as one listener reports it handled the press, so later listeners are
     * not called. Returns false when none did or the list is empty.
     */
    public boolean handleBackPress() {
        Iterator<BackPressListener> i = backPressListeners.iterator();
        while (i.hasNext()) {
            if (i.next().onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    public void removeListener(BackPressListener listener) {
        backPressListeners.remove(listener);
    }
}
