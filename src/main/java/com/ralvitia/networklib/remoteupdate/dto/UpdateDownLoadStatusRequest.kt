/*
 * Request body that reports a list of download results under the JSON key "data".
 */
package com.ralvitia.networklib.remoteupdate.dto

import com.google.gson.annotations.SerializedName

data class UpdateDownLoadStatusRequest(
    @SerializedName("data")
    var updateStatus: ArrayList<DownloadResult>
)
