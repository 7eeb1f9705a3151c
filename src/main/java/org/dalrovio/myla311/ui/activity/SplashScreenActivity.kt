/*
 * Shows the splash layout, records the user id for analytics and tries to update the security
 * provider. It then starts a plain thread that sleeps 3000 ms and opens either the language picker
 * or the main drawer screen before finishing itself. Which screen opens depends on the flag kept
 * by LanguageSelectionActivity in its shared preferences.
 */
package org.dalrovio.myla311.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.app.AppCompatActivity
import com.LA.MyLA311.R
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import org.dalrovio.myla311.locale.LocaleHelper
import org.dalrovio.myla311.utils.AnalyticsUtils

/**
 * A simple Splash Screen activity that waits briefly and then opens the
 * language selection or the main screen.
 */
class SplashScreenActivity : AppCompatActivity() {

    private var isPaused: Boolean = false


    override fun attachBaseContext(newBase: Context?)  = super.attachBaseContext(newBase?.let { LocaleHelper.wrapContext(it) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        AnalyticsUtils.setUserId(this)
        checkServices()
    }

    // Updates the security provider before moving on; navigation continues in every case
    private fun checkServices() {
        try {
            // installIfNeeded runs synchronously, so this call holds the main thread until the
            // provider is ready or an exception is thrown.
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            // A repairable failure only posts a system notification for the status code, so the
            // splash flow is not interrupted.
            GoogleApiAvailability.getInstance().showErrorNotification(this, e.connectionStatusCode)
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Nothing to repair; navigation follows below
        }

        navigateNext()
    }

    private fun navigateNext() {
        // The wait runs off the main thread so that the 3000 ms sleep does not freeze the UI.
        object : Thread() {
            override fun run() {
                // Inside the anonymous Thread, plain this would be the thread, so the outer
                // activity is named explicitly.
                navigateAfterSplash(this@SplashScreenActivity)
            }
        }.start()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen name each time the activity comes to the foreground, not only on
        // creation.
        AnalyticsUtils.printLog("Splash Screen", this)
        isPaused = false
    }

    override fun onBackPressed() {
        // Back is ignored while the splash screen is shown
    }

    /**
     * Returning false without calling super adds no text from this window to the accessibility
     * event.
     */
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        return false
    }

    companion object {
        // Delay in milliseconds before leaving the splash screen
        private const val SPLASH_TIME = 3000

        private fun navigateAfterSplash(activity: SplashScreenActivity) {
            try {
                // If the sleep is interrupted, the exception is ignored and navigation happens at
                // once.
                Thread.sleep(SPLASH_TIME.toLong())
            } catch (e: Exception) {
            }

            // The flag defaults to true when it was never written, so a fresh install sees the
            // language screen first.
            if (LanguageSelectionActivity.isLanguageSelectionRequired(activity)) {
                activity.startActivity(Intent(activity, LanguageSelectionActivity::class.java))
            } else {
                activity.startActivity(Intent(activity, MainNavigationDrawerActivity::class.java))
            }
            // Finishing removes the splash from the back stack, so Back on the next screen does
            // not return here.
            activity.finish()
        }
    }
}
