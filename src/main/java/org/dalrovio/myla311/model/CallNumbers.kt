/*
 * Reads three call-number strings from the keys A_Call_No, R_Call_No and Y_Call_No.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The fields are vals that start as null, so Gson sets them by reflection and leaves them null
 * when a key is absent.
 */
class CallNumbers : Serializable {
    @SerializedName("A_Call_No")
    @Expose
    val aCallNo: String? = null
    @SerializedName("R_Call_No")
    @Expose
    val rCallNo: String? = null
    @SerializedName("Y_Call_No")
    @Expose
    val yCallNo: String? = null
}
