/*
 * Top-level result of a request call: return text and code, three flags, a summary list and the
 * detail entries as ReqRetDetailItem.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * reqSummary is typed List<*>, so Gson fills it with its generic forms such as maps, strings and
 * doubles rather than a model class.
 */
data class Response(
    @SerializedName("Ret_text") val retText: String? = null,
    @SerializedName("has_accepted_requests") val hasAcceptedRequests: Boolean? = null,
    @SerializedName("Req_summary") val reqSummary: List<*>? = null,
    @SerializedName("has_rejected_request") val hasRejectedRequest: Boolean? = null,
    @SerializedName("Ret_code") val retCode: Int? = null,
    @SerializedName("has_additional_inspections") val hasAdditionalInspections: Boolean? = null,
    @SerializedName("Req_ret_detail") val reqRetDetail: List<ReqRetDetailItem>? = null
) : Serializable
