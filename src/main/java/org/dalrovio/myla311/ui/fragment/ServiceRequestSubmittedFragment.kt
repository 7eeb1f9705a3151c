/*
 * Shows the screen that confirms a submitted or canceled service request, driven by the
 * RequestWrapper read in onViewCreated and saved in onSaveInstanceState. For requests that were
 * not canceled, it starts the attachment upload once. A receiver registered in onViewCreated and
 * unregistered in onDestroyView turns upload broadcasts into a progress dialog or an error dialog.
 * A contact value leads either to a call permission request, then a call dialog and a call intent,
 * or to an email chooser. The location, back and home actions finish the activity with a result
 * intent or navigate away.
 */
package org.dalrovio.myla311.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.LA.MyLA311.R
import com.google.android.material.snackbar.Snackbar
import com.welmelio.android.support.app.NavigationDrawerFragment
import com.welmelio.android.support.widget.SnackbarHelper
import lib.support.ui.core.NavigationMode
import f.d.a.b.permission.PermissionHandler
import f.d.a.b.permission.PermissionHandlerFactory
import org.dalrovio.myla311.servicerequest.RequestHolder
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.model.photo.FileUri
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.PlainUri
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.model.photo.StoredFileUri
import org.dalrovio.myla311.model.photo.TextCallback
import org.dalrovio.myla311.model.photo.ValueChangeListener
import org.dalrovio.myla311.servicerequest2.InspectionRequest
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.complaints.PrivatePropertyInspectionItem
import org.dalrovio.myla311.model.ServiceRequestNumber
import org.dalrovio.myla311.ui.ErrorDialogs
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.ui.adapter.ScheduleInspectionModel
import org.dalrovio.myla311.ui.adapter.ScheduledInspectionAdapter
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.dialog.PhoneCallDialog
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity
import org.dalrovio.myla311.utils.AnalyticsUtils
import app.media.CameraSupport
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.utils.ViewUtils

