/*
 * Wraps a RatingResp read from the JSON key "response".
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.SerializedName

data class RatingResponse(
        @SerializedName("response") val response: RatingResp? = null
)
