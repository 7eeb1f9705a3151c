/*
 * Hosts GraffitiRemovalMethodsFragment as the sole content of a single-container screen, handing
 * it the arguments bundle carried by the launching intent.
 */
package org.dalrovio.myla311.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.LA.MyLA311.R;
import com.welmelio.android.support.app.BaseFragment;
import com.welmelio.android.support.app.BaseFragmentActivity;
import com.welmelio.android.support.app.FragmentFactory;

import lib.support.ui.core.FragmentProvider;

import org.dalrovio.myla311.locale.LocaleHelper;
import org.dalrovio.myla311.ui.fragment.GraffitiRemovalMethodsFragment;

public class GraffitiRemovalMethodActivity extends BaseFragmentActivity {

    @Override
    protected void attachBaseContext(Context newBase){
        super.attachBaseContext(LocaleHelper.INSTANCE.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host_support);

        // The fragment is created only on first launch; after recreation the fragment manager's
        // restored copy is kept, so no second copy is added.
        if(savedInstanceState == null) {
            // getBundleExtra yields null when the launcher supplied no arguments, and that null is
            // passed on to the factory as is.
            Bundle arguments = getIntent().getBundleExtra("org.myla311.extra.Arguments");

            FragmentProvider factory = new FragmentFactory<>();

            BaseFragment fragment = (BaseFragment) factory.createFragment(this, GraffitiRemovalMethodsFragment.class, arguments);
            showFragment(fragment, factory.getFragmentTag(GraffitiRemovalMethodsFragment.class), true, false);
        }
    }

    /**
     * Container view into which the base class places the fragment.
     */
    @Override
    public int getContainerId() { return R.id.container; }

}
