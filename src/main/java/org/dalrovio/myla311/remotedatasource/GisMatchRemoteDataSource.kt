/*
 * Sends an address-and-detail request to the GIS endpoint and reshapes the reply according to its
 * match status. findGisMatches stamps device info on the request, trims new addresses, posts the
 * request as JSON, and then edits the returned wrapper in place. On an exact match, toResultList
 * turns the flat validation data into a one-item location list. On a multi match, the returned
 * locations are de-duplicated by address name. On no match or an error, an ApiError with code 2001
 * is attached.
 */
package org.dalrovio.myla311.remotedatasource

import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import com.ralvitia.networklib.remoteupdate.Message
import java.util.ArrayList
import java.util.HashMap
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.AddressInfo
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.model.GeoLocation
import org.dalrovio.myla311.model.LocationHolder
import org.dalrovio.myla311.model.MatchStatus
import org.dalrovio.myla311.model.RequestStatus
import org.dalrovio.myla311.model.ServiceRequestLocation
import org.dalrovio.myla311.model.StreetAddress
import org.dalrovio.myla311.request.AddressAndDetailRequest
import org.dalrovio.myla311.request.ResponseBodyWrapper
import org.dalrovio.myla311.utils.AddressFormatter2

class GisMatchRemoteDataSource {

    fun findGisMatches(requestWrapper: AddressAndDetailRequest): ResponseBodyWrapper {
        DeviceInfo.createDeviceInfo(requestWrapper)
        val address = requestWrapper.addressRequestData.addressRequest
        // Only NEW requests are trimmed before sending; requests in any other status go out with
        // their address as stored.
        if (address.status == RequestStatus.NEW) {
            address.address = AddressFormatter2.trimAddress(address.address)
        }
        val response = NetworkRequest.Builder<ResponseBodyWrapper>(Post("myla311router/mylasrbe/1/GIS"))
                .setBaseUrl(ApiConfig.baseUrl)
                .body(requestWrapper)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build()
                .execute()
        val responseBody = response.response
        val status = responseBody?.addressValidationStatus
        var locations:List<LocationHolder>? = null
        // When the body or its status is null, no branch matches, so the response is returned as
        // received with no apiError added.
        if (status == MatchStatus.EXACT_MATCH) {
            val apiData = responseBody?.addressValidationResponseData
            locations = apiData?.let { toResultList(it) }
            locations?.let {
                response.response?.locations = it
            }
        }else if (status == MatchStatus.MULTI_MATCH) {
            val matchList = ArrayList<LocationHolder>()
            // Keying by address name keeps the last location seen for each name and drops
            // locations whose name is null, so names A, B, A give two entries. HashMap values do
            // not keep arrival order.
            val map = HashMap<String, LocationHolder>()
            val tmp = response.response?.locations
            tmp?.forEach {
                val name = it.location?.addressName
                name?.let { str ->
                    map[str] = it
                }
            }
            matchList.addAll(map.values)
            response.response?.locations = matchList
        }else if (status == MatchStatus.NO_MATCH) {
            response.apiError = ApiError().apply {
                // This JSON is taken inside apply, before apiError is assigned to response, so the
                // serialized copy does not contain this error.
                this.response = Gson().toJson(response)
                this.status = Message().apply {
                    errorCode = 2001
                }
            }
        }else if (status == MatchStatus.ERROR) {
            response.apiError = ApiError().apply {
                this.response = Gson().toJson(response)
                this.status = Message().apply {
                    errorCode = 2001
                }
            }
        }
        return response
    }

    /**
     * Copies the flat coordinate and address fields into a LocationHolder, an AddressInfo and a
     * GeoLocation, and always returns a list with exactly one element.
     */
    private fun toResultList(holder: ServiceRequestLocation):List<LocationHolder> {
        val geoLocation = GeoLocation().also {
            it.latitude = holder.latitude
            it.longitude = holder.longitude
            it.x = holder.srxCoordinate
            it.y = holder.sryCoordinate
        }
        val streetAddress = StreetAddress().apply {
            this.direction = holder.srDirection
            this.streetName = holder.srStreetName
            this.suffix = holder.srSuffix
        }
        val address = AddressInfo().apply {
            this.coordinate = geoLocation
            this.addressName = holder.srAddress
        }
        val locationHolder = LocationHolder().apply {
            this.location = address
        }

        val list = ArrayList<LocationHolder>().apply {
            this.add(locationHolder)
        }

        return list
    }
}
