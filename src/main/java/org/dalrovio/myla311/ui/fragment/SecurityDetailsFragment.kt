/*
 * Shows the signed-in user's three security questions and answers, and lets the user change and
 * save them. When the fragment attaches, the app component injects the repository. When the view
 * is created, the fragment binds its widgets, reads the user profile from the session store, fills
 * the question spinners from string arrays, and fetches the saved details. Saving trims and
 * validates the answers, checks connectivity, and sends a SecurityQuestionInput through the same
 * repository. Spinner positions map to parallel id string arrays in both directions:
 * populateFields turns ids into positions and submitSecurityDetails turns positions back into ids,
 * so the label and id arrays must stay in the same order.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListAdapter
import android.widget.ProgressBar
import android.widget.TextView
import com.LA.MyLA311.R
import com.welmelio.android.support.app.NavigationDrawerFragment
import com.welmelio.android.support.widget.setDebouncedClickListener
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single
import lib.support.ui.core.NavigationMode
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import org.dalrovio.myla311.MyLA311App
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.repository.ServiceDetailsRepository
import org.dalrovio.myla311.ui.gis.SecurityQuestionsResponse
import org.dalrovio.myla311.model2.UserProfile
import org.dalrovio.myla311.request.SecurityQuestionInput
import org.dalrovio.myla311.request.UserNameRequest
import org.dalrovio.myla311.app.session.SessionManager
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.widget.EditText
import org.dalrovio.myla311.widget.SpinnerTextView

class SecurityDetailsFragment : NavigationDrawerFragment() {

    /**
     * View references stay null until onViewCreated binds them, so every use goes through a safe
     * call.
     */
    private var spinnerSecurityQues1: SpinnerTextView? = null
    private var spinnerSecurityQues2: SpinnerTextView? = null
    private var spinnerSecurityQues3: SpinnerTextView? = null
    private var editSecurityAns1: EditText? = null
    private var editSecurityAns2: EditText? = null
    private var editSecurityAns3: EditText? = null
    internal var layoutContainer: View? = null
    internal var progressBar: ProgressBar? = null
    internal var textErrorMessage: TextView? = null

    /**
     * Taken from the session store in onViewCreated; its userName is sent with both the fetch and
     * the update request, and a null profile sends a null user name.
     */
    private var userInfo: UserProfile? = null

    /**
     * Set by onAttach only when the application context is a MyLA311App with a non-null component;
     * otherwise any access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var securityDetailsRepository: ServiceDetailsRepository

    /**
     * Injection runs before super.onAttach, so the repository is set before onViewCreated or any
     * later callback can use it.
     */
    override fun onAttach(context: Context) {
        val app = context.applicationContext as? MyLA311App
        app?.component?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_security_details, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        this.setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)
        this.setToolbarTitleRes(R.string.title_security_question_and_answers)
        // The search button is made visible here and opens the popular city services screen in a
        // new task.
        val btnSearch = view.findViewById<View>(R.id.btnSearch)
        btnSearch.visibility = View.VISIBLE
        btnSearch.setOnClickListener { v -> openNavigationScreen(v) }

        spinnerSecurityQues1 = view.findViewById<View>(R.id.spinnerSecurityQuestion1) as SpinnerTextView
        spinnerSecurityQues2 = view.findViewById<View>(R.id.spinnerSecurityQuestion2) as SpinnerTextView
        spinnerSecurityQues3 = view.findViewById<View>(R.id.spinnerSecurityQuestion3) as SpinnerTextView
        editSecurityAns1 = view.findViewById<View>(R.id.editSecurityAns1) as EditText
        editSecurityAns2 = view.findViewById<View>(R.id.editSecurityAns2) as EditText
        editSecurityAns3 = view.findViewById<View>(R.id.editSecurityAns3) as EditText
        layoutContainer = view.findViewById(R.id.layoutContainer)
        progressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar

        textErrorMessage = view.findViewById<View>(R.id.textErrorMessage) as TextView
        // The error text also works as a retry button; debouncing keeps quick repeated taps from
        // starting several loads at once.
        textErrorMessage?.setDebouncedClickListener { v -> onErrorMessageClicked(v) }

        val btnSaveChanges = view.findViewById<View>(R.id.btnSaveChanges) as Button
        btnSaveChanges.setOnClickListener { v -> onSaveClicked(v) }

        // Picking a question clears its answer field, so an answer typed for the old question is
        // not saved under the new one. The adapter and position arguments are ignored.
        spinnerSecurityQues1?.setOnItemClickListener { adapter, i -> clearAnswer1(adapter, i) }
        spinnerSecurityQues2?.setOnItemClickListener { adapter, i -> clearAnswer2(adapter, i) }
        spinnerSecurityQues3?.setOnItemClickListener { adapter, i -> clearAnswer3(adapter, i) }

        // The cast throws ClassCastException if the stored property is some other type; a missing
        // property simply leaves userInfo null.
        userInfo = SessionManager.getSessionStore().getProperty<Any?>("EXTRA_USER_INFO") as UserProfile?

        populateQuestionSpinners()
        // This runs after populateQuestionSpinners, so the spinners have adapters before
        // populateFields sets their positions.
        loadSecurityDetails()
    }

    /**
     * Logs the screen name on every resume, not only the first time.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity
        activity?.let {
            val screenName = getString(R.string.fragment_my_account_security_details)
            AnalyticsUtils.printLog(screenName, it)
        }
    }

    /**
     * Returns true for every view id, so the click counts as handled even when the id matches
     * neither branch.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnMainNavigation -> {
                activity?.onBackPressed()
            }
            R.id.btnSubNavigation -> {
                navigationHost.openDrawer()
            }
        }
        return true
    }

    private fun retryLoadDetails() {
        loadSecurityDetails()
    }

    /**
     * The analytics event fires on every save tap, even when validation fails or the device is
     * offline; nothing is sent unless all three answers are non-blank.
     */
    private fun saveChanges() {
        activity?.let {
            AnalyticsUtils.fireEvent(it, "update_security_q&a", null)
        }
        if (validateAnswers()) {
            if (NetworkUtils.isConnected(context)) {
                submitSecurityDetails()
            } else {
                val activity = activity
                MessageDialog2(-1, R.string.error_no_internet_connection).show(activity)
            }
        }
    }

    private fun openNavigationScreen(view: View) {
        val args = Bundle()
        // An empty keyword opens the services list with no search term.
        args.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")
        val context = context!!
        val intent = AuxNavigationDrawerActivity.IntentBuilder()
                .withContext(context)
                .withArguments(args)
                .withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES)
                .build()
        // CLEAR_TOP removes activities above an existing instance of the target, and NEW_TASK lets
        // the intent start from the given context.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun onErrorMessageClicked(view: View) {
        retryLoadDetails()
    }

    private fun onSaveClicked(view: View) {
        KeyboardUtils.hideKeyboard(view)
        saveChanges()
    }

    /**
     * Clears the Editable in place, so the view keeps the same text object.
     */
    private fun clearAnswer1(adapter: ListAdapter, i: Int) {
        val editable: Editable? = editSecurityAns1?.text
        if (editable != null) {
            editable.clear()
        }
    }

    private fun clearAnswer2(adapter: ListAdapter, i: Int) {
        val editable: Editable? = editSecurityAns2?.text
        if (editable != null) {
            editable.clear()
        }
    }

    private fun clearAnswer3(adapter: ListAdapter, i: Int) {
        val editable: Editable? = editSecurityAns3?.text
        if (editable != null) {
            editable.clear()
        }
    }

    /**
     * The progress bar is shown by loadSecurityDetails; onStart only hides the error text and the
     * content.
     */
    private fun fetchSecurityDetails() {
        val request = UserNameRequest()
        request.setUserName(userInfo?.userName)
        val onStart = {
            textErrorMessage?.visibility = View.GONE
            layoutContainer?.visibility = View.GONE
            Unit
        }
        // The isAdded check skips the update if the fragment is detached when the response
        // arrives; populateFields reads resources, which throws once the fragment is no longer
        // attached.
        val onSuccess = { response: SecurityQuestionsResponse ->
            if (isAdded) {
                populateFields(response)
                progressBar?.visibility = View.GONE
                layoutContainer?.visibility = View.VISIBLE
            }
            Unit
        }
        // On failure both the progress bar and the content are hidden, leaving only the error
        // text, which the user can tap to retry.
        val onError = { error: ApiError ->
            if (isAdded) {
                progressBar?.visibility = View.GONE
                layoutContainer?.visibility = View.GONE

                // Show appropriate error message
                val errorFactory = ErrorDialogBuilder(activity)
                // The builder gets the response status code plus a default message resource, and
                // its text becomes the visible error.
                errorFactory.setErrorCode(error.status.statusCode)
                errorFactory.setDefaults(-1, R.string.my_account_error_get_account_info_failure)
                textErrorMessage?.text = errorFactory.buildMessage()
                textErrorMessage?.visibility = View.VISIBLE
            }
            Unit
        }
        single({ securityDetailsRepository.fetchSecurityQuestions(request) }, onStart, onSuccess, onError)
    }

    /**
     * When offline, no request is made; the no-connection message is shown in the same tappable
     * text view, so a tap retries once the device is online again.
     */
    private fun loadSecurityDetails() {
        if (NetworkUtils.isConnected(context)) {
            progressBar?.visibility = View.VISIBLE
            fetchSecurityDetails()
        } else {
            textErrorMessage?.setText(R.string.error_list_view_no_internet_connection)
            progressBar?.visibility = View.GONE
            textErrorMessage?.visibility = View.VISIBLE
        }
    }

    /**
     * Runs only after validateAnswers has passed. trim { it <= ' ' } removes leading and trailing
     * characters with codes up to 32 (spaces, tabs, newlines), so "  Rex\n" is sent as "Rex".
     */
    private fun submitSecurityDetails() {
        val securityDetails = SecurityQuestionInput()
        securityDetails.setUserName(userInfo?.userName)
        val questionIds1 = resources.getStringArray(R.array.security_question_1_ids).toList()
        // The spinner position indexes the parallel id array, so security_question_1_ids must list
        // ids in the same order as the labels in security_question1; a position outside the id
        // list gives no id.
        securityDetails.setSecurityQuesOne(spinnerSecurityQues1?.selectedItemPosition?.let { questionIds1.getOrNull(it) })
        securityDetails.setSecurityAnsOne(editSecurityAns1?.text?.toString()?.trim { it <= ' ' })
        val questionIds2 = resources.getStringArray(R.array.security_question_2_ids).toList()
        securityDetails.setSecurityQuesTwo(spinnerSecurityQues2?.selectedItemPosition?.let { questionIds2.getOrNull(it) })
        securityDetails.setSecurityAnsTwo(editSecurityAns2?.text?.toString()?.trim { it <= ' ' })
        val questionIds3 = resources.getStringArray(R.array.security_question_3_ids).toList()
        securityDetails.setSecurityQuesThree(spinnerSecurityQues3?.selectedItemPosition?.let { questionIds3.getOrNull(it) })
        securityDetails.setSecurityAnsThree(editSecurityAns3?.text?.toString()?.trim { it <= ' ' })

        // Shared between the progress, success and error handlers
        val progressDialog = AtomicReference<ProgressDialog?>()
        // The same AtomicReference and this fragment are passed to all three handlers.
        single(
                { securityDetailsRepository.updateSecurityQuestion(securityDetails) },
                AccountUpdateProgress(progressDialog, this),
                AccountUpdateSuccessHandler(progressDialog, this),
                AccountUpdateErrorHandler(progressDialog, this))
    }

    /**
     * All three adapters use the same row layout and text view id; only the label array differs.
     * If the fragment has no activity, a null adapter is set.
     */
    private fun populateQuestionSpinners() {
        val securityQuestion1 = resources.getStringArray(R.array.security_question1).toList()
        val securityQuestion2 = resources.getStringArray(R.array.security_question2).toList()
        val securityQuestion3 = resources.getStringArray(R.array.security_question3).toList()

        val adapter: ArrayAdapter<String>? = activity?.let {
            ArrayAdapter(
                    it,
                    R.layout.list_item_dialog_default,
                    R.id.textView,
                    securityQuestion1)
        }
        spinnerSecurityQues1?.setAdapter(adapter)

        val adapter2 = activity?.let {
            ArrayAdapter(
                    it,
                    R.layout.list_item_dialog_default,
                    R.id.textView,
                    securityQuestion2)
        }
        spinnerSecurityQues2?.setAdapter(adapter2)

        var adapter3: ArrayAdapter<String>? = null
        val activity = activity
        if (activity != null) {
            adapter3 = ArrayAdapter(
                    activity,
                    R.layout.list_item_dialog_default,
                    R.id.textView,
                    securityQuestion3)
        }
        spinnerSecurityQues3?.setAdapter(adapter3)
    }

    /**
     * indexOf returns -1 when the server id is null or not in the id array. For example, an id
     * that is second in security_question_1_ids gives position 1, while an unknown id gives -1,
     * and saving then sends a null id for that question. Answers are shown exactly as received,
     * untrimmed.
     */
    internal fun populateFields(securityDetails: SecurityQuestionsResponse) {
        val index1 = resources.getStringArray(R.array.security_question_1_ids).toList().indexOf(securityDetails.securityQuesOne)
        spinnerSecurityQues1?.selectedItemPosition = index1
        val index2 = resources.getStringArray(R.array.security_question_2_ids).toList().indexOf(securityDetails.securityQuesTwo)
        spinnerSecurityQues2?.selectedItemPosition = index2
        val index3 = resources.getStringArray(R.array.security_question_3_ids).toList().indexOf(securityDetails.securityQuesThree)
        spinnerSecurityQues3?.selectedItemPosition = index3
        editSecurityAns1?.setText(securityDetails.securityAnsOne)
        editSecurityAns2?.setText(securityDetails.securityAnsTwo)
        editSecurityAns3?.setText(securityDetails.securityAnsThree)
    }

    /**
     * The fields are checked in order and the first blank one stops the check, so at most one
     * field gets focus and an error at a time. Whitespace-only input counts as blank.
     */
    private fun validateAnswers(): Boolean {
        if (StringUtils.isBlank(editSecurityAns1?.text?.toString()?.trim { it <= ' ' })) {
            editSecurityAns1?.requestFocus()
            editSecurityAns1?.error = getString(R.string.my_account_security_details_error_enter_security_answer_one)
            return false
        }
        if (StringUtils.isBlank(editSecurityAns2?.text?.toString()?.trim { it <= ' ' })) {
            editSecurityAns2?.requestFocus()
            editSecurityAns2?.error = getString(R.string.my_account_security_details_error_enter_security_answer_two)
            return false
        }
        if (StringUtils.isBlank(editSecurityAns3?.text?.toString()?.trim { it <= ' ' })) {
            editSecurityAns3?.requestFocus()
            editSecurityAns3?.error = getString(R.string.my_account_security_details_error_enter_security_answer_three)
            return false
        }

        return true
    }

    /**
     * Internal so that the update handlers built in submitSecurityDetails, which receive this
     * fragment, can reach it. It returns RESULT_OK with an empty intent and finishes the host
     * activity, and does nothing if the fragment has no activity.
     */
    internal fun finishWithOk() {
        val activity = activity
        val resultIntent = Intent()
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }
}
