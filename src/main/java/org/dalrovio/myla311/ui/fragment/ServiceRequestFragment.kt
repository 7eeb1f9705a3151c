/*
 * Runs the form where a user fills in a service request and sends it. The request draft lives in
 * the single wrapper field, and most reads and writes of its contents go through the
 * FormFieldPresenter held in helper. Child screens for location, details, contact info, sign-in,
 * duplicates and scheduled inspections are started for a result and come back through
 * onActivityResult, which usually swaps in the returned wrapper and redraws the matching section.
 * Photo, video and document controllers and a ServiceRequestSubmitter share the fragment's
 * lifecycle hooks and report back through listeners set in onViewCreated. Submitting checks
 * connectivity and input, may ask for confirmation, then sends the draft over an Rx single to one
 * of two repositories, with inspection requests first fetching schedule data. The draft is kept
 * across recreation in the saved-state bundle and can also be handed to RequestHolder when the
 * view is destroyed.
 */
package org.dalrovio.myla311.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.LA.MyLA311.R
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.addTo
import com.ralvitia.networklib.network.rx.single
import lib.support.ui.core.HostCallbacks
import lib.support.ui.core.NavigationMode
import lib.support.ui.core.NavigationItem
import f.d.a.b.permission.PermissionHandler
import f.d.a.b.permission.PermissionHandlerFactory
import f.d.a.b.util.SessionEvents
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import org.dalrovio.myla311.ui.BaseFragment
import org.dalrovio.myla311.ui.ToolbarStyle
import org.dalrovio.myla311.ui.ToolbarHelper
import org.dalrovio.myla311.ui.MenuRoutes
import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.dialog.MessageDialog
import org.dalrovio.myla311.dialog.SelectionDialog
import org.dalrovio.myla311.remotedatasource.ServiceRequestUpsertDataSource
import org.dalrovio.myla311.remotedatasource.ServiceRequestSubmitDataSource
import org.dalrovio.myla311.remotedatasource.PermitScheduleDataSource
import org.dalrovio.myla311.ui.request.SubmitMainServiceRequestWrapper
import org.dalrovio.myla311.repository.SubmittedRequestRepository
import org.dalrovio.myla311.repository.SubmitRequestRepository
import org.dalrovio.myla311.repository.ServiceLookupRepository
import org.dalrovio.myla311.model.ServiceRequestLocation
import org.dalrovio.myla311.model.AddressInfo
import org.dalrovio.myla311.model.AddressGeocode
import org.dalrovio.myla311.model.AddressRequest
import org.dalrovio.myla311.model.GeoLocation
import org.dalrovio.myla311.model.ReqRetDetailItem
import org.dalrovio.myla311.model.ScheduleDataRequest
import org.dalrovio.myla311.model.Response
import org.dalrovio.myla311.model.ScheduleDataResponse
import org.dalrovio.myla311.model.RequestStatus
import org.dalrovio.myla311.model.ServiceRequestNumber
import org.dalrovio.myla311.request.SrSubmissionResultWrapper
import org.dalrovio.myla311.request.SrSubmissionResponseWrapper
import org.dalrovio.myla311.app.session.SessionManager
import org.dalrovio.myla311.locale.LocaleHelper
import org.dalrovio.myla311.servicerequest.RequestHolder
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest2.InspectionRequest
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.complaints.ParentSrNumberLink
import org.dalrovio.myla311.complaints.PrivatePropertyInspectionList
import org.dalrovio.myla311.complaints.PrivatePropertyInspectionItem
import org.dalrovio.myla311.complaints.ServiceRequestNote
import org.dalrovio.myla311.model.photo.AccountDetails
import org.dalrovio.myla311.model.photo.ReporterInfo
import org.dalrovio.myla311.model.photo.PlainUri
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.FileUri
import org.dalrovio.myla311.model.photo.PreviousLocation
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.model.photo.ServiceSchedule
import org.dalrovio.myla311.model.photo.StoredFileUri
import org.dalrovio.myla311.ui.activity.AppFragmentHostSupportActivity
import org.dalrovio.myla311.ui.fragment.DuplicateServiceRequestsFragment2
import org.dalrovio.myla311.ui.fragment.DuplicateServiceRequestsFragment
import org.dalrovio.myla311.ui.fragment.ServiceRequestTypeFragment
import org.dalrovio.myla311.ui.activity.AuxNavigationDrawerActivity
import org.dalrovio.myla311.ui.activity.MainNavigationDrawerActivity
import org.dalrovio.myla311.utils.AddressLookup
import org.dalrovio.myla311.utils.AddressLookupCallback
import org.dalrovio.myla311.utils.AnalyticsUtils
import app.media.CameraSupport
import org.dalrovio.myla311.utils.KeyboardUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils
import org.dalrovio.myla311.utils.ViewUtils

class ServiceRequestFragment : BaseFragment(), NavigationView.OnNavigationItemSelectedListener, HostCallbacks {

    /**
     * The request draft being edited. Results from child screens replace it as a whole, it is
     * written to the saved-state bundle, and it is set to null when sign-out demands clearing or
     * when going home.
     */
    private var wrapper: RequestWrapper<ServiceRequest2>? = null
    private var viewUnitNumberWrapper: View? = null
    private var textUnitNumber: TextView? = null
    private var textExtra: TextView? = null
    private var viewParkNameWrapper: View? = null
    private var textParkName: TextView? = null
    private var btnAddDetails: Button? = null
    private var btnAddLocation: Button? = null
    private var btnRescheduleDate: Button? = null
    private var btnAddContactInfo: Button? = null
    private var textLocation: TextView? = null
    private var textContactInfo: TextView? = null
    private var viewServiceDateWrapper: View? = null
    private var textServiceDate: TextView? = null
    private var layoutServiceDate: View? = null
    /**
     * Created lazily by showProgress and reused for every loading message; hideProgressIfNeeded
     * dismisses it, and onDestroy calls that so a showing dialog is not left behind.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Started with a returned location in updateLocationFromIntent; it reports account details, a
     * schedule, possible duplicate requests and a changed location through the callback set in
     * onViewCreated.
     */
    private var validationManager: ServiceRequestSubmitter? = null
    private var photoManager: PhotoAttachmentController? = null
    private var videoManager: VideoAttachmentController? = null
    private var documentManager: DocumentAttachmentController? = null
    private var viewPhotosWrapper: View? = null
    private var viewDetailsWrapper: View? = null
    private var viewDocumentsWrapper: View? = null
    private var viewVideosWrapper: View? = null
    private var viewAdditionalDetails: View? = null
    private var textFranchiseeZone: TextView? = null
    private var viewAccountName: View? = null
    private var textAccountName: TextView? = null
    /**
     * Replaced on every call-permission request and kept so onRequestPermissionsResult can pass it
     * the result and the denied snackbar can open the settings screen.
     */
    private var permissionRequest: PermissionHandler<Fragment>? = null
    private var sessionSupport: SessionEvents? = null
    private var editDescription: EditText? = null
    /**
     * Built from the wrapper in onViewCreated before any section is drawn, because every refresh
     * method reads or writes the draft through it.
     */
    private var helper: FormFieldPresenter<ServiceRequest2>? = null

    /**
     * Last schedule applied from the submitter or the date picker. It is saved under
     * TEMP_MISC_INFO_WRAPPER, supplies the address type in onLocationChanged, and is re-applied by
     * handleDetailsResult when the first GIS layer's foodWaste starts with N.
     */
    private var locationMiscInfoWrapper: ServiceSchedule? = null

    /**
     * Holds the handler of the delayed inspections navigation so onDestroyView can drop a callback
     * that has not fired yet.
     */
    private var inspectionsHandler: Handler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching to the container; the fragment machinery adds the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_service_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The wrapper must be restored first, from the saved state or the arguments, because
        // helper and every controller below are built from it.
        this.wrapper = ServiceRequests.getWrapperFromBundle(arguments, savedInstanceState)

        helper = ServiceRequests.createHelper(wrapper)

        // Toolbar
        bindToolbar(view, R.id.toolbar, ToolbarHelper.INSTANCE)
        setNavigationIcon(ToolbarStyle.BACK_AND_DRAWER)

        helper?.applyConfig(wrapper, this)

        // The search button opens the popular city services screen with its own argument bundle;
        // NEW_TASK with CLEAR_TOP lets it start outside this task and clears activities above an
        // existing instance.
        view.findViewById<ImageButton>(R.id.btnSearch).apply {
            visibility = View.VISIBLE
            setOnClickListener { _ ->
                val addressBundle = Bundle().apply {
                    putString(ExtraKeys.SEARCH_QUERY.getKey(), "")
                }

                val intent = this@ServiceRequestFragment.context?.let {
                    AuxNavigationDrawerActivity.IntentBuilder().withContext(it).withArguments(addressBundle).withNavigationItem(MenuRoutes.POPULAR_CITY_SERVICES).build()
                }
                intent?.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

                startActivity(intent)
            }
        }

        // Listening starts here against the host activity and is stopped in onDestroyView, so the
        // two calls stay paired across each view lifetime.
        sessionSupport = SessionManager.createTracker()
        activity?.also {
            sessionSupport?.startListening(it, this)
        }

        val locationPreText = helper?.getPlaceholder(context)

        view.findViewById<TextView>(R.id.textLocationTitle).text  = locationPreText

