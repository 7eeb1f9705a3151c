package org.dalrovio.myla311.admin

import android.content.Context
import androidx.preference.PreferenceManager
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity

/**
 * The sign-in screen's local check: a user id and password that match the admin credentials kept
 * in the settings (default SharedPreferences, keys ADMIN_USER_ID and ADMIN_PASSWORD) open the
 * admin screen instead of signing in. With no credentials set, nothing matches.
 */
object LoginHandlerFactory {

    const val ADMIN_USER_ID = "org.myla311.extras.AdminUserId"
    const val ADMIN_PASSWORD = "org.myla311.extras.AdminPassword"

    /**
     * Each call returns a new handler, which keeps no state.
     */
    fun create(): AdminLoginHandler = AdminLoginHandler()

    class AdminLoginHandler {
        /**
         * Returns true when the credentials were accepted and the admin screen was started.
         */
        fun signIn(context: Context?, userId: String?, password: String?): Boolean {
            // A null context, or an empty user id or password, is refused before the settings are
            // read.
            if (context == null || userId.isNullOrEmpty() || password.isNullOrEmpty()) return false
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val adminUserId = prefs.getString(ADMIN_USER_ID, null)
            val adminPassword = prefs.getString(ADMIN_PASSWORD, null)
            // Unset or empty admin credentials reject every sign-in, so an empty password can
            // never match.
            if (adminUserId.isNullOrEmpty() || adminPassword.isNullOrEmpty()) return false
            // Both must equal the stored values exactly, case included.
            if (userId != adminUserId || password != adminPassword) return false
            // Opens the host activity with AdminFragment from the caller's context.
            context.startActivity(
                AppFragmentHostSupportActivity.HostActivityProvider()
                    .withContext(context)
                    .withFragmentClass(AdminFragment::class.java)
                    .build()
            )
            return true
        }
    }
}
