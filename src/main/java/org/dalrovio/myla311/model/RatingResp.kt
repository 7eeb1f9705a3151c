/*
 * Holds the code, message and type strings nested inside RatingResponse.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.SerializedName

data class RatingResp(
        @SerializedName("code") val code: String? = null,
        @SerializedName("message") val message: String? = null,
        @SerializedName("type") val type: String? = null
)
