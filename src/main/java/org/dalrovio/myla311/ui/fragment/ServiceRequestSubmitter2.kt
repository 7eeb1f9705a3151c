/*
 * Builds service-request search queries from the location data stored in a RequestWrapper and runs
 * them through either the duplicate-search repository or the service-detail repository. Each of
 * the four entry points reads the same location fields: the first GIS layer's street light id, the
 * receptacle id and the address-validation data. Page size is always 10. Graffiti removal adds a
 * from-date seven days back, and fetchRequests and fetchRequestsPaged also add a 30-day date
 * range. The three asynchronous methods each show a blocking progress dialog and hand results to
 * resultHandler. fetchRequestsSync skips the dialog and the handler and returns the repository
 * result directly.
 */
package org.dalrovio.myla311.ui.fragment

import android.annotation.SuppressLint
import android.app.ProgressDialog
import androidx.fragment.app.Fragment
import com.LA.MyLA311.R
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.dalrovio.myla311.remotedatasource.DuplicateSearchRemoteDataSource
import org.dalrovio.myla311.remotedatasource.DuplicateSearchRemoteSource
import org.dalrovio.myla311.repository.ServiceDetailRepository
import org.dalrovio.myla311.repository.ServiceTypeRepository
import org.dalrovio.myla311.request.DuplicateSearchRequestWrapper
import org.dalrovio.myla311.request.DuplicateSearchResultWrapper
import org.dalrovio.myla311.request.ServiceRequestSearchRequest
import org.dalrovio.myla311.model.ServiceRequestSearchParams
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.utils.StringUtils

/**
 * Builds duplicate-search and request-search queries from a RequestWrapper's location data and
 * reports results to resultHandler. The fragment supplies the dialog context, and its isAdded check
 * gates every callback.
 */
class ServiceRequestSubmitter2(private val fragment: Fragment) {

    /**
     * Callback contract: onResultsLoaded is used by all three asynchronous methods,
     * onDuplicateFailed only by submitRequest, and onRequestFailed by fetchRequests and
     * fetchRequestsPaged.
     */
    interface ResultHandler {
        fun onResultsLoaded(srTypes : List<ServiceRequest2>)
        fun onDuplicateFailed(apiError: ApiError)
        fun onRequestFailed(apiError: ApiError)
    }

    /**
     * Read when each callback fires, so it must be set before a response arrives; while it is
     * null, results and errors are silently dropped.
     */
    var resultHandler : ResultHandler? = null

    @SuppressLint("SimpleDateFormat")
    fun submitRequest(requestWrapper: RequestWrapper<ServiceRequest2>) {

        // The cast requires this argument to be present and to be a RequestData; a missing
        // argument or a different type throws here before any request is built.
        val locationWrapper = requestWrapper.getArgument<RequestData>("org.myla311.extras.LocationWrapper") as RequestData
        val addressVerificationResponse = locationWrapper.addressValidationResponseData
        // Only the first GIS layer is used, and only when isEmptyList reports the list as
        // non-empty; a null list or layer list gives a null id.
        val streetLightId = locationWrapper.gisLayerList?.gisLayers
            ?.run { if (!StringUtils.isEmptyList(this)) this[0].streetLightId else null }
        val receptacleId = locationWrapper.receptacleInfo?.receptacleId

        val searchParams = ServiceRequestSearchParams().apply {
            setSrType(requestWrapper.serviceRequestType.type.getAsString())
            // Animal complaints and barking-dog requests are matched by address, and every other
            // type by coordinates; a null validation response leaves the chosen fields null rather
            // than failing.
            if (requestWrapper.serviceRequestType.type ==
                ServiceRequestType.ANIMAL_COMPLAINTS_VIOLATIONS ||
                requestWrapper.serviceRequestType.type ==
                ServiceRequestType.NUISANCE_BARKING_DOGS
            ) {
                setSRAddress(addressVerificationResponse?.srAddress)
            } else {
                setLatitude(addressVerificationResponse?.latitude)
                setLongitude(addressVerificationResponse?.longitude)
            }
            setStreetLightId(streetLightId)
            setReceptacleId(receptacleId)
            // A fixed first page: newQuery "true", starting at row "0", 10 rows.
            setNewQuery("true")
            setStartRowNumber("0")
            setPageSize("10")
        }
        if(requestWrapper.serviceRequestType.type == ServiceRequestType.GRAFFITI_REMOVAL) {
            val calendar = Calendar.getInstance()
            // Subtracting from DAY_OF_MONTH rolls back across month and year boundaries, so the
            // 3rd minus 7 days lands in the previous month.
            calendar.add(Calendar.DAY_OF_MONTH, -7)
            searchParams.setFromDate(SimpleDateFormat("MM/dd/yyyy").format(Date(calendar.timeInMillis)))
        }

        val duplicateSearchWrapper = DuplicateSearchRequestWrapper().apply {
            setDuplicateSearchRequest(searchParams)
        }

        // Captured by the lambdas below and stays null until the second lambda builds the dialog,
        // which is why every use goes through ?.
        var progressDialog: ProgressDialog? = null

        val srRepo = ServiceTypeRepository(DuplicateSearchRemoteDataSource())

        single(
            { srRepo.fetchServiceType(duplicateSearchWrapper) },
            {
                // The dialog is not cancelable, so it stays on screen until the success or error
                // lambda dismisses it.
                progressDialog = ProgressDialog(fragment.context)
                progressDialog?.apply {
                    setMessage(fragment.getString(R.string.sr_duplicate_finding_duplicate_requests))
                    setCancelable(false)
                    show()
                }
            },
            { srResponse ->
                if(fragment.isAdded) {
                    progressDialog?.dismiss()
                    // If any level of the response chain is null, the dialog is still dismissed
                    // but onResultsLoaded is not called, so the handler gets neither results nor
                    // an error.
                    srResponse.duplicateSearchResponse?.duplicateServiceRequestList?.serviceRequests?.let {
                        resultHandler?.onResultsLoaded(it) }
                }
            },
            { apiError ->
                if(fragment.isAdded) {
                    progressDialog?.dismiss()
                    resultHandler?.onDuplicateFailed(apiError)
                }
            }
        )

    }

