/*
 * Holds one service request number read from the SRNumber key; its empty companion allows
 * companion extensions.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ServiceRequestNumber : Serializable {
    @SerializedName("SRNumber")
    @Expose
    val srNumber: String? = null

    companion object
}
