/*
 * Holds one typed token entry of the metadata appTokens list, serialized with Gson.
 */
package com.ralvitia.networklib.appsupport

import com.google.gson.annotations.SerializedName

data class AppToken(@SerializedName("type")
                            var type: String? = null,
                    @SerializedName("value")
                var value: String? = null)
