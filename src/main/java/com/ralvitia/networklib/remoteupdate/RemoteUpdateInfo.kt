/*
 * Carries one remote category's id, name, data and version through a Parcel. The id is non-null,
 * while name, data and version may be null. The Parcel constructor reads in the same order
 * writeToParcel writes.
 */
package com.ralvitia.networklib.remoteupdate

import android.os.Parcel
import android.os.Parcelable

data class RemoteUpdateInfo(
    var remoteCategoryId: (String),
    var remoteCategoryName: (String)?,
    var remoteCategoryData: (String)?,
    var remoteCategoryVersion: (Int)?
) : android.os.Parcelable {
    constructor(parcel: Parcel) : this(
        remoteCategoryId = ("" + parcel.readString()),
        remoteCategoryName = parcel.readString(),
        remoteCategoryData = parcel.readString(),
        remoteCategoryVersion = parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(("" + remoteCategoryId))
        parcel.writeString(remoteCategoryName)
        parcel.writeString(remoteCategoryData)
        // writeValue tags the value's type, so readValue on the other side returns either an Int
        // or null.
        parcel.writeValue(remoteCategoryVersion)
    }


    override fun describeContents(): Int {
        return ((0))
    }

    /**
     * Android locates this creator through the field name CREATOR when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<RemoteUpdateInfo> {
        override fun createFromParcel(parcel: Parcel): RemoteUpdateInfo {
            return RemoteUpdateInfo(parcel)
        }

        override fun newArray(size: Int): Array<RemoteUpdateInfo?> {
            return arrayOfNulls(size)
        }
    }

}
