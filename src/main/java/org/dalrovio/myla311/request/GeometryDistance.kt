/*
 * RequestBase subtype sending a geometry and a distance, both as strings, under "geometry" and
 * "distance".
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GeometryDistance : RequestBase() {

    @SerializedName("geometry")
    @Expose
    var geometry: String? = null

    @SerializedName("distance")
    @Expose
    var distance: String? = null
}