    @SuppressLint("SimpleDateFormat")
    fun fetchRequests(requestWrapper: RequestWrapper<ServiceRequest2>) {

        // Same location extraction as submitRequest, with the same requirement that the argument
        // be a RequestData.
        val locationWrapper = requestWrapper.getArgument<RequestData>("org.myla311.extras.LocationWrapper") as RequestData
        val addressVerificationResponse = locationWrapper.addressValidationResponseData
        val streetLightId = locationWrapper.gisLayerList?.gisLayers
            ?.run { if (!StringUtils.isEmptyList(this)) this[0].streetLightId else null }
        val receptacleId = locationWrapper.receptacleInfo?.receptacleId

        val searchParams = ServiceRequestSearchRequest().apply {
            setSrType(requestWrapper.serviceRequestType.type.getAsString())
            // Unlike submitRequest, this always searches by address regardless of type; a null
            // addressValidationResponseData makes the !! throw a NullPointerException.
            setSrAddress(addressVerificationResponse!!.srAddress)
            setStreetLightId(streetLightId)
            setReceptacleId(receptacleId)
            setNewQuery("true")
            setStartRowNum("0")
            setPageSize("10")
            // Only this method attaches the originating wrapper to the request; fetchRequestsPaged
            // does not.
            serviceRequestWrapper = requestWrapper
        }
        if(requestWrapper.serviceRequestType.type == ServiceRequestType.GRAFFITI_REMOVAL) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, -7)
            searchParams.setFromDate(SimpleDateFormat("MM/dd/yyyy").format(Date(calendar.timeInMillis)))
        }

        var progressDialog: ProgressDialog? = null

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        // The 30-day range is set for every type, in addition to the seven-day from-date for
        // graffiti.
        searchParams.setDateRange(SimpleDateFormat("MM/dd/yyyy").format(Date(calendar.timeInMillis)))

        val detailRepo = ServiceDetailRepository(DuplicateSearchRemoteSource())

        single(
            { detailRepo.fetchServiceDetail(searchParams) },
            {
                progressDialog = ProgressDialog(fragment.context)
                progressDialog?.apply {
                    setMessage(fragment.getString(R.string.sr_duplicate_finding_duplicate_requests))
                    setCancelable(false)
                    show()
                }
            },
            { srResponse ->
                if(fragment.isAdded) {
                    // Here the handler runs before the dialog is dismissed, the reverse of
                    // submitRequest's order.
                    srResponse.duplicateSearchResponse?.duplicateServiceRequestList?.serviceRequests?.let {
                    resultHandler?.onResultsLoaded(it) }
                    progressDialog?.dismiss()
                }
            },
            { apiError ->
                if(fragment.isAdded) {
                    progressDialog?.dismiss()
                    resultHandler?.onRequestFailed(apiError)
                }
            }
        )

    }

    /**
     * A paged form of fetchRequests: startRow and newQuery are sent as strings, so startRow 20
     * with newQuery false becomes "20" and "false"; the page size stays at "10".
     */
    fun fetchRequestsPaged(startRow : Int, newQuery : Boolean, requestWrapper: RequestWrapper<ServiceRequest2>) {

        val locationWrapper = requestWrapper.getArgument<RequestData>("org.myla311.extras.LocationWrapper") as RequestData
        val addressVerificationResponse = locationWrapper.addressValidationResponseData
        val streetLightId = locationWrapper.gisLayerList?.gisLayers
            ?.run { if (!StringUtils.isEmptyList(this)) this[0].streetLightId else null }
        val receptacleId = locationWrapper.receptacleInfo?.receptacleId

        val searchParams = ServiceRequestSearchRequest().apply {
            setSrType(requestWrapper.serviceRequestType.type.getAsString())
            // Needs a non-null address-validation response, as in fetchRequests.
            setSrAddress(addressVerificationResponse!!.srAddress)
            setStreetLightId(streetLightId)
            setReceptacleId(receptacleId)
            setNewQuery(newQuery.toString())
            setStartRowNum(startRow.toString())
            setPageSize("10")
        }
        if(requestWrapper.serviceRequestType.type == ServiceRequestType.GRAFFITI_REMOVAL) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_MONTH, -7)
            searchParams.setFromDate(SimpleDateFormat("MM/dd/yyyy").format(Date(calendar.timeInMillis)))
        }

        var progressDialog: ProgressDialog? = null

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        searchParams.setDateRange(SimpleDateFormat("MM/dd/yyyy").format(Date(calendar.timeInMillis)))

        val detailRepo = ServiceDetailRepository(DuplicateSearchRemoteSource())

        single(
            { detailRepo.fetchServiceDetail(searchParams) },
            {
                progressDialog = ProgressDialog(fragment.context)
                progressDialog?.apply {
                    setMessage(fragment.getString(R.string.sr_duplicate_finding_duplicate_requests))
                    setCancelable(false)
                    show()
                }
            },
            { srResponse ->
                if(fragment.isAdded) {
                    srResponse.duplicateSearchResponse?.duplicateServiceRequestList?.serviceRequests?.let {
                        resultHandler?.onResultsLoaded(it) }
                    progressDialog?.dismiss()
                }
            },
            { apiError ->
                if(fragment.isAdded) {
                    progressDialog?.dismiss()
                    resultHandler?.onRequestFailed(apiError)
                }
            }
        )

    }

    /**
     * Runs the duplicate search on the calling thread with no dialog, no isAdded check and no
     * resultHandler, and returns the repository's result to the caller. It uses the same
     * address-or-coordinates choice as submitRequest, but with caller-supplied paging.
     */
    fun fetchRequestsSync(startRow : Int, newQuery : Boolean, requestWrapper: RequestWrapper<ServiceRequest2>) : DuplicateSearchResultWrapper {

        val locationWrapper = requestWrapper.getArgument<RequestData>("org.myla311.extras.LocationWrapper") as RequestData
        val addressVerificationResponse = locationWrapper.addressValidationResponseData
        val streetLightId = locationWrapper.gisLayerList?.gisLayers
            ?.run { if (!StringUtils.isEmptyList(this)) this[0].streetLightId else null }
        val receptacleId = locationWrapper.receptacleInfo?.receptacleId

        val searchParams = ServiceRequestSearchParams().apply {
            setSrType(requestWrapper.serviceRequestType.type.getAsString())
            if (requestWrapper.serviceRequestType.type ==
                ServiceRequestType.ANIMAL_COMPLAINTS_VIOLATIONS ||
                requestWrapper.serviceRequestType.type ==
                ServiceRequestType.NUISANCE_BARKING_DOGS
            ) {
                setSRAddress(addressVerificationResponse?.srAddress)
            } else {
                setLatitude(addressVerificationResponse?.latitude)
                setLongitude(addressVerificationResponse?.longitude)
            }
            setStreetLightId(streetLightId)
            setReceptacleId(receptacleId)
            setNewQuery(newQuery.toString())
            setStartRowNumber(startRow.toString())
            setPageSize("10")
        }
        // Declared outside the graffiti branch but changed and read only inside it.
        val calendar = Calendar.getInstance()

        if(requestWrapper.serviceRequestType.type == ServiceRequestType.GRAFFITI_REMOVAL) {
            calendar.add(Calendar.DAY_OF_MONTH, -7)
            searchParams.setFromDate(SimpleDateFormat("MM/dd/yyyy").format(Date(calendar.timeInMillis)))
        }

        val duplicateSearchWrapper = DuplicateSearchRequestWrapper().apply {
            setDuplicateSearchRequest(searchParams)
        }

        return ServiceTypeRepository(DuplicateSearchRemoteDataSource()).fetchServiceType(
            duplicateSearchWrapper)
    }
}
