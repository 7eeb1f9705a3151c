/*
 * Holds a point as nullable latitude/longitude and x/y pairs that Gson reads from same-named JSON
 * keys; any key missing from the JSON stays null.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GeoLocation : Serializable {

    @SerializedName("latitude")
    @Expose
    var latitude: Double? = null

    @SerializedName("longitude")
    @Expose
    var longitude: Double? = null

    @SerializedName("x")
    @Expose
    var x: Double? = null

    @SerializedName("y")
    @Expose
    var y: Double? = null
}
