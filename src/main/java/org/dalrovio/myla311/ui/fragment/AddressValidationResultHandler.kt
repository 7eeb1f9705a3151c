/*
 * Takes the address-validation response, closes the progress dialog held in the shared Ref, and
 * steers the submission. An exact match is applied to the wrapped request, and the submitter then
 * moves to its next task; any other outcome is reported as a GIS error.
 */
package org.dalrovio.myla311.ui.fragment

import android.app.ProgressDialog
import kotlin.jvm.internal.Ref
import org.dalrovio.myla311.model.MatchStatus
import org.dalrovio.myla311.model.photo.RequestWrapper
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.request.ResponseBodyWrapper

internal class AddressValidationResultHandler(
    private val dialog: Ref.ObjectRef<ProgressDialog>,
    private val submitter: ServiceRequestSubmitter,
    private val request: RequestWrapper<ServiceRequest2>
) : Function1<ResponseBodyWrapper, Unit> {
    override fun invoke(response: ResponseBodyWrapper) {
        handleValidationResponse(response)
    }

    private fun handleValidationResponse(response: ResponseBodyWrapper) {
        // Dismissing first closes the dialog whichever branch follows.
        dialog.element?.dismiss()
        // A missing inner response, or any status other than EXACT_MATCH, falls to the error
        // branch.
        if (response.response?.addressValidationStatus === MatchStatus.EXACT_MATCH) {
            // runNextTask runs only when applyLocationResponse returns true; on false the flow
            // stops here.
            if (submitter.applyLocationResponse(
                    request,
                    response
                )
            ) {
                submitter.runNextTask()
            }
        } else {
            submitter.showGisError(response)
        }
    }

}
