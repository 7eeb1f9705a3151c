package lib.support.ui.core;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Creates fragments by class and names the tag each is shown under.
 */
public interface FragmentProvider<F extends Fragment> {

    /**
     * The tag lets the fragment be found again by tag, so give each class one stable tag.
     */
    String getFragmentTag(Class<? extends F> clazz);

    F createFragment(Context context, Class<? extends F> clazz, Bundle arguments);
}
