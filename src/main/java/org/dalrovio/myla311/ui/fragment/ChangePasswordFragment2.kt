/*
 * Validates a new-password form, then sends the password for the signed-in user through a
 * repository over ResetPasswordService, using the rx single helper. The user name is read from the
 * session store both to reject a password equal to it and to fill the request. A progress dialog
 * covers the call. Success shows a toast and finishes the activity; failure shows an error dialog
 * built from the response status. Nothing is sent until isFormValid passes and a network
 * connection is found.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.LA.MyLA311.R
import com.ralvitia.networklib.network.rx.single
import com.welmelio.android.support.app.NavigationDrawerFragment
import lib.support.ui.core.NavigationMode
import org.dalrovio.myla311.app.session.SessionManager
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.model.PasswordReset
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.remotedatasource.ResetPasswordService
import org.dalrovio.myla311.repository.SurveyRepository
import org.dalrovio.myla311.request.PasswordChangeRequest
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.EditText

/**
 * My Account → Change password: sends the new password of the signed-in user (ResetPassword) and
 * closes with RESULT_OK when the server accepts it. The password rules are the sign-up rules.
 */
class ChangePasswordFragment2 : NavigationDrawerFragment() {

    /**
     * Created once per fragment instance; resetPassword is the only call made on it.
     */
    private val passwordRepository = SurveyRepository(ResetPasswordService())

    /**
     * Nullable because they are set only in onViewCreated. Every use goes through ?., so a missing
     * view makes that step a no-op.
     */
    private var editNewPassword: EditText? = null
    private var editConfirmPassword: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onResume() {
        super.onResume()
        activity?.let { AnalyticsUtils.printLog(getString(R.string.fragment_my_account_change_password), it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)
        setToolbarTitleRes(R.string.title_change_password)

        editNewPassword = view.findViewById(R.id.editNewPassword)
        editConfirmPassword = view.findViewById(R.id.editConfirmPassword)
        // Validation gates the request. A failed check leaves focus and an error message on the
        // field at fault.
        view.findViewById<View>(R.id.btnChangePassword).setOnClickListener {
            if (isFormValid()) {
                changePassword()
            }
        }
    }

    private fun isFormValid(): Boolean {
        val userName = currentUser()?.userName
        // Only characters up to and including space are trimmed. changePassword repeats the same
        // trim, so the value sent matches the value checked.
        val password = editNewPassword?.text?.toString()?.trim { it <= ' ' }
        // Checks run in order and return at the first failure, so only one rule is reported per
        // tap.
        if (password.isNullOrEmpty()) {
            editNewPassword?.requestFocus()
            editNewPassword?.error = getString(R.string.sign_up_error_password)
            return false
        } else if (!StringUtils.isValidPassword(password)) {
            editNewPassword?.requestFocus()
            editNewPassword?.error = getString(R.string.sign_up_error_valid_password)
            return false
        } else if (StringUtils.equal(password, userName)) {
            editNewPassword?.requestFocus()
            editNewPassword?.error = getString(R.string.sign_up_error_password_and_user_id_same)
            return false
        }
        // Errors from an earlier failed attempt are cleared once the new password passes every
        // rule.
        editNewPassword?.error = null

        val confirm = editConfirmPassword?.text?.toString()?.trim { it <= ' ' }
        // By this point the password is non-empty, so a missing or empty confirmation never
        // matches it.
        if (confirm != password) {
            editConfirmPassword?.requestFocus()
            editConfirmPassword?.error = getString(R.string.my_account_change_password_error_mismatch)
            return false
        }
        // The confirmation error is cleared only when the two values match.
        editConfirmPassword?.error = null
        return true
    }

    private fun changePassword() {
        view?.let { KeyboardUtils.hideKeyboard(it) }
        // Connectivity is checked before any request is built, so an offline tap shows the dialog
        // and sends nothing.
        if (!NetworkUtils.isConnected(activity)) {
            MessageDialog2(-1, R.string.error_no_internet_connection).show(activity)
            return
        }
        val details = PasswordReset()
        // The user id is the session user name; without a session profile it is null.
        details.setUserId(currentUser()?.userName)
        details.setNewPassword(editNewPassword?.text?.toString()?.trim { it <= ' ' })
        val request = PasswordChangeRequest()
        request.setPasswordDetails(details)

        // Captured by the lambdas: the progress lambda assigns it and both result lambdas dismiss
        // it. If the progress lambda has not run, the dismiss is skipped by ?..
        var progressDialog: ProgressDialog? = null
        single(
            { passwordRepository.resetPassword(request) },
            { progressDialog = ProgressDialog.show(activity, null, getString(R.string.my_account_updating)) },
            { _ ->
                progressDialog?.dismiss()
                // The progress dialog is dismissed first. The toast and finish happen only if the
                // fragment is still attached when the result arrives.
                if (isAdded) {
                    Toast.makeText(activity, getString(R.string.my_account_change_password_success), Toast.LENGTH_LONG).show()
                    // The caller receives RESULT_OK with no data intent.
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            },
            { error ->
                progressDialog?.dismiss()
                if (isAdded) {
                    val builder = ErrorDialogBuilder(activity)
                    // The builder receives the response status code and a general change-password
                    // message as its default.
                    builder.setErrorCode(error.status.statusCode)
                    builder.setDefaults(-1, R.string.my_account_change_password_error_general)
                    builder.show()
                }
            })
    }

    /**
     * Returns null when there is no session store or no profile stored under EXTRA_USER_INFO.
     */
    private fun currentUser(): UserProfile? =
        SessionManager.getSessionStore()?.getProperty<UserProfile>("EXTRA_USER_INFO")

    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnMainNavigation -> activity?.onBackPressed()
            R.id.btnSubNavigation -> navigationHost.openDrawer()
        }
        // Every click counts as handled, including ids that match neither branch.
        return true
    }
}
