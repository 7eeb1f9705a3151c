/*
 * Describes a permit lookup result that Gson fills from JSON keys with mixed casing, which
 * @SerializedName maps to Kotlin names. Every field is nullable with a null default, so a key
 * missing from the JSON leaves its field null. The class is Serializable, so the whole object can
 * be stored or passed as serialized state.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Some fields are private with no accessor, so outside code sees them only through toString;
 * retCode is the one numeric field.
 */
data class PermitNumberData (

    @SerializedName("Permit_type")
    val permitType: String? = null,

    @SerializedName("Ret_text")
    private val retText: String? = null,

    @SerializedName("Work_site")
    val workSite: String? = null,

    @SerializedName("insp_type_list")
    val inspectionTypeList: List<InspectionTypeListItem>? = null,

    @SerializedName("insp_rqd")
    val inspectionDetailsList: List<InspectionDetails>? = null,

    @SerializedName("ok_for_rvi")
    private val okForRvi: String? = null,

    @SerializedName("Allow_insp_request_from_ivr")
    private val allowInspRequestFromIvr: String? = null,

    @SerializedName("Insp_dist")
    private val inspDist: String? = null,

    @SerializedName("Permit_number")
    val permitNumber: String? = null,

    @SerializedName("Ret_code")
    val retCode: Int?  = null,

    @SerializedName("Insp_dates")
    val inspDates: String? = null
):Serializable
{
    // Written by hand, yet it prints the same Name(field=value) form as the data-class default,
    // listing all eleven properties in declaration order, private ones included.
    override fun toString(): String {
        return "PermitNumberData(permitType=$permitType, retText=$retText, workSite=$workSite, inspectionTypeList=$inspectionTypeList, inspectionDetailsList=$inspectionDetailsList, okForRvi=$okForRvi, allowInspRequestFromIvr=$allowInspRequestFromIvr, inspDist=$inspDist, permitNumber=$permitNumber, retCode=$retCode, inspDates=$inspDates)"
    }
}
