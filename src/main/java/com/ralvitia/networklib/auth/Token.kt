/*
 * Models a token response that Gson fills from the JSON keys given in SerializedName, and makes it
 * Parcelable so Android components can pass it to each other. The Parcel constructor rebuilds the
 * object by reading the fields in exactly the order writeToParcel writes them, and CREATOR ties
 * the two together for the framework.
 */
package com.ralvitia.networklib.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ralvitia.networklib.network.NetworkResponse

open class Token(

    @SerializedName("access_token")
    var accessToken: String? = null,

    @SerializedName("refresh_token")
    var refreshToken: String? = null,

    @SerializedName("crmId")
    var crmId: String? = null,

    @SerializedName("scope")
    var scope: String? = null,

    @SerializedName("token_type")
    var tokenType: String? = null,

    @SerializedName("session_token")
    var isSessionToken: Boolean? = null,

    @SerializedName("customInfo")
    var customInfo: String? = null,

    @SerializedName("isOtpRequire")
    var isOtpRequired: Boolean? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("mobile")
    var mobile: String? = null

) : NetworkResponse(), Parcelable {
    /**
     * Each read must line up with the matching write in writeToParcel. Most fields are strings, so
     * if two writes were swapped, values would land in the wrong properties with no error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(crmId)
        parcel.writeString(scope)
        parcel.writeString(tokenType)
        // writeValue and readValue are used for the nullable Boolean fields so that null comes
        // back as null and not as false.
        parcel.writeValue(isSessionToken)
        parcel.writeString(customInfo)
        parcel.writeValue(isOtpRequired)
        parcel.writeString(email)
        parcel.writeString(mobile)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android looks up when it
     * unparcels a Token.
     */
    companion object CREATOR : Parcelable.Creator<Token> {
        override fun createFromParcel(parcel: Parcel): Token {
            return Token(parcel)
        }

        override fun newArray(size: Int): Array<Token?> {
            return arrayOfNulls(size)
        }
    }
}
