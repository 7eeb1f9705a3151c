/*
 * Gson-mapped category whose JSON "id" fills categoryId, paired with its category name.
 */
package com.ralvitia.networklib.remoteupdate.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FileURLCategory(
    @SerializedName("id") var categoryId: String,
    @SerializedName("category") var category: String
) : Serializable
