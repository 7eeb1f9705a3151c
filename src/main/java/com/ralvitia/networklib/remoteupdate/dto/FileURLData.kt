/*
 * Gson-mapped listing for one category: its latest version number, the category, its
 * FileURLUpdates entries and an update type.
 */
package com.ralvitia.networklib.remoteupdate.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FileURLData(
    @SerializedName("latestVersion") var latestVersion: Int,
    @SerializedName("category") var fileURLCategory: FileURLCategory,
    @SerializedName("updates") var updates: ArrayList<FileURLUpdates>,
    @SerializedName("updateType") var updateType: String
) : Serializable
