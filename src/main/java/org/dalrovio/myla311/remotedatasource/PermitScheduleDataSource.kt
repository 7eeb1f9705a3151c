/*
 * Makes two synchronous calls against ApiConfig.baseUrl and returns each parsed body directly.
 * checkPermit sends the permit number as URL path segments in a GET. getSchedule attaches device
 * info to a ScheduleDataRequest and POSTs it as JSON.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.Get
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.CheckPermitNumberResponse
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.model.ScheduleDataRequest
import org.dalrovio.myla311.model.ScheduleDataResponse

/**
 * Data source to check permits and fetch schedule data
 */

class PermitScheduleDataSource {

    fun checkPermit(permitnumber: String?): CheckPermitNumberResponse {

        // the permit number is sent as three path segments of five characters each
        val split = permitnumber?.chunked(5)
        // The input must have at least 11 characters, or get(1) or get(2) throws. A null permit
        // makes all three parts null, and the path becomes "/null/null/null". For example,
        // "ABCDE12345FGHIJ" becomes /ABCDE/12345/FGHIJ, and any characters past the fifteenth are
        // dropped.
        val part1 = split?.get(0)
        val part2 = split?.get(1)
        val part3 = split?.get(2)

        val requestPath ="/$part1/$part2/$part3"

        val url = "myla311router/mylasrbe/1/checkpermit$requestPath"

        val request = NetworkRequest.Builder<CheckPermitNumberResponse>(Get(url))
            .setBaseUrl(ApiConfig.baseUrl)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept-Charset", "UTF-8")
            .build()

        val result =  request.execute()
        return result

    }

    fun getSchedule(request:ScheduleDataRequest):ScheduleDataResponse {

        // Device info is stamped onto the request object before it is serialized as the body.
        DeviceInfo.createDeviceInfo(request)
        val url = "myla311router/mylasrbe/1/getscheduledata"

        val scheduleRequest = NetworkRequest.Builder<ScheduleDataResponse>(Post(url))
            .setBaseUrl(ApiConfig.baseUrl)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept-Charset", "UTF-8")
            .body(request)
            .build()

        return scheduleRequest.execute()

    }

}
