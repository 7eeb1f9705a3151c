/*
 * One entry of a request's return details, with description, return code, inspection number,
 * remark, group code, action date and comment each read from its JSON key and null when absent.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReqRetDetailItem(
    @SerializedName("Req_desc") val reqDesc: String? = null,
    @SerializedName("Req_ret_code") val reqRetCode: Int? = null,
    @SerializedName("insp_num") val inspNum: Int? = null,
    @SerializedName("req_remark_txt") val reqRemarkTxt: String? = null,
    @SerializedName("Code_odn_group_code") val codeOdnGroupCode: Int? = null,
    @SerializedName("Act_date") val actDate: String? = null,
    @SerializedName("cmt") val cmt: String? = null
) : Serializable
