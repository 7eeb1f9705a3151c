/*
 * Device and app state carried as the data of a CommandsItem: OS, device, memory, disk,
 * connectivity, tokens, user details, installation details and remote-update file versions. Memory
 * and disk sizes are strings rather than numbers, so this class enforces no unit or format.
 */
package com.ralvitia.networklib.appsupport

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RequestData {
    
    @SerializedName("freeDiskSpace")
    var freeDiskSpace: String? = null

    @SerializedName("osVersion")
    var osVersion: String? = null

    /**
     * The list and each of its elements may be null, so readers must check every entry.
     */
    @SerializedName("serverURLs")
    var serverURLs: List<ServerURLsItem?>? = null

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("osName")
    var osName: String? = null

    /**
     * Like serverURLs, individual tokens in the list may be null.
     */
    @SerializedName("appTokens")
    var appTokens: List<AppToken?>? = null

    @SerializedName("remoteUpdateFileVersions")
    var remoteUpdateFileVersions: ArrayList<RemoteUpdateFileVersionsItem>? =
        null

    @SerializedName("appVersion")
    var appVersion: String? = null

    @SerializedName("deviceType")
    var deviceType: String? = null

    /**
     * The property timeZone maps to the all-lowercase JSON key "timezone".
     */
    @SerializedName("timezone")
    var timeZone: String? = null

    @SerializedName("connectivity")
    var connectivity: String? = null

    /**
     * The JSON key spells "notification" in lowercase: "pushnotificationToken".
     */
    @SerializedName("pushnotificationToken")
    var pushNotificationToken: String? = null

    @SerializedName("userDetails")
    var userDetails: UserDetails? = null

    @SerializedName("appInstallationDetails")
    var appInstallationDetails: ArrayList<InstallationDetails>? =
        null

    @SerializedName("totalMemory")
    var totalMemory: String? = null

    @SerializedName("freeMemory")
    var freeMemory: String? = null

    @SerializedName("isGPSEnabled")
    var isGPSEnabled: Boolean? = null

    @SerializedName("totalDiskSpace")
    var totalDiskSpace: String? = null

}
