/*
 * Pairs an inspection type's sequence number with its description; both are nullable and default
 * to null.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InspectionTypeListItem(
        @SerializedName("Insp_seq_nbr") val inspSeqNbr: Int? = null,
        @SerializedName("Insp_type_desc") val inspTypeDesc: String? = null
): Serializable
