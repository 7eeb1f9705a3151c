/*
 * Holds an error or status message with its codes, texts and an optional styled version, and lets
 * it travel in a Parcel. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, and CREATOR rebuilds instances from that stream.
 */
package com.ralvitia.networklib.remoteupdate

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.text.TextUtils

data class Message(
    var errorCode: Int = 0,
    var headerCode: Int = ((9999)),
    var statusCode: Int = ((9999)),
    var title: String = ("").toString(),
    var message: String = ("").toString(),
    var localizedErrorMessage: String = ("").toString(),
    var logCampId: String = ("").toString(),
    var formattedMessage: Spanned? = null,
    var isDefaultMessage: Boolean? = false
) : android.os.Parcelable {
    /**
     * Reads three ints and then four strings, matching the write order; changing one side without
     * the other misaligns every later field.
     */
    constructor(parcel: Parcel) : this(
        errorCode = (parcel.readInt()),
        headerCode = (parcel.readInt()),
        statusCode = (parcel.readInt()),
        title = ("" + parcel.readString()),
        message = ("" + parcel.readString()),
        localizedErrorMessage = ("" + parcel.readString()),
        logCampId = ("" + parcel.readString()),
    ) {
        // Read last, after the strings, to match the TextUtils write at the end of writeToParcel.
        formattedMessage = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) as Spanned?
    }

    /**
     * isDefaultMessage is not written, so a copy read from a Parcel keeps its default false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(errorCode)
        parcel.writeInt(((headerCode)))
        parcel.writeInt(((statusCode)))
        parcel.writeString(("" + title))
        parcel.writeString(("" + message))
        parcel.writeString(("" + localizedErrorMessage))
        parcel.writeString(("" + logCampId))
        TextUtils.writeToParcel(formattedMessage, parcel, flags)
    }


    override fun describeContents(): Int {
        return ((0))
    }

    /**
     * Android locates this creator through the field name CREATOR when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(parcel)
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }

}
