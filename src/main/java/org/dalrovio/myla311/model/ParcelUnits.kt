/*
 * Holds two string lists, unit numbers and apn values; each is null when its key is absent.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ParcelUnits : Serializable {
    @SerializedName("unit_number")
    @Expose
    val unitNumbers: List<String>? = null
    @SerializedName("apn")
    @Expose
    val apnList: List<String>? = null
}
