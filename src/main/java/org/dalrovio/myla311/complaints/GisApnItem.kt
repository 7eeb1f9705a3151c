/*
 * Immutable Gson-mapped pair of a unit number and its APN, both nullable and null when absent.
 */
package org.dalrovio.myla311.complaints

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GisApnItem(
        @SerializedName("UnitNumber")
        @Expose
        val unitNumber: String? = null,
        @SerializedName("APN")
        @Expose
        val aPN: String? = null
) : Serializable