        btnAddLocation = view.findViewById(R.id.btnAddLocation)
        // The whole location row reacts to taps, not only its button; each tap opens the location
        // editor and logs an analytics event.
        view.findViewById<View>(R.id.layoutLocation).setOnClickListener { _ ->
            openLocationEditor()

            // Log event
            activity?.also {
                AnalyticsUtils.fireEvent(it, "sr_location_add", null)
            }
        }

        textLocation = view.findViewById(R.id.textLocation)

        // for validation
        validationManager = ServiceRequestSubmitter(this)
        // Each callback routes into the fragment: account details redraw the account row, a
        // schedule updates the service date, a list of requests opens the duplicates screen, and a
        // non-null location redraws the location section.
        validationManager?.setCallbackListener(object : ServiceRequestSubmitter.ServiceRequestCallback {
            override fun onLookupResult(accelaWrapper: AccountDetails) {
                applyAccelaWrapper(accelaWrapper)
            }

            override fun onSubmission(miscWrapper: ServiceSchedule) {
                applyMiscWrapper(miscWrapper)
            }

            override fun onServiceRequests(serviceRequests: List<ServiceRequest2>) {
                openDuplicates(serviceRequests)
            }

            override fun onLocationChanged(locationWrapper: RequestData?) {
                locationWrapper?.also {
                    this@ServiceRequestFragment.onLocationChanged(it)
                }
            }
        })

        if(wrapper?.getServiceRequestType()?.getType() == ServiceRequestType.PRIVATE_PROPERTY_INSPECTION && wrapper?.getServiceRequest()?.srAddress.isNullOrEmpty()) {
            val nearByWrapper = wrapper?.removeArgument("org.myla311.extras.PreviousLocation") as PreviousLocation?
        }

        // Called after the callback is attached, so anything the submitter reports while restoring
        // reaches the fragment.
        validationManager?.onViewCreated(view, savedInstanceState)

        // 1. Unit Number
        viewUnitNumberWrapper = view.findViewById(R.id.viewUnitNumber)
        textUnitNumber = view.findViewById(R.id.textUnitNumber)

        // 1.1 Extra
        textExtra = view.findViewById(R.id.textExtra)

        // 1.2 Park name
        viewParkNameWrapper = view.findViewById(R.id.viewParkName)
        textParkName = view.findViewById(R.id.textParkName)


        viewDetailsWrapper = view.findViewById(R.id.viewDetailsWrapper)

        viewPhotosWrapper = view.findViewById(R.id.viewPhotosWrapper)

        viewDocumentsWrapper = view.findViewById(R.id.viewDocumentsWrapper)

        viewVideosWrapper = view.findViewById(R.id.viewVideosWrapper)

        bindDetailsView()

        btnAddDetails = view.findViewById(R.id.btnAddDetails)
        view.findViewById<View>(R.id.layoutDetails).setOnClickListener { _ ->
            openDetailsEditor()

            activity?.also {
                AnalyticsUtils.fireEvent(it, "sr_details_add", null)
            }
        }
        btnAddContactInfo = view.findViewById(R.id.btnAddContactInfo)
        view.findViewById<View>(R.id.layoutContactInfo).setOnClickListener { _ ->
            openContactInfoEditor()

            // Log event
            activity?.also {
                AnalyticsUtils.fireEvent(it, "sr_contact_info_add", null)
            }
        }
        textContactInfo = view.findViewById(R.id.textContactInfo)

        // photos
        helper?.attachView(viewPhotosWrapper)
        // Each attachment controller gets the same wrapper and reports additions and removals back
        // through its listener; those handlers write the change into the draft through helper.
        photoManager = PhotoAttachmentController(this, wrapper)
        photoManager?.setCallbacksListener(object : PhotoAttachmentController.PhotoListener {
            override fun onPhotoAdded(photo: FileUri) {
                updatePhotoState(photo)
            }

            override fun onPhotoRemoved(photo: FileUri) {
                removePhoto(photo)
            }
        })
        photoManager?.initViews(view, savedInstanceState)

        // The videos and documents sections get their visibility from the request type and
        // helper's requirements before their controllers are set up.
        updateVideosVisibility(viewVideosWrapper)

        videoManager = VideoAttachmentController(this, wrapper)
        videoManager?.setCallbacksListener(object : VideoAttachmentController.VideoCallbacks {
            override fun onVideoAdded(video: StoredFileUri) {
                addVideo(video)
            }

            override fun onVideoRemoved(video: StoredFileUri) {
                removeVideo(video)
            }
        })
        videoManager?.setupViews(view, savedInstanceState)

        val documentsWrapper = view.findViewById<View>(R.id.viewDocumentsWrapper)

        updateDocumentsVisibility(documentsWrapper)

        documentManager = DocumentAttachmentController(this, wrapper)
        documentManager?.setCallbacksListener(object : DocumentAttachmentController.DocumentCallbacks {
            override fun onDocumentRemoved(document: PlainUri) {
                deleteDocument(document)
            }

            override fun onDocumentAttached(document: PlainUri) {
                updateDocument(document)
            }
        })
        documentManager?.onViewCreated(view, savedInstanceState)

        val descTitle = helper?.getTitle(context)
        view.findViewById<TextView>(R.id.textDescriptionTitle).text = descTitle

        // Description
        editDescription = view.findViewById(R.id.editDescription)
        helper?.bindEditor(wrapper, editDescription)

        helper?.resetView(view.findViewById(R.id.textServiceDateLabel))

        // Service Date
        viewServiceDateWrapper = view.findViewById(R.id.viewServiceDateWrapper)
        textServiceDate = view.findViewById(R.id.textServiceDate)
        btnRescheduleDate = view.findViewById(R.id.btnRescheduleDate)
        layoutServiceDate = view.findViewById(R.id.layoutServiceDate)
        // Tapping the date row opens the schedule picker; updateRescheduleButton turns the row's
        // clickability off when rescheduling is not allowed.
        layoutServiceDate?.setOnClickListener { _ ->
            showMiscScheduleDialog()
        }

        // 4. Additional Details Wrapper
        viewAdditionalDetails = view.findViewById(R.id.viewAdditionalDetailsWrapper)
        textFranchiseeZone = view.findViewById(R.id.textFranchiseeZone)

        // 5. Account Name
        viewAccountName = view.findViewById(R.id.viewAccountName)
        textAccountName = view.findViewById(R.id.textAccountName)

        // 5. Section Last
        val btnSubmit = view.findViewById<Button>(R.id.btnSubmit)
        btnSubmit.setOnClickListener { _ ->
            submitServiceRequest()
        }

        val btnCancel = view.findViewById<Button>(R.id.btnCancel)
        btnCancel.setOnClickListener { _ ->
            cancelRequest()
        }

        // The refreshes run last because they fill views looked up above; several of them do
        // nothing for a section the draft has not filled in yet.
        refreshLocationViews()

        refreshPhotosAndDocumentsPending()

        refreshContactInfoIfAdded()

        refreshDescription()

        refreshServiceDate()

        refreshAdditionalInfo()

        refreshAccountInfo()

        // Устанавливаем слушатель нажатия
        getNavigationHost().addNavigationItemSelectedListener(this)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if(savedInstanceState != null) {
            // Restores the schedule written in onSaveInstanceState; when the key is absent the
            // lookup yields null and the field becomes null.
            locationMiscInfoWrapper = savedInstanceState[TEMP_MISC_INFO_WRAPPER] as ServiceSchedule?
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The submitter only sees results that carry data, while the three attachment controllers
        // get every result, including cancelled ones, before the RESULT_OK filter below.
        if(data != null) {
            validationManager?.onActivityResult(requestCode, resultCode, data)
        }

        photoManager?.handleActivityResult(requestCode, resultCode, data)
        videoManager?.onMediaResult(requestCode, resultCode, data)
        documentManager?.onActivityResult(requestCode, resultCode, data)

        // Only successful results reach the fragment's own handlers, so a cancelled child screen
        // leaves the draft unchanged; the request code picks the handler.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_LOCATION -> {
                updateLocationFromIntent(data)
            }
            REQUEST_CODE_DETAILS -> {
                handleDetailsResult(data)
            }
            REQUEST_CODE_CONTACT_INFO -> {
                handleContactInfoResult(data)
            }
            REQUEST_CODE_DUPLICATE_SR -> {
                // A duplicate result is only handled when it carries data, because the chosen
                // action is read from its extras.
                data?.also {
                    handleDuplicateResult(it)
                }
            }
            REQUEST_CODE_SIGN_IN -> {
                handleSignInResult()
            }
            REQUEST_CODE_OPEN_INSPECTIONS -> {
                lookupInspectionAddress()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        photoManager?.handlePermissionsResult(requestCode, permissions, grantResults)
        videoManager?.onPermissionsResult(requestCode, permissions, grantResults)
        documentManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The call-permission handler, if one was created, sees the result after all three
        // attachment controllers.
        permissionRequest?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        activity?.also {
            AnalyticsUtils.printLog(getString(R.string.fragment_service_request), it)
        }
    }

    override fun onSessionExpired(extra: Bundle) {
    }

    /**
     * Sign-out may drop the draft when helper demands it, and then clears RequestHolder's request.
     */
    override fun onSignedOut(extra: Bundle) {
        clearWrapperIfNeeded()

        resetSignInState()
    }

    override fun onSignedIn(extra: Bundle) {
    }

    override fun onSessionUpdated(extra: Bundle) {
    }

