package org.dalrovio.myla311.ui.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.request.RequestBase
import org.dalrovio.myla311.servicerequest2.ServiceRequest2
import org.dalrovio.myla311.complaints.ParentSrNumberLink

// Request body that carries the service request data together with its type-specific details


data class SubmitMainServiceRequestWrapper (
                @SerializedName("RequestSpecificDetail")
                @Expose
                var requestSpecificDetails      : ParentSrNumberLink ? = null,


                @SerializedName("SRData")
                @Expose
                var serviceRequest                     : ServiceRequest2 ? = null

): RequestBase()
