/*
 * Hosts a barcode scanner fragment in a single container. Its context is wrapped with the selected
 * locale, it inflates the shared host layout and, on first creation only, adds a
 * BarcodeScannerFragment under the tag its factory gives.
 */
package org.dalrovio.myla311.ui.activity

import android.content.Context
import android.os.Bundle
import com.LA.MyLA311.R
import com.welmelio.android.support.app.BaseFragment
import com.welmelio.android.support.app.BaseFragmentActivity
import com.welmelio.android.support.app.FragmentFactory
import org.dalrovio.myla311.locale.LocaleHelper
import org.dalrovio.myla311.ui.fragment.BarcodeScannerFragment

/**
 * A straightforward activity that inherits from [BaseFragmentActivity] and hosts
 * [BarcodeScannerFragment].
 */
class CameraActivity : BaseFragmentActivity() {

    override fun attachBaseContext(newBase: Context?) = super.attachBaseContext(newBase?.let { LocaleHelper.wrapContext(it) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_host_support)
        // A non-null bundle means the activity is being re-created, and the fragment manager
        // restores the fragment already added, so adding it again here would create a duplicate.
        if (savedInstanceState == null) {
            val ff = FragmentFactory<BaseFragment>()
            // Add a new BarcodeScannerFragment, using its preferred fragment tag
            showFragment(
                ff.createFragment(this, BarcodeScannerFragment::class.java, null) as BaseFragment,
                ff.getFragmentTag(BarcodeScannerFragment::class.java),
                true, false
            )
        }
    }

    /**
     * The base class places fragments in this view, so it must exist in
     * activity_fragment_host_support.
     */
    override fun getContainerId(): Int {
        return R.id.container
    }
}
