/*
 * Fetches the details of one service request by its number and reports the first result to a
 * handler the caller sets. Both load methods wrap the number in an SrNumberRequest inside a
 * request envelope. Each runs a repository call through single with four callbacks: the fetch, a
 * cancel, a success and an error. They differ only in the repository, the envelope type and which
 * list in the response they read.
 */
package org.dalrovio.myla311.ui.fragment

import androidx.fragment.app.Fragment
import com.ralvitia.networklib.network.rx.single
import org.dalrovio.myla311.config.ResponseCodes
import org.dalrovio.myla311.remotedatasource.FranchiseSrDetailsSource
import org.dalrovio.myla311.remotedatasource.MySRDetailsRemoteDataSource
import org.dalrovio.myla311.repository.ServiceAreaRepository
import org.dalrovio.myla311.repository.ServiceImageRepository
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.model2.ServiceRequest
import org.dalrovio.myla311.model.SrNumberRequest
import org.dalrovio.myla311.request.ServiceRequestDataRequest
import org.dalrovio.myla311.request.ServiceRequestPayloadRequest

class ServiceRequestPresenter(
        private val fragment: Fragment
) {

    /**
     * Stays null until setResultHandler is called; every callback uses a safe call, so outcomes
     * that arrive before then are dropped silently.
     */
    private var resultHandler: ResultHandler? = null

    interface ResultHandler {
        fun onSuccess(myServiceRequest: ServiceRequest2)
        fun onError(errorCode: Int)
        fun onCancel()
    }

    fun loadServiceData(myServiceRequest: ServiceRequest) {
        val srNumberRequest = SrNumberRequest()
        srNumberRequest.setSrNumber(myServiceRequest.getSrNumber())
        val dataRequest = ServiceRequestDataRequest()
        dataRequest.setRequest(srNumberRequest)
        val repository = ServiceAreaRepository(FranchiseSrDetailsSource())
        single(
                {
                    repository.fetchServiceArea(dataRequest)
                },
                {
                    resultHandler?.onCancel()
                },
                { sdd ->
                    if (fragment.isAdded) {
                        // Reached only while the fragment is added, so a detached fragment gets no
                        // callback at all. A null link anywhere in the chain or an empty list
                        // yields null and is reported as an error with the configured code.
                        val firstRequest: ServiceRequest2? =
                                sdd.response?.franchiseRequestDetailsList?.serviceRequestList?.firstOrNull()
                        if (firstRequest != null) {
                            resultHandler?.onSuccess(firstRequest)
                        } else {
                            resultHandler?.onError(ResponseCodes.responseCodes.code)
                        }
                    }
                },
                {
                    // Errors are forwarded whether or not the fragment is still added, unlike the
                    // success path.
                    resultHandler?.onError(it.status.errorCode)
                }
        )
    }

    fun loadServiceDataAlt(myServiceRequest: ServiceRequest) {
        val srNumberRequest = SrNumberRequest()
        srNumberRequest.setSrNumber(myServiceRequest.getSrNumber())
        val payloadRequest = ServiceRequestPayloadRequest()
        payloadRequest.setRequest(srNumberRequest)
        val repository = ServiceImageRepository(MySRDetailsRemoteDataSource())
        single(
                {
                    repository.fetchServiceImage(payloadRequest)
                },
                {
                    resultHandler?.onCancel()
                },
                { sdd ->
                    if (fragment.isAdded) {
                        // Same handling as in loadServiceData, but reads requestDetailsList
                        // instead of franchiseRequestDetailsList.
                        val firstRequest: ServiceRequest2? =
                                sdd.response?.requestDetailsList?.serviceRequestList?.firstOrNull()
                        if (firstRequest != null) {
                            resultHandler?.onSuccess(firstRequest)
                        } else {
                            resultHandler?.onError(ResponseCodes.responseCodes.code)
                        }
                    }
                },
                {
                    resultHandler?.onError(it.status.errorCode)
                }
        )
    }

    fun setResultHandler(resultHandler: ResultHandler) {
        this.resultHandler = resultHandler
    }
}
