/*
 * Holds a franchisee's name, zone and phone number as read from JSON. The vals start as null, and
 * Gson fills them by reflection when the keys are present.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HaulerFranchise : Serializable {

    @SerializedName("FranchiseeName")
    @Expose
    val franchiseeName: String? = null
    @SerializedName("FranchiseeZone")
    @Expose
    val franchiseeZone: String? = null
    @SerializedName("HaulerPhoneNum")
    @Expose
    val haulerPhoneNum: String? = null
}
