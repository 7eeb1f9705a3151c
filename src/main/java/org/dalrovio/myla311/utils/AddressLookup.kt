/*
 * Builds a GIS address-and-detail request from the given address plus the department and
 * service-request type of the wrapper, submits it through a RequestRepository, and turns the reply
 * into callback calls. single takes four lambdas: the work, a start hook that may show a progress
 * dialog, a success handler and an error handler. The dialog variable is shared by the lambdas, so
 * either outcome dismisses it. On success the address name is always reported; only an exact match
 * also yields a RequestData holding the location, validation, SNC and franchise data.
 */
package org.dalrovio.myla311.utils

import android.app.Activity
import android.app.ProgressDialog
import com.LA.MyLA311.R
import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single
import org.dalrovio.myla311.model.AddressRequest
import org.dalrovio.myla311.model.MatchStatus
import org.dalrovio.myla311.model.ServiceRequestType
import org.dalrovio.myla311.model.photo.RequestData
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.remotedatasource.GisDataSource
import org.dalrovio.myla311.repository.RequestRepository
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper

/**
 * Validates an address with the GIS service for the request type of the wrapper, off the main
 * thread, and reports the outcome to the callback on the main thread. A failed lookup shows the
 * usual GIS error dialog (with or without the intersection wording) before onError.
 */
class AddressLookup(
    private val activity: Activity?,
    private val wrapper: RequestWrapper<*>?,
    private val showProgress: Boolean,
    private val showIntersectionText: Boolean,
    private val callback: AddressLookupCallback
) {

    fun lookup(request: AddressRequest) {
        val requestType = wrapper?.serviceRequestType
        // A null wrapper or request type leaves both department and type null in the detail, and
        // the request is still sent.
        val detail = ServiceRequestType()
        detail.setDepartment(requestType?.department?.asString)
        detail.setSrType(requestType?.type?.asString)

        val addressService = AddressAndDetailRequest()
        addressService.setAddressRequestData(request)
        addressService.setRequestSpecificDetail(detail)
        val repository = RequestRepository(GisDataSource())

        // Captured by the lambdas; it stays null when showProgress is false or there is no
        // activity, and the dismiss calls then do nothing.
        var progressDialog: ProgressDialog? = null
        single(
            { repository.submitRequest(addressService) },
            {
                if (showProgress && activity != null) {
                    progressDialog = ProgressDialog.show(
                        activity, null, activity.getString(R.string.address_validation_validating_address)
                    )
                }
            },
            { result: ResponseBodyWrapper ->
                progressDialog?.dismiss()
                val data = result.response
                // Any match names an address; only an exact match comes with its location data.
                val location = data?.locations?.firstOrNull()?.location
                // Called for every successful reply, with null when the reply has no data or no
                // locations.
                callback.onAddressFound(location?.addressName)
                if (data?.addressValidationStatus == MatchStatus.EXACT_MATCH) {
                    val locationWrapper = RequestData()
                    locationWrapper.setLocation(location)
                    locationWrapper.setAddressValidationResponseData(data.addressValidationResponseData)
                    locationWrapper.setSncData(data.sncData)
                    locationWrapper.setFranchiseData(data.franchiseData)
                    callback.onLocationResolved(locationWrapper)
                }
            },
            { error: ApiError ->
                progressDialog?.dismiss()
                // When the error carries a body, it is parsed as a ResponseBodyWrapper so
                // ErrorHandler can use the server's message; without a body, null is passed.
                val networkError: ResponseBodyWrapper? =
                    error.response?.let { Gson().fromJson(it, ResponseBodyWrapper::class.java) }
                ErrorHandler.showError(activity, error, networkError, addressService, showIntersectionText)
                callback.onError(error)
            }
        )
    }
}
