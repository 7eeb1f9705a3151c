/*
 * Gson-mapped wrapper whose gisApn list is null, not empty, when La311GisApn is missing.
 */
package org.dalrovio.myla311.complaints

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GisApnLayerList(
        @SerializedName("La311GisApn")
        @Expose
        val gisApn: List<GisApnItem>? = null
) : Serializable
