/*
 * Reads the signed-in user's name from the active session's stored profile; saving a name does
 * nothing.
 */
package unnamed

import com.ralvitia.networklib.auth.UserDetailsHelper

import f.d.a.b.util.SessionManager

import org.dalrovio.myla311.model2.UserProfile

class SessionUserDetailsHelper : UserDetailsHelper {
    override fun getSignedInUserName(): String {
        // Stays empty, and is returned as such, unless an active session holds a profile whose
        // user name is non-null.
        var signedInUserName = ""
        if (SessionManager.hasActiveSession()) {
            val userProfile: UserProfile? = SessionManager.getCurrentSession().getProperty<UserProfile>("EXTRA_USER_INFO")
            if (userProfile != null) {
                val userName = userProfile.getUserName()
                if (userName != null) {
                    signedInUserName = userName
                }
            }
        }
        return signedInUserName
    }

    override fun saveSignedInUserName(userName: String) {
        // Nop
    }
}
