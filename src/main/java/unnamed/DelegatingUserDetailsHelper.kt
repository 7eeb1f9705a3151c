/*
 * Implements UserDetailsHelper by forwarding all its calls to a new SessionUserDetailsHelper.
 */
package unnamed

import com.ralvitia.networklib.auth.UserDetailsHelper

class DelegatingUserDetailsHelper : UserDetailsHelper by SessionUserDetailsHelper()
