/*
 * Drives a service request's pre-submission checks as a queue of Runnable steps and hands each
 * result to a ServiceRequestCallback. Each step is popped by runNextTask and calls it again only
 * when it succeeds, so a failed network call or validation ends the chain. The chain can begin in
 * two ways. startLookup, reached from onViewCreated, first geocodes a saved PreviousLocation.
 * start takes a location it is given. In both cases the next step is an optional verification of
 * schedule, premise and address type, then a finish step that dispatches the location. The finish
 * step queues an optional account lookup and a duplicate search. The duplicate search reports back
 * through the ServiceRequestSubmitter2.ResultHandler methods, which also advance the queue.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.LA.MyLA311.R
import com.google.gson.Gson
import com.ralvitia.networklib.auth.AuthManager
import com.ralvitia.networklib.log.EndpointRequest
import com.ralvitia.networklib.log.LogCampManager
import com.ralvitia.networklib.log.LogRemoteDataSource
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single

import org.dalrovio.myla311.ui.ErrorDialogs.ErrorDialogBuilder
import org.dalrovio.myla311.dialog.MessageDialog2
import org.dalrovio.myla311.remotedatasource.AccountDetailsService
import org.dalrovio.myla311.remotedatasource.GisDataSource
import org.dalrovio.myla311.remotedatasource.SrValuesService
import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.repository.ServiceRequestAccelaInfoRepository
import org.dalrovio.myla311.repository.ServiceRequestMiscInfoRepository
import org.dalrovio.myla311.request.StreetAddressRequest
import org.dalrovio.myla311.request.AccelaAccountResponse
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper
import org.dalrovio.myla311.request.AddressSearchRequest
import org.dalrovio.myla311.request.VerificationResponseWrapper
import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.model.AddressGeocode
import org.dalrovio.myla311.model.AddressRequest
import org.dalrovio.myla311.model.ErrorStatus
import org.dalrovio.myla311.model.RequestStatus
import org.dalrovio.myla311.model.MatchStatus
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.model.ServiceRequestType as RequestSpecificDetail
import org.dalrovio.myla311.servicerequest.ServiceRequests
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.model.photo.AccountDetails
import org.dalrovio.myla311.model.photo.FormFieldPresenter
import org.dalrovio.myla311.model.photo.LadwpAccountHolder
import org.dalrovio.myla311.model.photo.PreviousLocation
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.model.photo.ServiceSchedule
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.utils.ViewUtils
import org.dalrovio.myla311.utils.NetworkUtils
import org.dalrovio.myla311.utils.StringUtils

/**
 * Registers itself as the ServiceRequestSubmitter2 result handler so duplicate search outcomes can
 * resume the step queue.
 */
class ServiceRequestSubmitter(internal val fragment: Fragment): ServiceRequestSubmitter2.ResultHandler {
    private var callbackListener: ServiceRequestCallback? = null
    private var duplicateSearchManager: ServiceRequestSubmitter2? = null
    private var helper: FormFieldPresenter<ServiceRequest2>? = null
    /**
     * The accepted location; set by start or by a successful applyLocationResponse, and read
     * lazily by queued steps when they run.
     */
    private var locationWrapper: RequestData? = null
    /**
     * Pin-drop coordinates copied from a PreviousLocation; when both are blank the first GIS
     * layer's pin-drop fields are set to empty strings instead.
     */
    private var pinDropLatitude: String? = null
    private var pinDropLongitude: String? = null
    /**
     * Pending steps in run order; replaced with a new list by startLookup and start, which drops
     * any steps still queued.
     */
    private var tasks: MutableList<Runnable>? = null
    /**
     * Unit number copied onto locationWrapper by the finish step and sent with the verification
     * request.
     */
    private var unitNumber: String? = null

    /**
     * A null step is skipped, so create*Task methods can return null for a step that does not
     * apply and the queue simply moves past it.
     */
    private fun addTask(task: Runnable?) {
        if (task != null) {
            tasks?.add(task)
        }
    }

    // Runs the next queued step; each step calls this again when it is done.
    internal fun runNextTask() {
        // A null or empty queue does nothing. Steps whose failure path does not call this leave
        // the rest of the queue unrun.
        if (tasks?.isEmpty() == true) {
            return
        }
        tasks?.removeAt(0)?.run()
    }

