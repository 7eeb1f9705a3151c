/*
 * Gson model with two optional strings; both stay null when they are absent from the JSON.
 */
package com.ralvitia.networklib.auth

import com.google.gson.annotations.SerializedName

data class Information(
        @SerializedName("isDepartmentUser")
        val isDepartmentUser: String? = null,
        @SerializedName("departmentDetail")
        val departmentDetail: String? = null
)
