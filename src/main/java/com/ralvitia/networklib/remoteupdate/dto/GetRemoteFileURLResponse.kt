/*
 * Response body whose JSON "data" array is read into fileURLData, alongside the fields that
 * NetworkResponse contributes.
 */
package com.ralvitia.networklib.remoteupdate.dto

import com.google.gson.annotations.SerializedName
import com.ralvitia.networklib.network.NetworkResponse
import java.io.Serializable

data class GetRemoteFileURLResponse(
    @SerializedName("data")
    var fileURLData: ArrayList<FileURLData>
) : NetworkResponse(), Serializable