    private fun dispatchLocation(location: RequestData?) {
        callbackListener?.onLocationChanged(location)
    }

    /**
     * Reports a failed account lookup as accelaFound "N" with no account name or number, so the
     * owner still gets a result.
     */
    private fun notifyNoMatch() {
        val details  = AccountDetails()
        details.accelaFound = "N"
        details.accountNumber = null
        details.accountName = null
        dispatchLookupResult(details)
    }

    /**
     * Copies the lookup response into AccountDetails, including its container list, for the owner.
     */
    private fun notifyLookupResult(data: AccelaAccountResponse) {
        val details = AccountDetails()
        details.accelaFound = data.accelaFound
        details.accountName = data.accelaAccountName
        details.accountNumber = data.accelaAccountNumber
        details.listOfContainers = data.containers
        dispatchLookupResult(details)
    }

    private fun dispatchLookupResult(details: AccountDetails) {
        callbackListener?.onLookupResult(details)
    }

    private fun dispatchSubmission(schedule: ServiceSchedule) {
        callbackListener?.onSubmission(schedule)
    }

    private fun dispatchServiceRequests(OpenSRData: List<ServiceRequest2>) {
        callbackListener?.onServiceRequests(OpenSRData)
    }

    /**
     * Picks the not-found message when the response's validation status is NO_MATCH, otherwise the
     * general GIS message.
     */
    internal fun showGisError(response: ResponseBodyWrapper) {
        val matchStatus = response.response?.addressValidationStatus

        val stringResId: Int = if (matchStatus == MatchStatus.NO_MATCH) {
            R.string.gis_error_address_not_found
        } else {
            R.string.gis_error_general
        }

        // No dialog is shown when the response carries no status code.
        response.status?.code?.let {
            ErrorDialogBuilder(fragment.requireContext())
                .setErrorCode(it.toInt())
                .setDefaults(Activity.RESULT_OK, stringResId)
                .show()
        }
    }

    /**
     * An error code of 8001 shows no dialog; any other code shows the duplicate search failure
     * message with that code.
     */
    private fun showDuplicateSearchError(error: ApiError) {
        val errorCode = error.status.errorCode
        if (errorCode == 8001) {
            return
        }
        val dialogBuilder = ErrorDialogBuilder(fragment.requireContext())
            .setDefaults(Activity.RESULT_OK, R.string.sr_duplicate_error_duplicate_search_failed)
        dialogBuilder.setErrorCode(errorCode)
            .show()
    }

    /**
     * Same handling as showDuplicateSearchError: 8001 is silent, other codes show the duplicate
     * search failure message.
     */
    private fun showDuplicateCheckError(error: ApiError) {
        val errorCode = error.status.errorCode
        if (errorCode == 8001) {
            return
        }
        val dialogBuilder = ErrorDialogBuilder(fragment.requireContext())
            .setDefaults(Activity.RESULT_OK, R.string.sr_duplicate_error_duplicate_search_failed)
        dialogBuilder.setErrorCode(errorCode)
            .show()
    }

    private fun showDetailsError(error: ApiError) {
        ErrorDialogBuilder(fragment.requireContext())
            .setDefaults(Activity.RESULT_OK, R.string.sr_misc_error_failed_to_get_details)
            .setErrorCode(error.status.errorCode)
            .show()
    }

