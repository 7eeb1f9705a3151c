/*
 * One remote-update file entry pairing a file name with an integer version; both are null when
 * their keys are absent.
 */
package com.ralvitia.networklib.appsupport

import com.google.gson.annotations.SerializedName

class RemoteUpdateFileVersionsItem {

    @SerializedName("fileVersion")
    var fileVersion: Int? = null

    @SerializedName("fileName")
    var fileName: String? = null
}
