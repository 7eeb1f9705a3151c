/*
 * Wraps the PermitNumberData found under the JSON key "Response" in a NetworkResponse subtype.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.SerializedName
import com.ralvitia.networklib.network.NetworkResponse

data class CheckPermitNumberResponse(
        @SerializedName("Response")
        val permitNumberData: PermitNumberData? = null
) : NetworkResponse()