    /**
     * The first step of the startLookup chain. It stores the saved unit number and pin drop, then
     * posts the saved address and coordinates with the request type and department for a GIS
     * lookup. Only a response accepted by applyLocationResponse advances the queue.
     */
    private fun applyPreviousLocation(requestWrapper: RequestWrapper<ServiceRequest2>, previousLocation: PreviousLocation) {
        unitNumber = previousLocation.unitNumber
        pinDropLatitude = previousLocation.pinDropLatitude
        pinDropLongitude = previousLocation.pinDropLongitude

        // Offline, the user sees the no-connection message and the chain stops here, since
        // runNextTask is not called.
        if (!NetworkUtils.isConnected(fragment.requireContext())) {
            MessageDialog2(Activity.RESULT_OK, R.string.error_no_internet_connection)
                .show(fragment.requireContext())
            return
        }

        // Geocode the previously chosen address for this request type.
        val row = AddressGeocode()
        row.setAddress(previousLocation.address)
        row.setCoordinates(ViewUtils.coordinateComma(previousLocation.xCoordinate, previousLocation.yCoordinate))
        // The saved address is sent already marked MATCHED along with its comma-joined
        // coordinates.
        row.setStatus(RequestStatus.MATCHED)

        val addressRequestData = AddressRequest()
        addressRequestData.setAddressRequest(row)

        val requestSpecificDetail = RequestSpecificDetail()
        val serviceDefinition = requestWrapper.serviceRequestType
        requestSpecificDetail.setSrType(serviceDefinition.type.asString)
        requestSpecificDetail.setDepartment(serviceDefinition.department.asString)

        val request = AddressAndDetailRequest()
        request.setAddressRequestData(addressRequestData)
        request.setRequestSpecificDetail(requestSpecificDetail)

        val repo = RequestRepository(GisDataSource())
        var progressDialog: ProgressDialog? = null
        // single is given the call, a start action that shows a bare progress dialog, and success
        // and error handlers; both handlers check isAdded first so a detached fragment's context
        // is never required.
        single(
            { repo.submitRequest(request) },
            { progressDialog = ProgressDialog.show(fragment.requireContext(), null, null) },
            { response: ResponseBodyWrapper ->
                if (fragment.isAdded) {
                    progressDialog?.dismiss()
                    // Advancing only on acceptance means the submit and finish steps never see a
                    // rejected location.
                    if (applyLocationResponse(requestWrapper, response)) {
                        runNextTask()
                    }
                }
            },
            { apiError: ApiError ->
                if (fragment.isAdded) {
                    progressDialog?.dismiss()
                    // The error body is parsed as a ResponseBodyWrapper so the match status can choose
                    // between the not-found and general messages.
                    val response = runCatching { Gson().fromJson(apiError.response, ResponseBodyWrapper::class.java) }.getOrNull()
                    // An error body that is not valid JSON for ResponseBodyWrapper gives null
                    // through runCatching, and no dialog is shown.
                    if (response != null) {
                        showGisError(response)
                    }
                }
            }
        )
    }

    /**
     * Logs a failed verification for diagnostics: the request as JSON, the status message and
     * code, the miscellaneous-values URL and the signed-in user name.
     */
    private fun reportSubmitError(status: ErrorStatus, request: AddressSearchRequest) {
        DeviceInfo.createDeviceInfo(request)
        val url = BaseUrlSettings.buildUrlWithPath(
            "myla311router/mylasrbe/2/",
            "BOS/miscellaneousSRValues"
        )
        val builder = EndpointRequest.Builder()
            .request(Gson().toJson(request))
            .response(status.message)
            .errorCode(status.code.toString())
            .function(url)
            .user(AuthManager.userDetailsHelper?.getSignedInUserName())
        // The log call is run on AsyncTask's background executor so the network request stays off
        // the main thread.
        AsyncTask.execute { logEndpointRequest(builder) }
    }

    private fun logEndpointRequest(builder: EndpointRequest.Builder) {
        LogRemoteDataSource().logEndpointRequestDetails(LogCampManager.logCampConfig.logCampLoggerUrl, builder.build())
    }

