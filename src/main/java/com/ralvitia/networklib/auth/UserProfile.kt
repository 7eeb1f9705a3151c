/*
 * Gson data holder for a user profile; each field annotation binds the JSON key to the backing
 * field, so primaryEmailId fills emailId and userRole fills userRoles. Every field except
 * middleName and aliasName has a default of null or false, so a Kotlin caller must pass at least
 * those two.
 */
package com.ralvitia.networklib.auth

import com.google.gson.annotations.SerializedName

/**
 * The nullable lists and booleans stay null when absent, leaving callers to tell a missing value
 * from false or an empty list.
 */
data class UserProfile(
    @field:SerializedName("firstName") var firstName: String? = null,
    @field:SerializedName("lastName") var lastName: String? = null,
    @field:SerializedName("middleName") var middleName: String,
    @field:SerializedName("aliasName") var aliasName: String,
    @field:SerializedName("primaryEmailId") var emailId: String? = null,
    @field:SerializedName("userId") var userId: String? = null,
    @field:SerializedName("displayGender") val displayGender: Boolean = false,
    @field:SerializedName("receiveEmergencyNotifications") var receiveEmergencyNotifications: Boolean? = null,
    @field:SerializedName("additionalDetails") val additionalDetails: List<AdditionalDetailsItem>? = null,
    @field:SerializedName("userProfilePath") val userProfilePath: String? = null,
    @field:SerializedName("mobile") val mobile: String? = null,
    @field:SerializedName("pnEnabled") var pnEnabled: Boolean = false,
    @field:SerializedName("userRole") var userRoles: List<String>? = null,
    @field:SerializedName("addressList") var addressList: List<Address>? = null
)