    /**
     * Back is fully handled here: the draft goes back to the caller just as with the cancel
     * button, and returning true stops any further back handling.
     */
    override fun onBackPressed(): Boolean {
        finishWithEmptyResult()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Each collaborator writes its own keys into the same bundle, and the wrapper and the
        // temporary schedule are added after them.
        validationManager?.onSaveInstanceState(outState)

        photoManager?.saveState(outState)

        videoManager?.saveState(outState)

        documentManager?.saveState(outState)

        // Serializable wrapper
        ServiceRequests.putWrapper(outState, wrapper)

        // Save temp misc info
        outState.putSerializable(TEMP_MISC_INFO_WRAPPER, locationMiscInfoWrapper)
    }

    override fun onDestroy() {
        // Скрываем дайлоги, если показаны
        hideProgressIfNeeded()

        val xmlSettings = LocaleHelper
        // onDestroy runs after onDestroyView, so a true flag has already kept this instance's
        // wrapper out of RequestHolder before it is reset to false here.
        if(xmlSettings.avoidSavingSRWrapperInSRForm == true) {
            xmlSettings.avoidSavingSRWrapperInSRForm = false
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removes a pending inspections navigation so it cannot fire after the view is gone.
        inspectionsHandler?.removeCallbacksAndMessages(null)

        validationManager?.onDestroyView()

        photoManager?.onDestroyView()

        videoManager?.releaseViews()

        documentManager?.onRelease()

        // Убираем слушатель из провайдера тулбара
        getNavigationHost().removeNavigationItemSelectedListener(this)

        activity?.also {
            sessionSupport?.stopListening(it)
        }

        // Only an explicit false stores the draft for reuse; a true or null flag skips it. After
        // closeAndGoHome the stored value is null.
        if (LocaleHelper.avoidSavingSRWrapperInSRForm == false) {
            RequestHolder.setWrapper(wrapper)
        }

        super.onDestroyView()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The sign-in item is claimed here by returning true; any other item is left for other
        // listeners.
        if(item.itemId == R.id.itemSignIn) {
            scheduleClearAndLaunch()

            return true
        }

        return false
    }

    private fun updateLocationViews() {
        // Returns without touching any view when the draft has no location argument yet.
        val locationWrapper = wrapper?.getArgument<RequestData>("org.myla311.extras.LocationWrapper") as RequestData? ?: return

        helper?.renderText(textLocation,  locationWrapper.getLocation())

        updateAddButton(btnAddLocation, true)

        // For private property inspections the permit number appears in the extra line; this
        // method only ever makes that line visible, never hides it.
        if(wrapper?.getServiceRequestType()?.getType() == ServiceRequestType.PRIVATE_PROPERTY_INSPECTION) {

            val sequence = (wrapper?.getServiceRequest() as? InspectionRequest)?.permitNumberData?.permitNumber.toString()
            if(sequence.isNotEmpty()) {
                textExtra?.text = sequence
                textExtra?.visibility = View.VISIBLE
            }

        }


        // Unit number, park name and additional details all read the same location argument, so
        // each is redrawn after the location changes.
        updateUnitNumberVisibility()

        updateUnitNumber()

        refreshParkName()

        refreshAdditionalDetails()

        bindDetailsView()
    }

    // Opens the sign-in screen after a short delay
    private fun scheduleClearAndLaunch() {
        // Posting on a view delays the launch by 300 ms; if that view is null nothing is posted
        // and sign-in does not open. The result returns under REQUEST_CODE_SIGN_IN.
        viewUnitNumberWrapper?.postDelayed({
            val context = context

            startActivityForResult(context?.let {
                AuxNavigationDrawerActivity.IntentBuilder().withContext(it).withNavigationItem(MenuRoutes.SIGN_IN).build()
            }, REQUEST_CODE_SIGN_IN)
        }, 300L)
    }

    private fun handleContactInfoResult(data: Intent?) {
        // A result without a wrapper changes nothing. Otherwise the returned wrapper replaces the
        // draft in both branches; they differ only in clearing the contact section, or logging an
        // event and redrawing it when contact info was added.
        val locationResult = ServiceRequests.getWrapperFromIntent<ServiceRequest2>(data) ?: return

        if (!locationResult.isContactInfoAdded()) {
            wrapper = locationResult

            clearContactInfo()
        } else {
            // Log analytics event
            activity?.also {
                AnalyticsUtils.fireEvent(it, "sr_contact_info_added", null)
            }

            wrapper = locationResult

            refreshContactInfo()
        }
    }

    private fun updateAddButton(button: Button?, added:Boolean?) {
        // Only true counts as added; false and null both give the Add state. The button is
        // compared by identity with the three fields to choose its spoken description, so any
        // other button only gets its text and icon changed.
        if (added == true) {
            // The added state puts a drawable at the start side, while the not-added branch
            // removes every compound drawable.
            button?.setCompoundDrawablesWithIntrinsicBounds(2131231010, 0, 0, 0)
            button?.setText(R.string.sr_main_edit)

            if (button == btnAddLocation) {
                button?.contentDescription = getString(R.string.create_sr_form_location_edit_button_description)
            } else if (button == btnAddDetails) {
                button?.contentDescription = getString(R.string.create_sr_form_details_edit_button_description)
            } else if (button == btnAddContactInfo) {
                button?.contentDescription = getString(R.string.create_sr_form_contact_edit_button_description)
            }
        } else {
            button?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            button?.setText(R.string.sr_main_add)

            if (button == btnAddLocation) {
                button?.contentDescription = getString(R.string.create_sr_form_location_add_button_description)
            } else if (button == btnAddDetails) {
                button?.contentDescription = getString(R.string.create_sr_form_details_add_button_description)
            } else if (button == btnAddContactInfo) {
                button?.contentDescription = getString(R.string.create_sr_form_contact_add_button_description)
            }
        }
    }

    // Compares MD5 fingerprints of the request and the last failed request
    private fun matchesFailedRequest(inspectionWrapper: ServiceRequest2) : Boolean {
        // Both sides are serialized with Gson and hashed the same way, so the result is true only
        // when the two JSON texts give the same MD5 fingerprint.
        val inspectionResult = Gson().toJson(inspectionWrapper)

        var message: MessageDigest? = null
        try {
            // If MD5 were unavailable the digest stays null, the hex string is empty on both
            // sides, and the method returns true.
            message = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        message?.update(inspectionResult.toByteArray())

        val inspectionDigest = message?.digest()

        val inspectionWrapperFingerPrints = StringBuilder()
        if (inspectionDigest != null) {
            for (b in inspectionDigest) {
                // Each byte becomes two lowercase hex digits; masking with 0xff turns a negative
                // byte such as -1 into 255, printed as ff instead of a sign-extended value.
                inspectionWrapperFingerPrints.append(String.format("%02x", b.toInt() and 0xff))
            }
        }

        // Gson serializes a null pendingRequest as the text null, which never equals a serialized
        // request object, so the result is then false.
        val sampleResult = Gson().toJson(RequestHolder.pendingRequest)

        var sampleMessage: MessageDigest? = null
        try {
            sampleMessage = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        sampleMessage?.update(sampleResult.toByteArray())

        val sampleDigest = sampleMessage?.digest()

        val fingerPrintsBuilder = StringBuilder()
        if (sampleDigest != null) {
            for (b in sampleDigest) {
                fingerPrintsBuilder.append(String.format("%02x", b.toInt() and 0xff))
            }
        }

        return inspectionWrapperFingerPrints.toString() == fingerPrintsBuilder.toString()
    }

    private fun updateLocationFromIntent(data: Intent?) {
        // The returned wrapper replaces the draft before the submitter starts, so its checks run
        // against the new location.
        val locationResult = ServiceRequests.getWrapperFromIntent<ServiceRequest2>(data) ?: return

        // Log analytics event
        activity?.also {
            AnalyticsUtils.fireEvent(it, "sr_location_added", null)
        }

        wrapper = locationResult

        val locationWrapper = data?.getSerializableExtra("org.myla311.extras.LocationWrapper") as RequestData?
        val previousUnitNumber = data?.getStringExtra("org.myla311.extras.UnitNumber")
        // The location and previous unit number come from the result's extras; the submitter's
        // findings arrive later through the callback set in onViewCreated.
        validationManager?.start(locationResult, locationWrapper, previousUnitNumber)

        // For an inspection request that now has a location: when scheduled inspection details
        // exist, a progress message shows for 1.5 s before the inspections screen opens;
        // otherwise, including when there is no permit data, the permit's work site is geocoded
        // instead.
        if(wrapper?.getServiceRequestType()?.getType() == ServiceRequestType.PRIVATE_PROPERTY_INSPECTION && wrapper?.isLocationAdded() == true) {
            val open = hasAdditionalContacts()

            if (open == true) {
                val message = getString(R.string.sr_private_property_inspection_scheduled_inspections_loading_message)
                showProgress(message)

                // Handler() binds to the looper of the calling thread, here the main thread;
                // keeping it in the field lets onDestroyView cancel the delayed step.
                val handler = Handler()
                inspectionsHandler = handler
                handler.postDelayed({
                    hideProgressIfNeeded()
                    navigateToAddContactIfNeeded()

                }, 1500)
            } else {
                lookupInspectionAddress()

            }
        }
    }

    private fun refreshLocationViews() {

        // At startup only a draft that already has a location gets its location, unit number and
        // park rows drawn.
        if(wrapper?.isLocationAdded() == true) {
            updateLocationViews()
            updateUnitNumber()
            refreshParkName()
        }
    }

    private fun refreshServiceDate() {
        updateServiceDateLabel()
    }

    private fun submitServiceRequest() {
        activity?.also {
            AnalyticsUtils.fireEvent(it, "submit_service_request", null)
        }

        // The keyboard is hidden first, even when one of the checks below stops the submission.
        KeyboardUtils.hideKeyboard(editDescription)

        // Without a connection a short message appears and the draft is neither changed nor sent.
        if (!NetworkUtils.isConnected(context)) {
            MessageDialog(Snackbar.LENGTH_SHORT,R.string.error_no_internet_connection).show(activity)

            return
        }

        // A failed validation returns before any field of the draft is written.
        if (helper?.validateInput(context, wrapper, editDescription) != true) {
            // Error validation
            return
        }

        // The unit number, trimmed description and reset are applied in this order before either
        // path below, so both send the same prepared draft.
        updateLocationFromWrapper()

        saveTrimmedDescription()

        clearRequestState()

        // Inspection requests first fetch schedule data; the block only runs after that fetch
        // succeeds and its results are saved, so a failed fetch never reaches confirmAndSubmit.
        if (wrapper?.getServiceRequestType()?.getType() == ServiceRequestType.PRIVATE_PROPERTY_INSPECTION) {
            // call inspection service
            submitInspectionRequest {
                // Runs after the inspection results are saved: copies the permit number onto the
                // request, marks it closed, and sets the two collection flags as opposites
                // depending on whether collection info exists.
                val accelaWrapper = wrapper?.getServiceRequest() as? InspectionRequest

                val cseWrapper = accelaWrapper?.permitNumberData

                wrapper?.getServiceRequest()?.permitNumber = cseWrapper?.permitNumber
                wrapper?.getServiceRequest()?.resolutionCode = ""
                wrapper?.getServiceRequest()?.status = "Closed"
                val collectionInfo = accelaWrapper?.privatePropertyInspectionItemList
                if(collectionInfo != null) {
                    wrapper?.getServiceRequest()?.hasCollectionItems = "Y"
                    wrapper?.getServiceRequest()?.noCollectionItems = "N"
                } else {
                    wrapper?.getServiceRequest()?.hasCollectionItems = "N"
                    wrapper?.getServiceRequest()?.noCollectionItems = "Y"
                }

                clearRequestState()

                confirmAndSubmit()
            }
        } else {
            confirmAndSubmit()
        }
    }

    private fun clearRequestState() {
        helper?.onReset(wrapper)
    }

    private fun saveTrimmedDescription() {
        // Trims every character at or below the space code from both ends, so tabs and newlines go
        // too; for example " leak\n" becomes "leak".
        val description = editDescription?.text.toString().trim { it <= ' ' }

        helper?.setLabel(wrapper, description)
    }

    private fun updateLocationFromWrapper() {
        // Without a location argument nothing is copied. The location's unit number is written
        // only when helper requires one and the value is not blank, so a blank field never
        // overwrites a value already in the draft.
        val locationWrapper = wrapper?.getArgument<RequestData>("org.myla311.extras.LocationWrapper") as RequestData? ?: return

        val unitNumberConfig = helper?.getUnitNumberRequirements(wrapper)
        if(unitNumberConfig?.unitNumberRequired == true) {
            val pinOnlyLocation = locationWrapper.getUnitNumber()

            if (!StringUtils.isBlank(pinOnlyLocation)) {
                helper?.setValue(wrapper, pinOnlyLocation)
            }
        }
    }

    private fun confirmAndSubmit() {
        // helper.isVisible decides whether a confirmation dialog is shown first; its negative
        // button does nothing, leaving the user on the form.
        val needsConfirmation = helper?.isVisible(wrapper)

        if (!needsConfirmation!!) {
            submitRequest()
        } else {
            // The message builder receives a callback for a phone number in the text; using it
            // goes through requestCallPermission before any dialing.
            val message = helper?.getMessage(wrapper, context) { number ->
                requestCallPermission(number)
            }
            val title = helper?.getSummary(wrapper, context)
            val positiveText = helper?.getMinLength(wrapper, context)

            val confirmationDialog = MessageDialog(title, message)
            if (positiveText != null) {
                confirmationDialog.setPositiveText(positiveText)
            }
            confirmationDialog.setOnClickListener(object : MessageDialog.OnDialogButtonListener {
                override fun onPositive() {
                    submitRequest()
                }

                override fun onNegative() {
                }
            })
            confirmationDialog.show(context)
        }
    }

    private fun submitRequest() {
        // Commercial requests go to the franchise submission, all others to the city submission.
        if (wrapper?.isCommercialServiceRequest() == true) {
            submitNewRequest()
        } else {
            submitCityRequest()
        }
    }

    private fun submitCityRequest() {
        val request = SubmitMainServiceRequestWrapper()

        val serviceRequest = wrapper?.getServiceRequest()
        // serviceProvider is set before matchesFailedRequest, so a stored failed request and this
        // one carry the same provider when compared.
        serviceRequest?.serviceProvider = "City"

        // A fresh integrationId is made only when the draft differs from the last failed request,
        // so retrying an unchanged request after an error reuses its id.
        if (serviceRequest != null && !matchesFailedRequest(serviceRequest)) {
            serviceRequest.integrationId = generateId()
        }

        request.serviceRequest = serviceRequest

        // Every city submission carries a ParentSrNumberLink as its request-specific details.
        val extraInfo = ParentSrNumberLink()
        extraInfo.setParentSRNumber("")
        request.requestSpecificDetails = extraInfo

        val useCase = SubmittedRequestRepository(ServiceRequestUpsertDataSource())

        // The first lambda shows the progress dialog when the call starts; the next two handle the
        // typed response and the ApiError, and the subscription is added to compositeDisposable.
        single(
            ScreenModelFactory(useCase, request),
            {
                showProgress(getString(R.string.sr_main_submitting_service_request))
            },
            { response: SrSubmissionResultWrapper ->
                if (isAdded) {
                    val submitted = response.srSubmissionResponse?.getSubmittedServiceRequestList()?.submittedServiceRequests?.get(0)

                    // A response without an SR number counts as a failure: the progress hides, and
                    // an error dialog with the status code appears only when the response has a
                    // code. Nothing is stored in RequestHolder on this path.
                    if (StringUtils.isBlank(submitted?.srNumber)) {
                        hideProgressIfNeeded()

                        response.status?.code?.also { code ->
                            ErrorDialogBuilder(context)
                                    .setDefaults(Snackbar.LENGTH_SHORT, R.string.sr_main_error_sr_submission_failure)
                                    .setErrorCode(code.toInt())
                                    .show()
                        }
                    } else {
                        // Success clears RequestHolder's request, then opens the submitted screen
                        // with the first submitted entry.
                        RequestHolder.clearRequest()

                        hideProgressIfNeeded()

                        val serviceRequestItem = response.srSubmissionResponse?.getSubmittedServiceRequestList()?.submittedServiceRequests?.get(0)
                        if (serviceRequestItem != null) {
                            finishAfterSubmit(serviceRequestItem)
                        }
                    }
                }
            },
            { error: ApiError ->
                if (isAdded) {
                    // On error the request, including its integrationId, is kept in RequestHolder
                    // so matchesFailedRequest can recognise a retry of the same draft.
                    RequestHolder.setRequest(request.serviceRequest)

                    hideProgressIfNeeded()

                    // Error code 1009 shows a non-cancelable dialog whose OK opens the app's store
                    // listing, trying the store URI first and a web URL when nothing handles it;
                    // other codes get the generic failure dialog with the code.
                    if (error.status.errorCode == 1009) {
                        activity?.also { activity ->
                            AlertDialog.Builder(activity)
                                    .setTitle(R.string.force_update_dialog_title)
                                    .setMessage(getString(R.string.force_update_dialog_message) + " (3.48)")
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                        var intent = Intent(Intent.ACTION_VIEW)
                                        intent.data = Uri.parse("market://details?id=com.LA.MyLA311")
                                        if (!CameraSupport.canHandleIntent(context, intent)) {
                                            intent = Intent(Intent.ACTION_VIEW)
                                            intent.data = Uri.parse("http://play.google.com/store/apps/details?id=com.LA.MyLA311")
                                        }
                                        startActivity(intent)
                                        dialog.cancel()
                                    }
                                    .create()
                                    .show()
                        }
                    } else {
                        ErrorDialogBuilder(context)
                                .setDefaults(Snackbar.LENGTH_SHORT, R.string.sr_main_error_sr_submission_failure)
                                .setErrorCode(error.status.errorCode)
                                .show()
                    }
                }
            }
        ).addTo(compositeDisposable)
    }

    private fun hideProgressIfNeeded() {
        // Dismisses only a dialog that exists and is showing, so a call before any progress or a
        // second call does nothing.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    private fun showProgress(message: String) {
        // The first call creates a non-cancelable dialog; later calls reuse it, so a call while it
        // is showing only swaps the message.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
            progressDialog?.setCancelable(false)
        }

        progressDialog?.setMessage(message)

        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
    }

    /**
     * Opens the scheduled-inspections screen with the current draft; its OK result comes back as
     * REQUEST_CODE_OPEN_INSPECTIONS and triggers lookupInspectionAddress.
     */
    private fun navigateToAddContactIfNeeded() {
        val intent = context?.let {
            AuxNavigationDrawerActivity.IntentBuilder().withContext(it).withNavigationItem(MenuRoutes.OBTAIN_SCHEDULED_INSPECTIONS)
                .withArguments(ServiceRequests.putWrapper(Bundle(), wrapper)).build()
        }

        startActivityForResult(intent, REQUEST_CODE_OPEN_INSPECTIONS)
    }

    private fun cancelRequest() {
        // Log event
        activity?.also {
            AnalyticsUtils.fireEvent(it, "cancel_service_request", null)
        }

        finishWithEmptyResult()
    }

    private fun dialNumber(number: String) {
        // ACTION_CALL needs the CALL_PHONE permission, requested in requestCallPermission before
        // this runs; the intent starts only when CameraSupport.canHandleIntent returns true.
        val dialIntent = Intent(Intent.ACTION_CALL)
        dialIntent.data = Uri.parse("tel:$number")

        if (CameraSupport.canHandleIntent(activity, dialIntent)) {
            startActivity(dialIntent)
        }

    }

    private fun applyAccelaWrapper(accelaWrapper: AccountDetails) {
        // The account details go into the draft through helper before the account row is redrawn
        // from that argument.
        helper?.applyBinding(wrapper, accelaWrapper)

        refreshAccountNameOnly()
    }

    private fun openContactInfoEditor() {
        val contactIntent = context?.let {
            AuxNavigationDrawerActivity.IntentBuilder().withContext(it).withNavigationItem(MenuRoutes.SERVICE_REQUEST_CONTACT_INFO)
                .withArguments(ServiceRequests.putWrapper(Bundle(), wrapper)).build()
        }

        startActivityForResult(contactIntent,
            REQUEST_CODE_CONTACT_INFO)
    }

    private fun bindDetailsView() {
        helper?.bindView(wrapper, viewDetailsWrapper)
    }

    private fun openDetailsEditor() {

        // helper picks the details screen from the draft; the draft goes along as arguments and
        // comes back under REQUEST_CODE_DETAILS.
        val key: NavigationItem? = helper?.getIconStyle(wrapper)

        val detailsIntent = context?.let {
            AuxNavigationDrawerActivity.IntentBuilder().withContext(it).withNavigationItem(key)
                .withArguments(ServiceRequests.putWrapper(Bundle(), wrapper)).build()
        }

        startActivityForResult(detailsIntent,
            REQUEST_CODE_DETAILS)
    }

    private fun openLocationEditor() {
        // Location
        val key: NavigationItem? = helper?.getFormat(wrapper)

        val locationIntent = context?.let {
            AuxNavigationDrawerActivity.IntentBuilder().withContext(it).withNavigationItem(key)
                .withArguments(ServiceRequests.putWrapper(Bundle(), wrapper)).build()
        }

        startActivityForResult(locationIntent,
            REQUEST_CODE_LOCATION)
    }

    private fun submitNewRequest() {
        val request = SubmitMainServiceRequestWrapper()

        val serviceRequest = wrapper?.getServiceRequest()
        // The franchise fields are set before matchesFailedRequest, so a retried franchise request
        // compares equal to its stored failed attempt.
        serviceRequest?.franchiseFlag = "Y"
        serviceRequest?.serviceProvider = "Franchise"
        serviceRequest?.serviceChannel = "Self Service"

        if (serviceRequest != null && !matchesFailedRequest(serviceRequest)) {
            serviceRequest.integrationId = generateId()
        }

        request.serviceRequest = serviceRequest

        val useCase = SubmitRequestRepository(ServiceRequestSubmitDataSource())

        // Unlike the city path, success here does not check for a blank SR number; the first
        // submitted entry, when present, is used directly.
        single(
            UseCaseFactory(useCase, request),
            {
                showProgress(getString(R.string.sr_main_submitting_service_request))
            },
            { response: SrSubmissionResponseWrapper ->
                if (isAdded) {
                    RequestHolder.clearRequest()

                    hideProgressIfNeeded()

                    val serviceRequestItem = response.srSubmissionResponse?.getSubmittedServiceRequestList()?.submittedServiceRequests?.get(0)

                    if (serviceRequestItem != null) {
                        finishAfterSubmit(serviceRequestItem)
                    }
                }
            },
            { error: ApiError ->
                if (isAdded) {
                    // As in the city path, the failed request is kept so a later retry reuses its
                    // integrationId.
                    RequestHolder.setRequest(request.serviceRequest)

                    hideProgressIfNeeded()

                    if (error.status.errorCode == 1009) {
                        activity?.also { activity ->
                            AlertDialog.Builder(activity)
                                    .setTitle(R.string.force_update_dialog_title)
                                    .setMessage(getString(R.string.force_update_dialog_message) + " (3.48)")
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                        var intent = Intent(Intent.ACTION_VIEW)
                                        intent.data = Uri.parse("market://details?id=com.LA.MyLA311")
                                        if (!CameraSupport.canHandleIntent(context, intent)) {
                                            intent = Intent(Intent.ACTION_VIEW)
                                            intent.data = Uri.parse("http://play.google.com/store/apps/details?id=com.LA.MyLA311")
                                        }
                                        startActivity(intent)
                                        dialog.cancel()
                                    }
                                    .create()
                                    .show()
                        }
                    } else {
                        ErrorDialogBuilder(context)
                                .setDefaults(Snackbar.LENGTH_SHORT, R.string.sr_main_error_sr_submission_failure)
                                .setErrorCode(error.status.errorCode)
                                .show()
                    }
                }
            }
        )
    }