    /**
     * Checks the verification response against the requirements that apply to this request type.
     * Each check that fails shows a dialog and returns false, which leaves the queue stalled. On
     * success it dispatches a ServiceSchedule with premise type, schedule dates, service date and
     * address type to the owner. A section whose status is null is not treated as an error.
     */
    private fun validateSubmission(
        requestWrapper: RequestWrapper<ServiceRequest2>,
        request: AddressSearchRequest,
        response: VerificationResponseWrapper,
        locationWrapper: RequestData
    ): Boolean {
        var premiseType: String? = null
        var scheduledDates: List<String>? = null
        var serviceRequestDate: String? = null
        var ccbResponse: String? = null

        val ccbAddressReqs = helper?.getCcbRequirements(requestWrapper)
        val schedulingData = helper?.getSchedulingRequirements(requestWrapper)
        val premiseReqs = helper?.getPremiseTypeRequirements(requestWrapper)
        // When CCB verification applies, the address type it returns must be present, must not
        // have timed out, and must match the location.
        if (ccbAddressReqs?.ccbVerificationRequired == true) {
            val ccbResult = response.ccbVerificationResponseWrapper
            val ccbResponsePayload = ccbResult?.status

            // A status that is present but not code 311 shows the message resource from
            // helper.getPriority() and is also logged remotely.
            if (ccbResponsePayload != null && !ccbResponsePayload.isCode311) {
                helper?.getPriority()?.let {
                    ErrorDialogBuilder(fragment.requireContext())
                        .setDefaults(Activity.RESULT_OK, it)
                        .setErrorCode(ccbResponsePayload.code)
                        .show()
                }

                reportSubmitError(ccbResponsePayload, request)
                return false
            }

            val ccbDetail = ccbResult?.ccbVerificationResponse
            ccbResponse = ccbDetail?.addressType
            val ccbStatus = ccbDetail?.result
            val validationStatus = ccbDetail?.queryTimeOut
            // A blank queryTimeOut is treated the same as "Y", so only an explicit non-"Y" value
            // counts as a completed query.
            if (StringUtils.isBlank(validationStatus) || validationStatus == "Y") {
                MessageDialog2(Activity.RESULT_OK, R.string.sr_misc_error_query_time_out_ccb_address_validation_failure)
                    .show(fragment.requireContext())
                return false
            }

            if (ccbStatus == null ||
                StringUtils.isBlank(ccbResponse)) {
                MessageDialog2(Activity.RESULT_OK, R.string.sr_misc_error_failed_to_get_details)
                    .show(fragment.requireContext())
                return false
            }

            // Only an explicit false fails; the message resource id comes from helper.getLengthOf
            // and is converted with toInt.
            if (helper?.isMatch(ccbResponse, locationWrapper) == false) {
                val messageId = helper?.getLengthOf(ccbResponse)
                messageId?.let { it1 -> MessageDialog2(Activity.RESULT_OK, it1.toInt()).show(fragment.requireContext()) }
                return false
            }

            // Runs only after every CCB check has passed.
            helper?.setHint(requestWrapper, ccbResponse)
        }

        // Did we get the scheduled pickup dates?
        if (schedulingData?.schedulingRequired == true) {
            val schedDate = response.schedulingResponseWrapper
            val ccbResponsePayload = schedDate?.status
            // A failing scheduling status shows the details error with its code and is logged like
            // the CCB case.
            if (ccbResponsePayload != null && !ccbResponsePayload.isCode311) {
                ErrorDialogBuilder(fragment.requireContext())
                    .setDefaults(Activity.RESULT_OK, R.string.sr_misc_error_failed_to_get_details)
                    .setErrorCode(ccbResponsePayload.code)
                    .show()

                reportSubmitError(ccbResponsePayload, request)
                return false
            }
            val message = helper?.getMaxCount()

            val scheduling = schedDate?.schedulingResponse

            if (scheduling == null ||
                StringUtils.isEmptyList(scheduling.scheduleDates)
            ) {
                // With no dates, the message from helper.getMaxCount is shown only when both it
                // and a status code exist, but the check fails either way.
                if (message != null && ccbResponsePayload != null) {
                    ErrorDialogBuilder(fragment.requireContext())
                        .setDefaults(Activity.RESULT_OK, message)
                        .setErrorCode(ccbResponsePayload.code)
                        .show()
                }
                return false
            }

            // The first date is the one the request is scheduled for.
            scheduledDates = scheduling.scheduleDates
            serviceRequestDate = scheduledDates[0]
            // A blank first date fails the same way as an empty date list.
            if (StringUtils.isBlank(serviceRequestDate)) {
                if (message != null && ccbResponsePayload != null) {
                    val builder = ErrorDialogBuilder(fragment.requireContext())
                        .setDefaults(Activity.RESULT_OK, message)
                    builder
                        .setErrorCode(ccbResponsePayload.code)
                        .show()
                }
                return false
            }
        }
        // A failing premise-type status stops the submission; a missing response or detail just
        // leaves premiseType null.
        if (premiseReqs?.premiseTypeRequired == true) {
            val locationResponse = response.premiseTypeResponseWrapper
            val ccbResponsePayload = locationResponse?.status

            if (ccbResponsePayload != null && !ccbResponsePayload.isCode311) {
                ErrorDialogBuilder(fragment.requireContext())
                    .setDefaults(Activity.RESULT_OK, R.string.sr_misc_error_failed_to_get_details)
                    .setErrorCode(ccbResponsePayload.code)
                    .show()
                reportSubmitError(ccbResponsePayload, request)
                return false
            }

            if (locationResponse != null) {
                val detail = locationResponse.premiseTypeResponse
                if (detail != null) {
                    premiseType = detail.premiseType
                }
            }
        }

        // Values from sections that did not apply stay null; for example, with only premise type
        // required, the schedule carries premiseType and null dates and address type.
        val submitData = ServiceSchedule()
        submitData.premiseType = premiseType

        // serviceDate is left unset unless a nonblank first date was found.
        if (!StringUtils.isBlank(serviceRequestDate)) {
            submitData.serviceDate = serviceRequestDate
        }

        submitData.scheduleDates = scheduledDates
        submitData.addressType = ccbResponse
        dispatchSubmission(submitData)

        return true
    }

