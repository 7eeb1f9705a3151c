/*
 * Wraps a UserGroupInfo payload read from the Response key, along with the timing fields inherited
 * from ServiceResponse.
 */
package org.dalrovio.myla311.ui.gis

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.UserGroupInfo

class ResponseWrapper (

        @SerializedName("Response")
        @Expose
        val response: UserGroupInfo? = null

):ServiceResponse()
