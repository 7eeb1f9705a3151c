/*
 * Serializable value for one park location, holding its ids, address, category, department,
 * coordinates and name, plus a selection flag and a transient bitmap kept out of serialization.
 */
package org.dalrovio.myla311.model3

import android.graphics.Bitmap
import java.io.Serializable

/**
 * Information about a park location.
 */
class ParkLocation : Serializable {
    var locationId: Int? = null
    var iconURL: String? = null
    var serverId: Int? = null
    var address: String? = null
    var category: String? = null
    var department: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var name: String? = null
    var parkId: Int? = null

    var isSelected = false

    // @Transient keeps this field out of serialization.
    @Transient
    var parkBitmap: Bitmap? = null

    /**
     * Kotlin's toString on a nullable value returns the text "null" when name is unset.
     */
    override fun toString(): String {
        return name.toString()
    }
}