    /**
     * Returns no step for a canceled request or one without a PreviousLocation argument under the
     * org.myla311.extras.PreviousLocation key.
     */
    private fun createPreviousLocationTask(requestWrapper: RequestWrapper<ServiceRequest2>): Runnable?  {
        if (requestWrapper.isCanceled) {
            return null
        }
        val previous =
            requestWrapper.getArgument("org.myla311.extras.PreviousLocation")
                as PreviousLocation? ?: return null
        return Runnable { applyPreviousLocation(requestWrapper, previous) }
    }

    /**
     * A verification step is queued only when at least one of CCB verification, scheduling or
     * premise type is required; otherwise the queue goes straight to the finish step.
     */
    private fun createSubmitTask(requestWrapper: RequestWrapper<ServiceRequest2>): Runnable? {
        val ccbAddressReqs = helper?.getCcbRequirements(requestWrapper)
        val schedulingData = helper?.getSchedulingRequirements(requestWrapper)
        val premiseReqs = helper?.getPremiseTypeRequirements(requestWrapper)
        var task: Runnable? = null
        if (ccbAddressReqs?.ccbVerificationRequired == true || schedulingData?.schedulingRequired == true
            || premiseReqs?.premiseTypeRequired == true) {
            // The lambda reads the locationWrapper field when it runs, so it sees the location
            // stored by an earlier geocode step rather than the value at queue time.
            task = Runnable { submitServiceRequest(requestWrapper, locationWrapper) }
        }
        return task
    }

    /**
     * The finish step adds the unit number to the location and hands it to the owner. It then
     * appends the account lookup and duplicate search steps. Those steps run only after the
     * location is final.
     */
    private fun createFinishTask(requestWrapper: RequestWrapper<ServiceRequest2>): Runnable {
        return Runnable {
            applyUnitNumber()

            // Dispatch the location to the owner.
            dispatchLocation(locationWrapper)

            // Either step may be null and skipped; the account lookup runs before the duplicate
            // search.
            addTask(createAccountLookupTask(requestWrapper))
            addTask(createDuplicateSearchTask(requestWrapper))
            runNextTask()
        }
    }

