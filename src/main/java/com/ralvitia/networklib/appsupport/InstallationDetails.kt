/*
 * Describes one app installation by version code, version name and installation date, all kept as
 * nullable strings.
 */
package com.ralvitia.networklib.appsupport

import com.google.gson.annotations.SerializedName

class InstallationDetails {

    @SerializedName("appVersionCode")
    var appVersionCode: String? = null

    @SerializedName("appVersionName")
    var appVersionName: String? = null

    @SerializedName("installationDate")
    var installationDate: String? = null
}