    private fun submitInspectionRequest(onComplete: () -> Unit) {
        // Builds the schedule lookup from the permit number parts, the contact info and the
        // inspection items already on the draft.
        val request = ScheduleDataRequest()

        val cseWrapper = (wrapper?.getServiceRequest() as? InspectionRequest)?.permitNumberData

        // The permit number is expected in three dash-separated parts (the three b1_per_id keys);
        // fewer parts make get(1) or get(2) throw, and a null permit number leaves all three null.
        val accountNumber = cseWrapper?.permitNumber?.split("-")

        request.b1PerId1 = accountNumber?.get(0)
        request.b1PerId2 = accountNumber?.get(1)
        request.b1PerId3 = accountNumber?.get(2)
        // The schedule request (getscheduledata) has no unit, case number, mode, environment or
        // notify key, so these values have nowhere to go.
        // request.setUnit("")
        // request.setCaseNumber("")
        // request.setMode("a")
        // request.setEnvironment("dev")
        // request.setNotify("no")

        val contactInfo = wrapper?.getArgument<ReporterInfo>("org.myla311.extras.ContactInfo") as ReporterInfo?

        request.firstName = contactInfo?.getFirstName()
        request.lastName = contactInfo?.getLastName()
        request.email = contactInfo?.getEmail()
        // The phone number is passed through ViewUtils.formatPhoneNumber before being sent.
        request.nspContactTelephone = ViewUtils.formatPhoneNumber(contactInfo?.getPhone())

        // Collects each inspection item's type; the list is sent as nspReqDescList even when it
        // stays empty.
        val announceEmails = ArrayList<String>()

        val referenceServiceWrapper = wrapper?.getServiceRequest() as? InspectionRequest
        val accelaWrapper = referenceServiceWrapper?.privatePropertyInspectionItemList

        if (accelaWrapper != null) {
            val trackerList = accelaWrapper.getPrivatePropertyInspectionItemList()

            if (trackerList != null && trackerList.isNotEmpty()) {
                // Only the first history item supplies the requested date (every item carries the
                // same one), while every item contributes its type to the list sent below.
                request.nspReqDateString = trackerList[0]?.getInspectionDate()
            }

            trackerList?.forEach {
                announceEmails.add(it.getInspectionType())
            }
        }

        request.nspReqDescList = announceEmails

        val useCase = ServiceLookupRepository(PermitScheduleDataSource())

        single(
            RepositoryFactory(useCase, request),
            {
                // A loading message shows while the schedule call runs; both handlers below hide
                // it first.
                showProgress(context?.getString(R.string.common_loading).toString())
            },
            { response: ScheduleDataResponse ->
                if (isAdded) {
                    hideProgressIfNeeded()

                    // a result code of -1 means the inspection service failed
                    if(response.response?.retCode != -1) {
                        // When response.response is null its retCode is null, not -1, so the save
                        // still runs and stores an empty inspection list.
                        saveInspectionResults(response.response, CallbackInvoker(onComplete))
                    } else {
                        showInspectionFailedDialog()
                    }
                }
            },
            { _: ApiError ->
                if (isAdded) {
                    hideProgressIfNeeded()

                    showInspectionFailedDialog()
                }
            }
        )
    }