    /**
     * Builds a RequestData from a GIS response and the previous LADWP account, if any. It stores
     * the result as locationWrapper only when validateGisResult accepts it. The return value
     * decides whether the caller advances the queue.
     */
    internal fun applyLocationResponse(
        requestWrapper: RequestWrapper<ServiceRequest2>,
        response: ResponseBodyWrapper
    ): Boolean {
        val locationWrapper = RequestData()
        // Only the first candidate is used; an empty candidate list leaves the location null.
        locationWrapper.location = response.response?.locations?.firstOrNull()?.location
        locationWrapper.addressValidationResponseData = response.response?.addressValidationResponseData
        locationWrapper.sncData = response.response?.sncData
        locationWrapper.franchiseData = response.response?.franchiseData
        val data = response.response?.serviceRequestSpecificData
        if (data != null) {
            locationWrapper.gisLayerList = data.gisLayerList
            // Both coordinates must be blank to clear the layer's pin drop; if only one is set,
            // both saved values are copied as they are.
            if (StringUtils.isBlank(pinDropLatitude) && StringUtils.isBlank(pinDropLongitude)) {
                data.gisLayerList?.gisLayers?.get(0)?.pinDropLatitude = ""
                data.gisLayerList?.gisLayers?.get(0)?.pinDropLongitude = ""
            } else {
                data.gisLayerList?.gisLayers?.get(0)?.pinDropLatitude = pinDropLatitude
                data.gisLayerList?.gisLayers?.get(0)?.pinDropLongitude = pinDropLongitude
            }
        }

        // A previously used LADWP account passed in the request arguments is carried onto the new
        // location.
        val ladwpWrapper = requestWrapper.getArgument<LadwpAccountHolder>("org.myla311.extras.PreviousLadwpAccount") as LadwpAccountHolder?
        if (ladwpWrapper != null) {
            locationWrapper.ladwpAccountInfo = ladwpWrapper.ladwpAccountInfo
        }
        val responseCode = validateGisResult(requestWrapper, locationWrapper)
        // A rejected result leaves the previous locationWrapper untouched.
        if (responseCode) {
            this.locationWrapper = locationWrapper
        }
        return responseCode
    }

    /**
     * Accepts only when helper.measure returns 311. Any other code shows the general GIS error
     * with that code, and a null code fails silently.
     */
    private fun validateGisResult(requestWrapper: RequestWrapper<ServiceRequest2>, locationWrapper: RequestData): Boolean {
        val code = helper?.measure(requestWrapper, locationWrapper)
        if (code == null || code != 311) {
            if (code != null) {
                ErrorDialogBuilder(fragment.requireContext())
                    .setDefaults(Activity.RESULT_OK, R.string.gis_error_general)
                    .setErrorCode(code)
                    .show()
            }
            return false
        }
        return true
    }

    private fun applyUnitNumber() {
        locationWrapper?.unitNumber = unitNumber
    }

    /**
     * Looks up account details for the validated street address. Offline, it shows the
     * no-connection message and stops the chain.
     */
    private fun lookupAccount(locationWrapper: RequestData?) {
        if (!NetworkUtils.isConnected(fragment.requireContext())) {
            MessageDialog2(Activity.RESULT_OK, R.string.error_no_internet_connection)
                .show(fragment.requireContext())
            return
        }

        val location = locationWrapper?.addressValidationResponseData
        val request = StreetAddressRequest()
        request.setStreetStart(location?.srHouseNumber)
        request.setDirection(location?.srDirection)
        request.setPostalCode(location?.zipCode)
        request.setStreetName(location?.srStreetName)
        request.setStreetSuffix(location?.srSuffix)
        val accountNumber = locationWrapper?.unitNumber
        // The unit number is added to the lookup only when it is not blank.
        if (!StringUtils.isBlank(accountNumber)) {
            request.setUnitNumber(accountNumber)
        }

        val repository = ServiceRequestAccelaInfoRepository(AccountDetailsService())
        var progressDialog: ProgressDialog? = null
        single(
            { repository.fetchAccelaInfo(request) },
            { progressDialog = ProgressDialog.show(fragment.requireContext(), null, null) },
            { results: AccelaAccountResponse ->
                if (fragment.isAdded) {
                    progressDialog?.dismiss()
                    // A successful lookup and a failed one both continue the queue; a failure is
                    // reported as a no-match.
                    notifyLookupResult(results)
                    runNextTask()
                }
            },
            { _: ApiError ->
                if (fragment.isAdded) {
                    progressDialog?.dismiss()
                    notifyNoMatch()
                    runNextTask()
                }
            }
        )
    }

