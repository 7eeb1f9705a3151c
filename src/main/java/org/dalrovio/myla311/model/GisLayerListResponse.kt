/*
 * Gson fills the address collection from the "ListOfLa311GisLayer" key, and the private setter
 * leaves other code only reading it.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.complaints.AddressCollection

class GisLayerListResponse {
    @SerializedName("ListOfLa311GisLayer")
    @Expose
    var gisLayerList: AddressCollection? = null
        private set
}
