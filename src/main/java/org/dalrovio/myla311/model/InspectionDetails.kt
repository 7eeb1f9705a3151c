/*
 * Describes one inspection record by its confirmation number, with date, permit, type and district
 * strings.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InspectionDetails(
        @SerializedName("Confirmation_nbr") val confirmationNbr: Long? = null,
        @SerializedName("Insp_date") val inspDate: String? = null,
        @SerializedName("Permit_nbr") val permitNbr: String? = null,
        @SerializedName("Insp_type") val inspType: String? = null,
        @SerializedName("Insp_dist") val inspDist: String? = null
): Serializable
