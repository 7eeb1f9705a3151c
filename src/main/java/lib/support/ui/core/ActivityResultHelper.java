/*
 * Passes an activity result to every non-null fragment that the given FragmentManager lists, in
 * list order. Fragments held by child managers are not reached by this loop.
 */
package lib.support.ui.core;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Hands an activity result on to the fragments of a fragment manager.
 */
public final class ActivityResultHelper {

    private ActivityResultHelper() {
    }

    public static void dispatch(FragmentManager fragmentManager, int requestCode, int resultCode,
                                Intent data) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
