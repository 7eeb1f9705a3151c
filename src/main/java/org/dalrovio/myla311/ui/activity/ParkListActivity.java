/*
 * Hosts ParkListFragment as the sole content of a single-container screen, passing it the
 * arguments bundle from the launching intent.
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
import org.dalrovio.myla311.ui.fragment.ParkListFragment;

public class ParkListActivity extends BaseFragmentActivity {

    @Override
    protected void attachBaseContext(Context newBase){
        super.attachBaseContext(LocaleHelper.INSTANCE.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host_support);

        // The fragment is created only on first launch; on recreation the fragment manager's
        // restored instance is used, so no duplicate is added.
        if(savedInstanceState == null) {
            // This is null when the launcher supplied no arguments, and it is handed to the
            // factory unchanged.
            Bundle arguments = getIntent().getBundleExtra("org.myla311.extra.Arguments");

            FragmentProvider factory = new FragmentFactory<>();

            BaseFragment fragment = (BaseFragment) factory.createFragment(this, ParkListFragment.class, arguments);
            showFragment(fragment, factory.getFragmentTag(ParkListFragment.class), true, false);
        }
    }

    /**
     * Container view into which the base class places the fragment.
     */
    @Override
    public int getContainerId() { return R.id.container; }

}
