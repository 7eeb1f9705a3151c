/*
 * Wraps the parsed scheduling reply as a NetworkResponse whose single nullable field comes from
 * the JSON key Response.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.SerializedName
import com.ralvitia.networklib.network.NetworkResponse

data class ScheduleDataResponse(

    @SerializedName("Response")
    val response: Response? = null

): NetworkResponse()
{
    override fun toString(): String {
        return "GetScheduleDataResponse(response=$response)"
    }
}