    override fun onNavigationClick(view: View, navigationMode: NavigationMode): Boolean {
        // The main button hands back handling to the activity and the sub button opens the drawer;
        // every click is reported as handled.
        when (view.id) {
            R.id.btnMainNavigation -> {
                // Back Navigation
                activity?.onBackPressed()
            }
            R.id.btnSubNavigation -> {
                // Drawer
                getNavigationHost().openDrawer()
            }
        }

        return true
    }

    private fun updateDocumentsVisibility(viewDocumentsWrapper: View) {

        // Barking dog requests always show the documents section, whatever helper's requirements
        // say.
        if(wrapper?.getServiceRequestType()?.getType() == ServiceRequestType.NUISANCE_BARKING_DOGS) {
            viewDocumentsWrapper.visibility = View.VISIBLE
            return
        }

        val documentsEnabled = helper?.getDocumentRequirements(wrapper)?.documentsRequired
        if (documentsEnabled!!) {
            viewDocumentsWrapper.visibility = View.VISIBLE
        } else {
            viewDocumentsWrapper.visibility = View.GONE
        }
    }

    private fun refreshAdditionalInfo() {
        refreshAdditionalDetails()
    }

    private fun updateServiceDateLabel() {
        // Cases are checked in order: a non-blank name from helper is shown with its spoken
        // description; commercial requests and types that need no scheduling hide the row; without
        // a MiscWrapper argument the row is left as it was; for illegal dumping marked illegal, a
        // first GIS layer whose foodWaste starts with N hides it; otherwise the schedule is bound
        // and shown.
        val serviceDateTitle = helper?.getName()

        if (!StringUtils.isBlank(serviceDateTitle)) {
            textServiceDate?.text = serviceDateTitle
            ViewUtils.setSpokenDescription(textServiceDate?.parent as View, serviceDateTitle)

            viewServiceDateWrapper?.visibility = View.VISIBLE

            updateRescheduleButton(btnRescheduleDate, true)
            return
        }

        if (wrapper?.isCommercialServiceRequest() == true) {
            viewServiceDateWrapper?.visibility = View.GONE
            return
        }

        val key = helper?.getSchedulingRequirements(wrapper)

        if (key?.schedulingRequired == false) {
            viewServiceDateWrapper?.visibility = View.GONE
            return
        }

        val miscWrapper = wrapper?.getArgument<ServiceSchedule>("org.myla311.extras.MiscWrapper") as ServiceSchedule? ?: return

        if(wrapper?.getServiceRequestType()?.getType() == ServiceRequestType.ILLEGAL_DUMPING && wrapper?.isIllegalServiceRequest() == true) {

            val items = wrapper?.getServiceRequest()?.gisLayerList?.gisLayers

            if(items != null && items.isNotEmpty()) {
                val item = items[0]
                if(item.foodWaste != null && item.foodWaste?.startsWith("N") == true) {
                    viewServiceDateWrapper?.visibility = View.GONE

                    return
                } else {
                    viewServiceDateWrapper?.visibility = View.VISIBLE
                }
            }

        }

        helper?.bindValue(textServiceDate, miscWrapper)

        updateRescheduleButton(btnRescheduleDate, true)

        viewServiceDateWrapper?.visibility = View.VISIBLE
    }

