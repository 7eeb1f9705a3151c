/*
 * Carries a scheduling request as mutable, nullable fields that Gson maps to the wire key names
 * given in @SerializedName, and it extends RequestBase. Each field is a var with a null default. A
 * caller can therefore create an empty instance and set fields one at a time.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.request.RequestBase

/**
 * The key names mix casing styles, such as Email, b1_per_id1 and rvi_request, so renaming a Kotlin
 * property is safe only if its annotation keeps the exact key.
 */
data class ScheduleDataRequest
(
    @SerializedName("Email")
    var email: String? = null,

    @SerializedName("Nsp_req_desc_list")
    var nspReqDescList: List<String>? = null,

    @SerializedName("Sys_acs_token_string")
    var sysAcsTokenString: String? = null,

    @SerializedName("b1_per_id1")
        var b1PerId1: String? = null,

    @SerializedName("b1_per_id2")
        var b1PerId2: String? = null,

    @SerializedName("Nsp_req_date_string")
        var nspReqDateString: String? = null,

    @SerializedName("b1_per_id3")
        var b1PerId3: String? = null,

    @SerializedName("Nsp_contact_telephone")
        var nspContactTelephone: String? = null,

    @SerializedName("Bas_security_code")
        var basSecurityCode: String? = null,

    @SerializedName("First_Name")
        var firstName: String? = null,

    @SerializedName("Nsp_contact_mobile_provider")
        var nspContactMobileProvider: String? = null,

    @SerializedName("rvi_request")
        var rviRequest: String? = null,

    @SerializedName("Last_Name")
        var lastName: String? = null,

    @SerializedName("Sys_database_version_string")
        var sysDatabaseVersionString: String? = null

    ):RequestBase()
{
    // It prints the label GetScheduleDataRequest rather than the class name, followed by all
    // fourteen fields in declaration order.
    override fun toString(): String {
        return "GetScheduleDataRequest(email=$email, nspReqDescList=$nspReqDescList, sysAcsTokenString=$sysAcsTokenString, b1PerId1=$b1PerId1, b1PerId2=$b1PerId2, nspReqDateString=$nspReqDateString, b1PerId3=$b1PerId3, nspContactTelephone=$nspContactTelephone, basSecurityCode=$basSecurityCode, firstName=$firstName, nspContactMobileProvider=$nspContactMobileProvider, rviRequest=$rviRequest, lastName=$lastName, sysDatabaseVersionString=$sysDatabaseVersionString)"
    }
}