    /**
     * Only commercial requests get an account lookup, and it is skipped only when the requirements
     * say accelaRequired is false; missing requirements still queue it.
     */
    private fun createAccountLookupTask(requestWrapper: RequestWrapper<ServiceRequest2>): Runnable? {
        var task: Runnable? = null
        if (requestWrapper.isCommercialServiceRequest) {
            val accelaRequirements = helper?.getAccelaRequirements(requestWrapper)
            if (accelaRequirements?.accelaRequired != false) {
                task = Runnable { lookupAccount(locationWrapper) }
            }
        }
        return task
    }

    /**
     * Entry point when the request comes with a saved location. Nothing is queued for a canceled
     * request or one without a PreviousLocation. When the helper does not allow a previous
     * location, the user gets a toast with its description instead.
     */
    private fun startLookup(requestWrapper: RequestWrapper<ServiceRequest2>) {
        // A canceled request has nothing more to look up.
        if (requestWrapper.isCanceled) {
            return
        }

        if (requestWrapper.getArgument<PreviousLocation>("org.myla311.extras.PreviousLocation") as PreviousLocation? == null) {
            return
        }

        val readyToSubmit = helper?.getLocationRequirements(requestWrapper)?.isPreviousLocationAllowed

        // Tell the user what they are missing...
        if (!readyToSubmit!!) {
            val message = helper?.getDescription(fragment.requireContext())
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            return
        }

        // A fresh queue: geocode the saved location, optionally verify, then finish.
        tasks = ArrayList()

        addTask(createPreviousLocationTask(requestWrapper))
        addTask(createSubmitTask(requestWrapper))
        addTask(createFinishTask(requestWrapper))
        runNextTask()
    }

    /**
     * Called by the duplicate search manager; results are forwarded to the owner before the queue
     * advances.
     */
    override fun onResultsLoaded(serviceRequests: List<ServiceRequest2>) {
        dispatchServiceRequests(serviceRequests)
        runNextTask()
    }

    /**
     * A failed duplicate search still advances the queue after its error dialog.
     */
    override fun onRequestFailed(result: ApiError) {
        showDuplicateSearchError(result)
        runNextTask()
    }

    override fun onDuplicateFailed(result: ApiError) {
        showDuplicateCheckError(result)
        runNextTask()
    }

    /**
     * Restores the request wrapper from the fragment arguments or saved state. It builds the
     * helper and wires the duplicate search manager back to this object.
     */
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val wrapper: RequestWrapper<ServiceRequest2> =
            ServiceRequests.getWrapperFromBundle(fragment.requireArguments(), savedInstanceState)
        helper = ServiceRequests.createHelper(wrapper)

        // Create the search manager and respond to its callback.
        duplicateSearchManager = ServiceRequestSubmitter2(fragment)
        duplicateSearchManager?.resultHandler = this
        // The lookup chain starts only on first creation, so a restored fragment does not repeat
        // its network calls.
        if (savedInstanceState == null) {
            startLookup(wrapper)
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
    }

    fun onDestroyView() {
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
    }

    fun setCallbackListener(callbackListener: ServiceRequestCallback) {
        this.callbackListener = callbackListener
    }

    /**
     * Receives each result in the order its step finishes: verification schedule, location,
     * account details, then duplicate requests.
     */
    interface ServiceRequestCallback {
        fun onLocationChanged(wrapper: RequestData?)
        fun onLookupResult(response: AccountDetails)
        fun onServiceRequests(OpenSR: List<ServiceRequest2>)
        fun onSubmission(serviceRequest: ServiceSchedule)
    }

    /**
     * Entry point when the caller already has a location. No geocode step is queued. The given
     * location and unit number are used directly for verification and finishing.
     */
    fun start(wrapper: RequestWrapper<ServiceRequest2>, locationWrapper: RequestData?, unitNumber: String?) {
        this.locationWrapper = locationWrapper
        this.unitNumber = unitNumber

        // Create the helper
        helper = ServiceRequests.createHelper(wrapper)

        // Starting again discards any steps still pending from a previous run.
        tasks = ArrayList()

        addTask(createSubmitTask(wrapper))
        addTask(createFinishTask(wrapper))
        runNextTask()
    }