class ServiceRequestSubmittedFragment :

        NavigationDrawerFragment(),
        TextCallback {

    /**
     * The submitted request and its extras, read in onViewCreated and written back in
     * onSaveInstanceState; the upload, inspection and finish steps all read their data from it.
     */
    private var wrapper: RequestWrapper<ServiceRequest2>? = null

    /**
     * Set only by registerUploadReceiver; unregisterUploadReceiver checks it for null, so it is
     * safe to call even when the request was canceled and nothing was registered.
     */
    private var attachmentUploadReceiver: BroadcastReceiver? = null

    /**
     * Created by showUploadProgress and reused while it is showing; dismissed on an upload failure
     * and in onDestroyView.
     */
    private var attachmentUploadDialog: ProgressDialog? = null

    /**
     * Replaced on every requestCallPermission call, so permission results are always forwarded to
     * the most recent handler.
     */
    internal var permissionRequest: PermissionHandler<Fragment>? = null



    override fun onResume() {
        super.onResume()

        val context = activity
        // Logs the screen with the request type name filled into the string resource; the name is
        // null if the wrapper or its type is missing.
        context?.let { AnalyticsUtils.printLog(getString(R.string.fragment_service_request_submitted, wrapper?.serviceRequestType?.serviceRequestName), it) }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textTelephoneTitle = view.findViewById<TextView>(R.id.textTelephoneTitle)
        ViewUtils.setSpokenText(textTelephoneTitle, false)

        // Everything below reads the wrapper, so it must be loaded before the helper is created
        // and before the upload and inspection steps run.
        wrapper = ServiceRequests.getWrapperFromBundle(arguments, savedInstanceState)

        // The helper gets the same wrapper in each of its calls below: it applies the config,
        // refreshes the extra text, lays out the contact info and attaches actions to the view.
        val helper = ServiceRequests.createHelper<ServiceRequest2, FormFieldPresenter<ServiceRequest2>>(wrapper)

        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)

        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)


        helper.applyConfig(wrapper, this)


        val btnSearch = view.findViewById<View>(R.id.btnSearch)
        btnSearch.visibility = View.VISIBLE
        btnSearch.setOnClickListener { v -> openSearch(this@ServiceRequestSubmittedFragment, v) }

        val textSubmissionMsg = view.findViewById<TextView>(R.id.textSubmissionMsg)

        // A canceled request only gets the cancel message; it also skips receiver registration and
        // the upload further down.
        if (wrapper?.isCanceled!!) {
            textSubmissionMsg.setText(R.string.sr_submitted_message_sr_submit_canceled)
        } else {
            // The submitted number is read from the wrapper's SubmittedSR extra; if that extra is
            // missing, null is formatted into the success message.
            val srNumber = wrapper?.getArgument<ServiceRequestNumber>("org.myla311.extras.SubmittedSR")

            textSubmissionMsg.text = getString(R.string.sr_submitted_message_sr_submit_successfully, srNumber?.srNumber)
        }

        ViewUtils.setSpokenText(textSubmissionMsg, true)

        val textExtraInfo = view.findViewById<TextView>(R.id.textExtraInfo)
        // The movement method makes the links that helper.refresh puts into this text clickable.
        textExtraInfo.movementMethod = LinkMovementMethod.getInstance()
        helper.refresh(wrapper, textExtraInfo)

        // Values passed to onValueAdded start the call-permission flow, and values passed to
        // onValueRemoved open an email chooser.
        helper.applyLayout(wrapper,
                this.view?.findViewById<TextView>(R.id.textContactInfo),
                object : ValueChangeListener {
                    override fun onValueAdded(value: String?) {
                        // A null value starts no call, while the email path below passes null on
                        // to sendEmail.
                        if (value != null) requestCallPermission(value)
                    }

                    override fun onValueRemoved(value: String?) {
                        sendEmail(value)
                    }

                })

        val btnPreviousLocation = view.findViewById<View>(R.id.btnPreviousLocation)

        val locationWrapper = wrapper?.getArgument<RequestData>("org.myla311.extras.LocationWrapper")

        // Only with location data that has a GIS layer list can the user go back to the same
        // location; without it the button is hidden, so finishWithSameLocation is never reached.
        if (locationWrapper != null && locationWrapper.gisLayerList != null) {
            btnPreviousLocation.setOnClickListener { v ->
                onPreviousLocationClicked(this@ServiceRequestSubmittedFragment, v)

            }
        } else {
            btnPreviousLocation.visibility = View.GONE
        }

        view.findViewById<View>(R.id.btnNewLocation).setOnClickListener { v ->
            onNewLocationClicked(this@ServiceRequestSubmittedFragment, v)
        }

        view.findViewById<View>(R.id.btnHome).setOnClickListener { v ->
            onHomeClicked(this@ServiceRequestSubmittedFragment, v)
        }

        helper.attachAction(wrapper, view, this)

        val dept = wrapper?.serviceRequestType?.department?.asString

        // For this one department value the whole contact block is hidden.
        if (dept == "LADBS") {
            view.findViewById<LinearLayout>(R.id.contactInfo).visibility = View.GONE
        }


        // Registering even when the view is recreated lets broadcasts from an upload that is
        // already running reach the new view.
        if (!wrapper?.isCanceled!!) {
            registerUploadReceiver()
        }

        // The upload starts only when there is no saved state, so a recreated fragment does not
        // start the same upload again.
        if (!wrapper?.isCanceled!! && savedInstanceState == null) {
            uploadAttachments()

        }

        val srType = wrapper?.serviceRequestType?.serviceRequestId

        // The inspection list is filled only for the private-property inspection request type.
        if (srType == ServiceRequestType.PRIVATE_PROPERTY_INSPECTION) {

            showInspectionItems()

        }
    }


    private fun showInspectionItems() {

        // The safe cast gives null for any other request class, which leaves the model empty so
        // nothing is shown.
        val inspectionRequest = wrapper?.serviceRequest as? InspectionRequest

        val inspectionItems = inspectionRequest?.privatePropertyInspectionItemList?.privatePropertyInspectionItemList

        val model = mutableListOf<ScheduleInspectionModel>()

        // Each inspection item is copied into a ScheduleInspectionModel with its number, date,
        // type and comment.
        inspectionItems?.forEach { inspectionItem: PrivatePropertyInspectionItem? ->

            val item = ScheduleInspectionModel()

            item.inspectionNumber = inspectionItem?.inspectionNo
            item.inspectionDate = inspectionItem?.inspectionDate
            item.inspectionType = inspectionItem?.inspectionType
            item.inspectionComments = inspectionItem!!.inspectionComment

            model.add(item)

        }

        // With no items the list keeps the visibility it has in the layout.
        if (model.isNotEmpty()) {

            // With two or more items the list gets a fixed height of 400 pixels and the scroll
            // view is stretched to fill the screen; with exactly one item the layout is left
            // unchanged.
            if (model.size > 1) {
                // Set height
                val listView = view?.findViewById<ListView>(R.id.listInspections)
                val layoutParams = listView?.layoutParams
                layoutParams?.height = 400
                view?.findViewById<ListView>(R.id.listInspections)?.layoutParams = layoutParams
                // Set ScrollView

                view?.findViewById<ScrollView>(R.id.scrollContent)?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                view?.findViewById<ScrollView>(R.id.scrollContent)?.isFillViewport = true
            }

            // Without a context the adapter is null, and the list is still made visible, but with
            // no rows.
            val adapter = context?.let { ScheduledInspectionAdapter(it, model, true, true, this@ServiceRequestSubmittedFragment) }
            view?.findViewById<ListView>(R.id.listInspections)?.adapter = adapter
            view?.findViewById<ListView>(R.id.listInspections)!!.visibility = View.VISIBLE

        }
    }



    /**
     * The dialog's call button hands the chosen number to callPhone, which starts the call only if
     * some app can handle the intent.
     */
    protected fun showCallDialog(context: Context?, phone: String) {
        val phoneCallDialog = PhoneCallDialog()
        phoneCallDialog.phNumber = phone
        phoneCallDialog.setOnCallClickListener { number -> callPhone(context, number) }
        phoneCallDialog.show(context)
    }


    /**
     * The receiver is unregistered before the dialog is dismissed, so no broadcast that arrives
     * later can open a new progress dialog for a view that is gone.
     */
    override fun onDestroyView() {
        unregisterUploadReceiver()
        attachmentUploadDialog?.dismiss()
        RequestHolder.clearWrapper()

        super.onDestroyView()
    }


    private fun registerUploadReceiver() {
        attachmentUploadReceiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                // Both extras use -1 to mean absent. A count means the upload is in progress, for
                // example type 1 with count 2 shows the photo uploading message for 2. A result
                // with no count means a failure. A broadcast with neither is ignored.
                val attachmentType = intent.getIntExtra("org.myla311.extras.AttachmentType", -1)

                val attachmentCount = intent.getIntExtra("org.myla311.extras.AttachmentCount", -1)

                if (attachmentCount != -1) {
                    showUploadProgress(attachmentType, attachmentCount)

                } else {
                    val result = intent.getIntExtra("org.myla311.extras.Result", -1)

                    if (result != -1) {
                        showUploadFailure(attachmentType, result)

                    }
                }
            }

        }

        // The receiver object is always created, but it is registered only when the fragment has a
        // context.
        val context = this.context

        if (context != null) {
            AttachmentUploadService.registerUploadReceiver(context, attachmentUploadReceiver!!)
        }
    }


    /**
     * Unregisters only a receiver that was created, and only while a context is available.
     */
    private fun unregisterUploadReceiver() {
        val receiver = attachmentUploadReceiver

        if (receiver != null) {
            val context = this.context

            if (context != null) {
                AttachmentUploadService.unregisterUploadReceiver(context, receiver)
            }
        }
    }


    /**
     * Photos, documents and videos come from separate wrapper extras, each with its own URI type,
     * and are passed to the upload service together.
     */
    private fun uploadAttachments() {
        val photos = wrapper?.getArgument<ArrayList<FileUri>>("org.myla311.extras.Photo")

        val documents = wrapper?.getArgument<ArrayList<PlainUri>>("org.myla311.extras.Document")

        val videos = wrapper?.getArgument<ArrayList<StoredFileUri>>("org.myla311.extras.Video")

        // When all three lists count as empty, nothing is uploaded and no dialog is shown.
        if (StringUtils.isEmptyList(photos) && StringUtils.isEmptyList(documents) && StringUtils.isEmptyList(videos)) {

            return
        }

        // Without a network connection the user sees a message and the upload is not retried here.
        if (!NetworkUtils.isConnected(context)) {
            MessageDialog2(-1, R.string.error_no_internet_connection)
                    .show(activity)

            return
        }

        val serviceRequestNumber = wrapper?.getArgument<ServiceRequestNumber>("org.myla311.extras.SubmittedSR")

        // The upload is tied to the submitted request number, so without one no upload starts.
        if (serviceRequestNumber?.srNumber != null) {
            AttachmentUploadService.startUpload(context, serviceRequestNumber.srNumber, photos, documents, videos, wrapper)
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the wrapper lets onViewCreated restore it after recreation.
        ServiceRequests.putWrapper(outState, wrapper)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwards the result only to the handler created by the last requestCallPermission call;
        // before any call request there is none.
        if (permissionRequest != null) permissionRequest!!.onRequestPermissionsResult(this, requestCode,
                permissions, grantResults)
    }


    /**
     * Back is handled like the new-location button: the activity finishes with the clear intent,
     * and returning true reports that the back press was handled.
     */
    override fun onBackPressed(): Boolean {
        finishWithNewLocation()

        return true
    }


    override fun shouldRegisterBackPress(): Boolean {
        return true
    }


    /**
     * A new handler is made for each request, holding the rationale and a callback: a denial shows
     * a snackbar whose action opens settings, and a grant opens the call dialog for this phone
     * number.
     */
    internal fun requestCallPermission(phone: String) {
        permissionRequest = PermissionHandlerFactory.create()

        if (permissionRequest != null) permissionRequest!!.setRationale(getText(R.string.permission_rationale_call))

        if (permissionRequest != null) permissionRequest!!.setCallback(object : PermissionHandler.Callback {
            override fun onPermissionsDenied(permissions: Array<String>?) {
                SnackbarHelper.makeFromResourceInFragment(this@ServiceRequestSubmittedFragment, R.string.permission_rationale_call,
                        Snackbar.LENGTH_LONG)
                        .setAction(R.string.permission_label_settings) { permissionRequest?.openSettings(this@ServiceRequestSubmittedFragment) }
                        .show()
            }

            override fun onPermissionsGranted(permissions: Array<String>?) {
                showCallDialog(context, phone)
            }

        })
        if (permissionRequest != null) permissionRequest!!.requestPermissions(this@ServiceRequestSubmittedFragment,
                arrayOf(Manifest.permission.CALL_PHONE))
    }


    override fun onCreateView(inflater: LayoutInflater,
                                      container: ViewGroup?,
                                      savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_service_request_submitted, container, false)
    }


    /**
     * Numbers delivered through TextCallback go through the same call-permission flow as the
     * contact values.
     */
    override fun onResult(number: String) {
        requestCallPermission(number)
    }


    /**
     * The sub-navigation button opens the drawer, and the main navigation button runs the
     * activity's back press; every click reports true, including clicks on other ids.
     */
    override fun onNavigationClick(v: View, navigationMode: NavigationMode): Boolean {
        when (v.id) {
            R.id.btnSubNavigation -> getNavigationHost().openDrawer()

            R.id.btnMainNavigation -> activity?.onBackPressed()
        }

        return true
    }


    private fun navigateToMain() {
        auxNavigationHost.navigateToActivity(MainNavigationDrawerActivity::class.java, MenuRoutes.HOME)
    }


    /**
     * Builds a plain-text send intent with the address as a one-element EXTRA_EMAIL array and
     * shows it in a chooser; without a context nothing is started.
     */
    internal fun sendEmail(email: String?) {
        val intent = Intent(Intent.ACTION_SEND)

        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))

        val title = context?.getString(R.string.sr_submitted_send_email)

        val context = this.context

        context?.startActivity(Intent.createChooser(intent, title))
    }


    private fun finishWithSameLocation() {
        val context = activity
        if (context != null) AnalyticsUtils.fireEvent(context, "another_request_same_location", null)

        val factory = ServiceRequestTypeFragment.FACTORY
        // The factory builds the result from the current wrapper, so the wrapper must be loaded by
        // now.
        val result = factory.createPreviousLocationIntent(wrapper!!)

        val activity = activity

        // The result is set before finish, so the calling activity receives it with RESULT_OK.
        activity?.setResult(Activity.RESULT_OK, result)

        activity?.finish()
    }


    private fun finishWithNewLocation() {
        val context = activity
        if (context != null) AnalyticsUtils.fireEvent(context, "same_request_different_location", null)

        // Unlike finishWithSameLocation, this result is built from no request data.
        val result = ServiceRequestTypeFragment.FACTORY.createClearIntent()

        val activity = activity

        activity?.setResult(Activity.RESULT_OK, result)

        activity?.finish()
    }


    /**
     * The attachment type picks the string, with 1 for photo, 2 for document, 3 for video and the
     * loading text for any other value; the count fills the string's argument.
     */
    internal fun showUploadProgress(attachmentType: Int, attachmentCount: Int) {
        var text: Int

        when (attachmentType) {
            1 -> text = R.string.sr_submitted_uploading_photo

            2 -> text = R.string.sr_submitted_uploading_document

            3 -> text = R.string.sr_submitted_uploading_video

            else -> text = R.string.common_loading
        }

        // A dialog that is still showing just gets its message updated; otherwise a new
        // non-cancelable dialog is made, for example after a failure has dismissed the old one.
        if (attachmentUploadDialog != null && attachmentUploadDialog!!.isShowing) {
            attachmentUploadDialog?.setMessage(getString(text, attachmentCount))

        } else {
            attachmentUploadDialog = ProgressDialog(context)
            attachmentUploadDialog!!.setCancelable(false)
            attachmentUploadDialog!!.setMessage(getString(text, attachmentCount))
            attachmentUploadDialog!!.show()
        }
    }


    internal fun showUploadFailure(attachmentType: Int, error: Int) {
        // Any progress dialog is dismissed first, so the error is not hidden behind it.
        if (attachmentUploadDialog != null) {
            attachmentUploadDialog?.dismiss()
        }

        // A result of 311 only closes the dialog; every other code opens an error dialog with that
        // code and a type-specific message, with the loading text for an unknown type.
        if (error != 311) {
            var text: Int

            when (attachmentType) {
                1 -> text = R.string.sr_submitted_error_photo_upload_failed

                2 -> text = R.string.sr_submitted_error_document_upload_failed

                3 -> text = R.string.sr_submitted_error_video_upload_failed

                else -> text = R.string.common_loading
            }

            ErrorDialogs.ErrorDialogBuilder(context).setErrorCode(error)
                    .setDefaults(-1, text)
                    .show()

        }
    }

    companion object {

        /**
         * Opens the popular city services screen with an empty keyword; the new-task and clear-top
         * flags are set on the intent before it is started.
         */
        private fun openSearch(fragment: ServiceRequestSubmittedFragment, view: View) {
            val arguments = Bundle()

            arguments.putString(PopularCityServicesFragment.EXTRA_CSD_KEYWORD, "")

            val context = fragment.context

            val intent = context?.let { AuxNavigationDrawerActivity.IntentBuilder().withContext(it).withArguments(arguments).withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES).build() }

            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

            fragment.startActivity(intent)
        }


        /**
         * The click handlers live in the companion and receive the fragment explicitly, passing
         * the click on to its private finish or navigate methods.
         */
        private fun onPreviousLocationClicked(fragment: ServiceRequestSubmittedFragment, view: View) {
            fragment.finishWithSameLocation()
        }


        private fun onNewLocationClicked(fragment: ServiceRequestSubmittedFragment, view: View) {
            fragment.finishWithNewLocation()
        }


        /**
         * The home analytics event is fired after navigation has started.
         */
        private fun onHomeClicked(fragment: ServiceRequestSubmittedFragment, view: View) {
            fragment.navigateToMain()

            val context = fragment.activity
            if (context != null) AnalyticsUtils.fireEvent(context, "home_navigate", null)
        }


        /**
         * The phone is sent as a tel: URI with ACTION_CALL, and the intent is started only when
         * CameraSupport.canHandleIntent reports a handler.
         */
        private fun callPhone(context: Context?, phone: String?) {
            val intent = Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:$phone"))


            if (CameraSupport.canHandleIntent(context, intent)) context?.startActivity(intent)
        }
    }
}