    /**
     * Both callers in this file pass true for canAlter, so only the true branches run from here.
     */
    private fun updateRescheduleButton(rescheduleButton: Button?, canAlter: Boolean) {
        // check reschedule available at this moment

        val serviceDateAlert = helper?.getSchedulingRequirements(wrapper)
        // When rescheduling is allowed the button and the date row react to taps; otherwise the
        // button is blank and disabled, the row stops responding, and the drawable moves to the
        // end side with a spoken description.
        if (serviceDateAlert?.reschedulingAllowed == true) {

            rescheduleButton?.setText(R.string.sr_main_reschedule)
            rescheduleButton?.setEnabled(true)
            layoutServiceDate?.isClickable = true

            if (canAlter) {
                rescheduleButton?.setCompoundDrawablesWithIntrinsicBounds(2131231010, 0, 0, 0)
            } else {
                rescheduleButton?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else {
            rescheduleButton?.text = ""
            rescheduleButton?.isEnabled = false
            layoutServiceDate?.isClickable = false

            if (canAlter) {
                rescheduleButton?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231010, 0)

                rescheduleButton?.contentDescription = getString(R.string.create_sr_form_service_date_info_added)
            } else {
                rescheduleButton?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    private fun applyMiscWrapper(miscWrapper: ServiceSchedule) {
        // The schedule is written into the draft and also kept in locationMiscInfoWrapper, which
        // survives a wrapper replaced by a child screen and is saved with the instance state.
        helper?.applyValue(wrapper, miscWrapper)

        locationMiscInfoWrapper = miscWrapper

        updateServiceDateLabel()
    }

    private fun updatePhotoState(photo: FileUri) {
        helper?.applyBehavior(wrapper, photo)
    }

    private fun removePhoto(photo: FileUri) {
        helper?.applyMask(wrapper, photo)

    }

    private fun saveInspectionResults(inspectionResult: Response?, onComplete: () -> Unit) {
        // helper.prepare runs before the list is built; every item then gets the same contact
        // names, permit type and request type.
        helper?.prepare(this.wrapper)

        val inspectionResultsWrapper = wrapper?.getServiceRequest()

        val accelaWrapper = inspectionResultsWrapper as? InspectionRequest

        val contactInfo = wrapper?.getArgument<ReporterInfo>("org.myla311.extras.ContactInfo") as ReporterInfo?

        val cseWrapper = accelaWrapper?.permitNumberData

        val inspectionHistoryList = ArrayList<PrivatePropertyInspectionItem>()

        val inspectionsList = inspectionResult?.reqRetDetail

        // One item per detail in the response, in order; a null detail list leaves the stored list
        // empty.
        inspectionsList?.forEach {
            val item = PrivatePropertyInspectionItem()
            item.setContactLastName(contactInfo?.getLastName())
            item.setContactFirstName(contactInfo?.getFirstName())
            item.setPermitType(cseWrapper?.permitType)
            item.setType(wrapper?.getServiceRequestType()?.getType()?.getAsString())
            item.setInspectionType(it?.reqDesc)


            // A detail with reqRetCode -1 becomes a placeholder item with an empty number,
            // not-available date and default failure comment, and also adds an internal note;
            // three details with one -1 give three items and one note.
            if(it?.reqRetCode != null && it.reqRetCode == -1) {
                item.setInspectionNo("")
                item.setInspectionDate(context?.getString(R.string.common_not_available))
                item.setInspectionComment(context?.getString(R.string.sr_private_property_inspection_inspection_failed_default_message))

                recordInspectionFailure(it)

            } else {
                item.setInspectionDate(it?.actDate.toString())
                item.setInspectionNo(it?.inspNum?.toString())
                item.setInspectionComment(it?.reqRemarkTxt)
            }

            inspectionHistoryList.add(item)
        }

        val inspectionHistoryWrapper = PrivatePropertyInspectionList()
        inspectionHistoryWrapper.setPrivatePropertyInspectionItemList(inspectionHistoryList)

        // The list is stored through helper before onComplete runs, so the submission block sees
        // the items when it sets the collection flags.
        helper?.bindModel(this.wrapper, inspectionHistoryWrapper)

        onComplete()
    }

    private fun recordInspectionFailure(it: ReqRetDetailItem?) {
        val failure = ServiceRequestNote()
        failure.setCommentType("Internal")
        // The note joins description and remark, so "Final" and "No access" give "Final : No
        // access".
        failure.setComment(it?.reqDesc.toString() + " : " + it?.reqRemarkTxt)
        failure.setCreatedByUser("WEBMOBILEUSER")

        (wrapper?.getServiceRequest()?.serviceRequestNotesList)?.addServiceRequestNote(failure)
    }

    private fun finishWithWrapperResult() {
        // Hands the draft back through the intent from
        // ServiceRequestTypeFragment.createPreviousLocationIntent and closes this screen with
        // RESULT_OK.
        val inspectionResults = ServiceRequestTypeFragment.createPreviousLocationIntent(wrapper as RequestWrapper<ServiceRequest2>)

        val activity = activity

        activity?.setResult(Activity.RESULT_OK, inspectionResults)

        activity?.finish()
    }

    private fun refreshDetailsState() {
        // Runs after each location change reported by the submitter; only an explicit false from
        // helper.isRequired skips it, while null proceeds.
        val canOpenForm = helper?.isRequired(wrapper)
        if (canOpenForm == false) return

        // Clear any other detail required info
        helper?.prepare(wrapper)

        wrapper?.removeArgument<Serializable>("org.myla311.extras.BOSWrapper")
        wrapper?.removeArgument<Serializable>("org.myla311.extras.ContainerWrapper")


        // Refresh views
        wrapper?.also {
            val added = it.isDetailsAdded()
            updateAddButton(btnAddDetails, added)
        }
    }

    private fun updateVideosVisibility(videoWrapper: View?) {
        // Illegal dumping shows videos only for requests marked illegal; other types follow
        // helper's video requirement, and a null config hides the section.
        if(wrapper?.getServiceRequestType()?.getType() == ServiceRequestType.ILLEGAL_DUMPING) {
            if(wrapper?.isIllegalServiceRequest() == true) {
                videoWrapper?.visibility = View.VISIBLE
            } else {
                videoWrapper?.visibility = View.GONE
            }
        } else {
            val videosConfig = helper?.getVideoRequirements(wrapper)
            if (videosConfig?.videosRequired == true) {
                videoWrapper?.visibility = View.VISIBLE

            } else {
                videoWrapper?.visibility = View.GONE
            }
        }

    }

    private fun deleteDocument(document: PlainUri) {
        helper?.applyRule(wrapper, document)
    }

    private fun updateDocument(document: PlainUri) {
        helper?.applyConstraint(wrapper, document)
    }

    private fun openDuplicates(serviceRequests: List<ServiceRequest2>) {
        // Barking dog requests use the second duplicates screen with an extra info text; all other
        // types use the plain one. Both send the candidate list and the draft, and return under
        // REQUEST_CODE_DUPLICATE_SR.
        if (wrapper?.getServiceRequestType()?.getType() == ServiceRequestType.NUISANCE_BARKING_DOGS) {
            val bundle = Bundle()
            bundle.putSerializable(DuplicateServiceRequestsFragment2.serviceRequestsKey, serviceRequests as Serializable)
            bundle.putString(DuplicateServiceRequestsFragment2.textInfoKey,
                getString(R.string.sr_duplicate_list_item_str_format_nuisance_barking_dogs_title))
            ServiceRequests.putWrapper(bundle, this.wrapper)

            val intent = context?.let {
                AppFragmentHostSupportActivity.HostActivityProvider().withContext(it)
                    .withFragmentClass(DuplicateServiceRequestsFragment2::class.java).withArguments(bundle).build()
            }

            startActivityForResult(intent, REQUEST_CODE_DUPLICATE_SR)
        } else {
            val bundle = Bundle()
            bundle.putSerializable("org.myla311.extras.ServiceRequests", serviceRequests as Serializable)
            ServiceRequests.putWrapper(bundle, this.wrapper)

            val intent = context?.let {
                AppFragmentHostSupportActivity.HostActivityProvider().withContext(it)
                    .withFragmentClass(DuplicateServiceRequestsFragment::class.java).withArguments(bundle).build()
            }

            startActivityForResult(intent, REQUEST_CODE_DUPLICATE_SR)
        }
    }

    private fun onLocationChanged(locationWrapper: RequestData) {
        // Writes the new location into the draft, applies the saved address type if any, then
        // redraws the location rows and resets details state, so the redraw reads the updated
        // argument.
        helper?.renderField(wrapper, locationWrapper)

        // The address type comes only from a CCB check (logged-in, not illegal); without one there
        // is nothing to apply, as in the submitter, which sets it only in its CCB branch.
        locationMiscInfoWrapper?.getAddressType()?.let { helper?.setHint(wrapper, it) }

        updateLocationViews()

        refreshDetailsState()
    }

    private fun onScheduleDateSelected(miscWrapper: ServiceSchedule, date: String?) {
        // Log Event
        activity?.also {
            AnalyticsUtils.fireEvent(it, "change_service_request_date", null)
        }

        // The chosen date is written into the MiscWrapper argument object itself, then re-applied
        // so the label and locationMiscInfoWrapper follow it.
        miscWrapper.setServiceDate(date)

        applyMiscWrapper(miscWrapper)
    }

    private fun updateUnitNumberVisibility() {
        val unitNumberConfig = helper?.getUnitNumberRequirements(wrapper)
        if(unitNumberConfig?.unitNumberRequired == true) {
            viewUnitNumberWrapper?.visibility = View.VISIBLE
        } else {
            viewUnitNumberWrapper?.visibility = View.GONE
        }
    }

    private fun updateUnitNumber() {
        val locationWrapper = wrapper?.getArgument<RequestData>("org.myla311.extras.LocationWrapper") as RequestData? ?: return

        val unitNumberConfig = helper?.getUnitNumberRequirements(wrapper)
        if(unitNumberConfig?.unitNumberRequired == true) {
            // A missing unit number shows the not-available text instead of an empty value.
            val unitNumber = ViewUtils.firstNonEmpty(locationWrapper.getUnitNumber(), getString(R.string.common_not_available))

            textUnitNumber?.text  = unitNumber

            ViewUtils.setSpokenText(textUnitNumber, true)
        }
    }

    private fun openSettingsFrom() {
        permissionRequest?.openSettings(this)
    }

    private fun clearWrapperIfNeeded() {
        // Check reset previous sr state
        val rs = helper?.getClearCacheRequirements(this.wrapper)
        // Only when helper requires it are the stored wrapper and the draft both dropped;
        // otherwise sign-out keeps the draft.
        if (rs?.clearCacheRequired == true) {
            // Destroy temp data
            RequestHolder.clearWrapper()

            wrapper = null
        }
    }


    private fun restartAndFinish() {
        // FLAG_ACTIVITY_FORWARD_RESULT moves this activity's result target to the submitted
        // screen, so its result goes to whoever started this one before this activity finishes.
        helper?.onSubmit(wrapper)

        val findIntent = context?.let {
            AuxNavigationDrawerActivity.IntentBuilder().withContext(it).withNavigationItem(MenuRoutes.SERVICE_REQUEST_SUBMITTED)
                .withArguments(ServiceRequests.putWrapper(Bundle(), wrapper)).build()
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }

        startActivity(findIntent)

        // Finish current activity
        activity?.finish()
    }

    private fun finishAfterSubmit(submittedRequest: ServiceRequestNumber) {
        // The submitted number is written into the draft before the draft is bundled for the
        // submitted screen.
        helper?.onExit(wrapper)

        helper?.applyFormat(wrapper, submittedRequest)

        val statusIntent = context?.let {
            AuxNavigationDrawerActivity.IntentBuilder().withContext(it).withNavigationItem(MenuRoutes.SERVICE_REQUEST_SUBMITTED)
                .withArguments(ServiceRequests.putWrapper(Bundle(), wrapper)).build()
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }

        startActivity(statusIntent)

        activity?.finish()
    }

    private fun finishWithEmptyResult() {
        // Without an activity nothing happens. Otherwise the unit number and trimmed description
        // are copied in as on submit, and the draft goes back with RESULT_OK, so back and cancel
        // both hand the edits to the caller.
        val activity = activity ?: return

        updateLocationFromWrapper()

        saveTrimmedDescription()

        val intent = ServiceRequests.putWrapper(Intent(), wrapper)

        activity.setResult(Activity.RESULT_OK, intent)

        androidx.core.app.ActivityCompat.finishAfterTransition(activity)
    }

    private fun applyLocationIntent(intent: Intent) {
        val resultWrapper = ServiceRequests.getWrapperFromIntent<ServiceRequest2>(intent) ?: return

        wrapper = resultWrapper
    }

    private fun handleDuplicateResult(data: Intent) {
        // -1 is the default when the extra is missing and matches neither literal code. Result 1
        // takes the returned wrapper and stays; 2 moves on to the submitted screen; the remaining
        // codes come from DuplicateServiceRequestsFragment2 and are checked one after another
        // without returning.
        val result = data.getIntExtra("org.myla311.extras.Result", -1)

        if (result == 1) {
            applyLocationIntent(data)
            return
        }
        if (result == 2) {
            restartAndFinish()
        }
        if (result == DuplicateServiceRequestsFragment2.previousLocationCode) {
            finishWithWrapperResult()
        }
        if (result == DuplicateServiceRequestsFragment2.newLocationCode) {
            finishWithDefaultResult()
        }
        if (result == DuplicateServiceRequestsFragment2.homeCode) {
            closeAndGoHome()
        }
    }

    private fun handleSignInResult() {
        // The reporter loaded after sign-in is copied into the draft and shown only when helper
        // accepts it; otherwise helper.onEnter runs and the contact section is cleared.
        val contactWrapper = helper?.loadReporter(wrapper)

        val useInspectionContact = helper?.isReporterValid(wrapper, contactWrapper)
        if (useInspectionContact == true) {
            helper?.setReporter(wrapper, contactWrapper)

            refreshContactInfo()
        } else {
            helper?.onEnter(wrapper)

            clearContactInfo()
        }
    }

    // Clear the contact info section
    private fun clearContactInfo() {
        // Empties and hides the contact text and puts its button back into the Add state.
        textContactInfo?.text = ""
        textContactInfo?.visibility = View.GONE
        updateAddButton(btnAddContactInfo, false)
    }

    private fun refreshPhotosAndDocumentsViews() {
        // The description placeholder is rebound only when helper.isHidden is true; photos and
        // documents are always reattached to their controllers.
        if(helper?.isHidden(wrapper) == true) {
            helper?.bindPlaceHolder(wrapper, editDescription)
        }
        helper?.attachPhotos(wrapper, viewPhotosWrapper, photoManager)
        helper?.attachMenu(wrapper, viewDocumentsWrapper, documentManager)

        wrapper?.also {
            updateAddButton(btnAddDetails, it.isDetailsAdded())
        }
    }

    private fun refreshPhotosAndDocumentsPending() {
        // At startup the attachment sections are rebuilt only for a draft whose details were
        // already added.
        if (wrapper?.isDetailsAdded() == true) {
            refreshPhotosAndDocumentsViews()
        }
    }

    private fun refreshContactInfoIfAdded() {
        if (wrapper?.isContactInfoAdded() == true) {
            refreshContactInfo()
        }
    }

    private fun refreshDescription() {
        helper?.bindPlaceHolder(wrapper, editDescription)
    }

    private fun refreshAccountInfo() {
        refreshAccountNameOnly()
    }

    private fun requestCallPermission(number: String) {
        // A new handler replaces any earlier one, so only the latest request receives the
        // permission result.
        permissionRequest = PermissionHandlerFactory.create()
        permissionRequest?.setRationale(getText(R.string.permission_rationale_call))
        permissionRequest?.setCallback(object : PermissionHandler.Callback {
            // A denial shows the rationale in a long snackbar whose action opens the app settings
            // through the handler.
            override fun onPermissionsDenied(deniedPermissions: Array<String>) {
                com.welmelio.android.support.widget.SnackbarHelper.makeFromResourceInFragment(this@ServiceRequestFragment,
                    R.string.permission_rationale_call, Snackbar.LENGTH_LONG)
                    .setAction(R.string.permission_label_settings) { openSettingsFrom() }
                    .show()
            }

            override fun onPermissionsGranted(grantedPermissions: Array<String>) {
                dialNumber(number)
            }
        })
        permissionRequest?.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE))
    }

    private fun resetSignInState() {
        RequestHolder.clearRequest()
    }

    fun finishWithDefaultResult() {
        // Returns the clear intent from ServiceRequestTypeFragment with RESULT_OK and finishes;
        // without an activity nothing happens.
        val inspectionIntent = ServiceRequestTypeFragment.createClearIntent()

        activity?.also {
            it.setResult(Activity.RESULT_OK, inspectionIntent)
            it.finish()
        }
    }

    /**
     * The draft is nulled before going home, so onDestroyView stores null in RequestHolder when
     * its flag allows saving.
     */
    fun closeAndGoHome() {
        // Destroy temp data
        wrapper = null

        auxNavigationHost.navigateToActivity(MainNavigationDrawerActivity::class.java, MenuRoutes.HOME)
    }

    private fun handleDetailsResult(data: Intent?) {
        // canApply marks a details result that ends this screen too: the same data goes straight
        // to the caller with RESULT_OK.
        val detailResult: Boolean? = data?.let { ServiceRequestTypeFragment.canApply(it) }

        if (detailResult == true) {
            // Special early end case
            val activity = activity

            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()

            return
        }

        val resultWrapper = ServiceRequests.getWrapperFromIntent<ServiceRequest2>(data) ?: return

        // Log analytics event
        activity?.also {
            AnalyticsUtils.fireEvent(it, "sr_details_added", null)
        }

        wrapper = resultWrapper

        refreshPhotosAndDocumentsViews()
        // For these three types the first GIS layer decides the schedule: foodWaste starting with
        // N restores the last saved schedule, if any; anything else, including a null foodWaste,
        // applies a schedule whose date is the food-care message. No layers leave the schedule
        // unchanged.
        if (wrapper?.getServiceRequestType()?.getType() == ServiceRequestType.ILLEGAL_DUMPING ||
            wrapper?.getServiceRequestType()?.getType() == ServiceRequestType.BULKY_ITEMS ||
            wrapper?.getServiceRequestType()?.getType() == ServiceRequestType.HOMELESS_ENCAMPMENT) {

            val items = wrapper?.getServiceRequest()?.gisLayerList?.gisLayers

            if(items != null && items.isNotEmpty()) {
                val item = items[0]
                if(item.foodWaste != null && item.foodWaste?.startsWith("N") == true) {
                    locationMiscInfoWrapper?.also {
                        helper?.applyValue(wrapper, it)
                    }
                } else {
                    val miscWrapper = ServiceSchedule()

                    miscWrapper.setServiceDate(getString(R.string.sr_bos_food_care_service_date_message))

                    helper?.applyValue(wrapper, miscWrapper)
                }
            }


        }
        // The service date and additional details are redrawn only when helper.isEditable is true.
        if(helper?.isEditable() == true) {
            updateServiceDateLabel()

            refreshAdditionalDetails()
        }
    }

    private fun refreshAdditionalDetails() {
        // Only commercial requests show the franchisee zone; a non-commercial request or a missing
        // location hides the section.
        if (wrapper?.isCommercialServiceRequest() == false) {
            viewAdditionalDetails?.visibility = View.GONE
            return
        }

        val locationWrapper = wrapper?.getArgument<RequestData>("org.myla311.extras.LocationWrapper") as RequestData? ?: run {
            viewAdditionalDetails?.visibility = View.GONE
            return
        }

        helper?.bindField(textFranchiseeZone, locationWrapper)

        viewAdditionalDetails?.visibility = View.VISIBLE
    }

    private fun hasAdditionalContacts(): Boolean? {
        // Null when the request is not an InspectionRequest or lacks permit data or a details
        // list; the caller treats null like false.
        return (wrapper?.getServiceRequest() as? InspectionRequest)?.permitNumberData?.inspectionDetailsList?.isNotEmpty()
    }

    // Resolves the inspection address into a location for the request
    private fun lookupInspectionAddress() {
        // The lookup request is built even for an empty address but only sent for a non-empty one.
        val address = (wrapper?.getServiceRequest() as? InspectionRequest)?.permitNumberData?.workSite.toString()

        val query = AddressGeocode()
        query.setAddress(address)
        query.setStatus(RequestStatus.NEW)
        query.setCoordinates("")

        val queryRequest = AddressRequest()
        queryRequest.setAddressRequest(query)

        if (address.isNotEmpty()) {
            // AddressLookup reports through one of three callbacks; errors are ignored and leave
            // the draft's location as it was.
            AddressLookup(activity, this.wrapper, false, true, object : AddressLookupCallback {
                override fun onAddressFound(address: String?) {
                    // A found address string becomes a location with fixed coordinates and the
                    // same text as its SR address, written into the draft without redrawing the
                    // location text.
                    val place = AddressInfo()
                    val coordinates = GeoLocation()
                    coordinates.latitude = 34.053571
                    coordinates.longitude = -118.242993
                    place.addressName = address
                    place.coordinate = coordinates

                    val locationWrapper = RequestData()
                    locationWrapper.setLocation(place)

                    val addressDetails = ServiceRequestLocation()
                    addressDetails.srAddress = address
                    locationWrapper.setAddressValidationResponseData(addressDetails)

                    helper?.renderField(wrapper, locationWrapper)
                }

                // A resolved location is written into the draft and shown in the location row.
                override fun onLocationResolved(locationWrapper: RequestData?) {
                    helper?.renderField(wrapper, locationWrapper)

                    helper?.renderText(textLocation, locationWrapper?.getLocation())
                }

                override fun onError(error: ApiError?) {
                }
            }).lookup(queryRequest)
        }
    }

    private fun showInspectionFailedDialog() {
        // Dismissing the message, however it is closed, navigates to the home screen.
        val messageWrapper = MessageDialog2(null, context?.getString(R.string.sr_private_property_inspection_service_failed))
        messageWrapper.setOnDismissListener { navigateToMain() }

        messageWrapper.show(context)
    }

    private fun navigateToMain() {
        auxNavigationHost.navigateToActivity(MainNavigationDrawerActivity::class.java, MenuRoutes.HOME)
    }

    private fun showMiscScheduleDialog() {
        // Without a MiscWrapper argument the picker does not open; otherwise it lists the
        // schedule's available dates.
        val miscWrapper = wrapper?.getArgument<ServiceSchedule>("org.myla311.extras.MiscWrapper") as ServiceSchedule? ?: return

        KeyboardUtils.hideKeyboard(textUnitNumber)

        val dialogWrapper = SelectionDialog(R.string.sr_misc_schedule_dialog_title, miscWrapper.getScheduleDates())

        dialogWrapper.setOnSelectListener(SelectionDialog.OnSelectListener<String> { item ->
            onScheduleDateSelected(miscWrapper, item)
        })

        dialogWrapper.show(context)
    }

    override fun hasNavigationDrawer(): Boolean {
        return true
    }

    private fun refreshAccountNameOnly() {
        // The account row is drawn only when the draft has AccelaWrapper details.
        val accelaWrapper = wrapper?.getArgument<AccountDetails>("org.myla311.extras.AccelaWrapper") as AccountDetails? ?: return

        helper?.bindFooter(textAccountName, viewAccountName, accelaWrapper)
    }

    private fun removeVideo(video: StoredFileUri) {
        helper?.applyOption(wrapper, video)
    }

    private fun refreshParkName() {
        val locationWrapper = wrapper?.getArgument<RequestData>("org.myla311.extras.LocationWrapper") as RequestData? ?: return

        // The park row is only ever shown here, when the location has park info; otherwise it is
        // left as it was.
        val park = locationWrapper.getParkInfo() ?: return

        textParkName?.text = park.name

        viewParkNameWrapper?.visibility = View.VISIBLE
    }

    private fun refreshContactInfo() {
        val contactWrapper = wrapper?.getArgument<ReporterInfo>("org.myla311.extras.ContactInfo") as ReporterInfo? ?: return

        helper?.bindReporter(textContactInfo, contactWrapper)

        // The button shows Edit unless the contact is both anonymous and empty, so an anonymous
        // contact with a name still counts as added.
        val add = !contactWrapper.isAnonymous() || !contactWrapper.isEmpty()

        updateAddButton(btnAddContactInfo, add)
    }

    private fun addVideo(video: StoredFileUri) {
        helper?.applyAction(wrapper, video)
    }

    companion object {

        /**
         * These codes route child-screen results in onActivityResult; the attachment controllers
         * receive the same codes as well.
         */
        private const val REQUEST_CODE_LOCATION = 3001
        private const val REQUEST_CODE_DETAILS = 3002
        private const val REQUEST_CODE_CONTACT_INFO = 3003

        private const val REQUEST_CODE_DUPLICATE_SR = 3004
        private const val REQUEST_CODE_SIGN_IN = 3005
        private const val REQUEST_CODE_OPEN_INSPECTIONS = 3006

        /**
         * Bundle key for locationMiscInfoWrapper in the saved instance state.
         */
        private const val TEMP_MISC_INFO_WRAPPER = "temp_misc_info_wrapper"

        // Builds a short base-36 id from a random UUID
        fun generateId(): String {
            val uuid = UUID.randomUUID()
            // Reads the first eight bytes of the UUID's text as a big-endian long and prints it in
            // base 36. Those bytes are hex-digit characters, all below 0x80, so the long is
            // positive and the id never has a minus sign; only the first eight hex digits affect
            // it.
            val l = ByteBuffer.wrap(uuid.toString().toByteArray()).long
            return java.lang.Long.toString(l, Character.MAX_RADIX)
        }
    }
}
