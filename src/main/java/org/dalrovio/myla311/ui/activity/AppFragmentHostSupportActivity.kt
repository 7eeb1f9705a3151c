package org.dalrovio.myla311.ui.activity

import android.app.Activity
import android.content.Context
import com.welmelio.android.support.app.FragmentHostSupportActivity
import org.dalrovio.myla311.locale.LocaleHelper

/**
 * A straightforward activity that inherits from [FragmentHostSupportActivity].
 *
 * It wraps its base context with the selected locale.
 */
class AppFragmentHostSupportActivity : FragmentHostSupportActivity() {

    /**
     * The base context is wrapped before the superclass sees it, so every resource this activity
     * loads follows the chosen locale; a null base is passed through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) = super.attachBaseContext(newBase?.let { LocaleHelper.wrapContext(it) })

    /**
     * Provides [AppFragmentHostSupportActivity] as the activity class that
     * [FragmentHostSupportActivity] launches.
     */
    class HostActivityProvider : FragmentHostSupportActivity.Builder() {

        // The builder launches whatever class is returned here, so the hosted fragments run inside
        // this locale-aware activity.
        override fun getActivityClass(): Class<out Activity?> {
            return AppFragmentHostSupportActivity::class.java
        }
    }
}
