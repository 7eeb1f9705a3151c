/*
 * Wraps an AddressInfo under the JSON key "location", for payloads that nest the address one level
 * down.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LocationHolder : Serializable {
    @SerializedName("location")
    @Expose
    var location: AddressInfo? = null
}
