/*
 * Holds one street address as name, direction and suffix, read from matching JSON keys by Gson;
 * any field may be null.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StreetAddress : Serializable {

    @SerializedName("street_name")
    @Expose
    var streetName: String? = null

    @SerializedName("direction")
    @Expose
    var direction: String? = null

    @SerializedName("suffix")
    @Expose
    var suffix: String? = null
}