    /**
     * Posts the address, request type, collection day and assignee to the miscellaneous-values
     * service for verification. The next step runs only when validateSubmission passes, and a
     * service error stops the chain after the details dialog.
     */
    private fun submitServiceRequest(
        requestWrapper: RequestWrapper<ServiceRequest2>,
        locationWrapper: RequestData?
    ) {
        if (!NetworkUtils.isConnected(fragment.requireContext())) {
            MessageDialog2(Activity.RESULT_OK, R.string.error_no_internet_connection)
                .show(fragment.requireContext())
            return
        }

        // Illegal dumping requests are looked up as bulky items.
        val serviceRequest = requestWrapper.serviceRequestType.type
        val serviceRequestId =
            if (serviceRequest == ServiceRequestType.ILLEGAL_DUMPING)
                ServiceRequestType.BULKY_ITEMS.asString
            else
                serviceRequest.asString

        val requestLocation = locationWrapper?.addressValidationResponseData
        val streetName = requestLocation?.srStreetName
        val address: String
        val complexAddress: String
        // Without a street name, both address forms use srAddress as it stands.
        if (StringUtils.isBlank(streetName)) {
            address = requestLocation?.srAddress.toString()
            complexAddress = requestLocation?.srAddress.toString()
        } else {
            // A missing direction is left out; e.g. house 100, no direction, "MAIN" gives
            // "100 MAIN".
            address = "${requestLocation?.srHouseNumber} ${requestLocation?.srDirection?.let { "$it " } ?: ""}$streetName"
            // The second form never includes the direction; e.g. house 100, direction "N", "MAIN"
            // gives "100 N MAIN" and "100 MAIN".
            complexAddress = "${requestLocation?.srHouseNumber} $streetName"
        }

        val accountData = locationWrapper?.gisLayerList
        var collectionDay = ""
        var accountName = ""
        val accountDataEntries = accountData?.gisLayers
        // Collection day and assignee come from the first GIS layer and stay empty strings when
        // there are no layers.
        if (accountData != null && !StringUtils.isEmptyList(accountDataEntries)) {
            val accountEntry = accountDataEntries?.get(0)
            collectionDay = accountEntry?.day.toString()
            accountName = accountEntry?.assignTo.toString()
        }
        val request = AddressSearchRequest()
        request.setServiceType(serviceRequestId)
        request.setZipCode(requestLocation?.zipCode)
        request.setAddressWithDirection(address)
        request.setAddressWithoutDirection(complexAddress)
        request.setCollectionDay(ViewUtils.capitalize(collectionDay))
        request.setAssignTo(accountName)
        request.setUnitNumber(unitNumber)
        request.setSuffix(requestLocation?.srSuffix)

        val searcher = ServiceRequestMiscInfoRepository(SrValuesService())
        var progressDialog: ProgressDialog? = null
        single(
            { searcher.fetchMiscInfo(request) },
            { progressDialog = ProgressDialog.show(fragment.requireContext(), null, null) },
            { details: VerificationResponseWrapper ->
                if (fragment.isAdded) {
                    progressDialog?.dismiss()
                    // A null location never advances the queue, even when the response is valid.
                    if (locationWrapper?.let { validateSubmission(requestWrapper, request, details, it) } == true) {
                        runNextTask()
                    }
                }
            },
            { response: ApiError ->
                if (fragment.isAdded) {
                    progressDialog?.dismiss()
                    showDetailsError(response)
                }
            }
        )
    }

    /**
     * No step is queued only when the requirements explicitly set duplicateSearchRequired to
     * false. Its result returns through onResultsLoaded, onRequestFailed or onDuplicateFailed.
     */
    private fun createDuplicateSearchTask(requestWrapper: RequestWrapper<ServiceRequest2>) : Runnable? {
        val duplicateSearchRequirements = helper?.getDuplicateSearchRequirements(requestWrapper)
        if (duplicateSearchRequirements?.duplicateSearchRequired == false) {
            return null
        }
        // Commercial requests fetch existing requests; all others go through the manager's
        // submitRequest.
        return if (requestWrapper.isCommercialServiceRequest) {
            Runnable { duplicateSearchManager?.fetchRequests(requestWrapper) }
        } else {
            Runnable { duplicateSearchManager?.submitRequest(requestWrapper) }
        }
    }
}
