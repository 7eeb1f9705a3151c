/*
 * Holds a place's display name and coordinate as read from JSON, and its text form is the name
 * alone.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddressInfo : Serializable {
    @SerializedName("addressName")
    @Expose
    var addressName: String? = null
    @SerializedName("coords")
    @Expose
    var coordinate: GeoLocation? = null
    @SerializedName("street_1")
    @Expose
    private val street: StreetAddress? = null

    /**
     * A null addressName gives the literal text "null", because Kotlin's nullable toString does
     * not throw.
     */
    override fun toString(): String {
        return addressName.toString()
    }
}
