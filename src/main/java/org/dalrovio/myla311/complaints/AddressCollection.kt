/*
 * Gson-mapped holder for the GIS layer entries returned under the La311GisLayer key.
 */
package org.dalrovio.myla311.complaints

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddressCollection : Serializable {

    @SerializedName("La311GisLayer")
    @Expose
    var gisLayers: List<AddressEntry> = ArrayList(1)
}
