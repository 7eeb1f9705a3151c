/*
 * Resolves an address or location through the GIS endpoint and then normalises the outcome by
 * match status. New requests have their address trimmed before sending. Exact matches are checked
 * for complete streetlight data, multi matches are reduced to one location per address name, and
 * no-match or error replies get an ApiError built from the server status code. Where a failure
 * carries no status code, lookupGisLocation returns null instead of a response, so callers must
 * handle both null and apiError.
 */
package org.dalrovio.myla311.remotedatasource

import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop
import com.ralvitia.networklib.remoteupdate.Message
import org.dalrovio.myla311.config3.BaseUrlSettings
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.model.LocationHolder
import org.dalrovio.myla311.model.MatchStatus
import org.dalrovio.myla311.model.RequestStatus
import org.dalrovio.myla311.model.StreetlightResponse
import org.dalrovio.myla311.request.SearchResponseWrapper
import org.dalrovio.myla311.request.StreetlightRequest
import org.dalrovio.myla311.utils.AddressFormatter2
import org.dalrovio.myla311.utils.StringUtils

class GisLookupApi {

    fun lookupGisLocation(requestWrapper: StreetlightRequest): SearchResponseWrapper? {
        DeviceInfo.createDeviceInfo(requestWrapper)
        // Only NEW requests are trimmed; any other status keeps the address exactly as supplied.
        if (requestWrapper.streetlightRequestData.streetlightRequest.status == RequestStatus.NEW) {
            requestWrapper.streetlightRequestData.streetlightRequest.address =
                AddressFormatter2.trimAddress(requestWrapper.streetlightRequestData.streetlightRequest.address)
        }
        val baseUrl = BaseUrlSettings.buildUrlWithPath(
            "myla311router/mylasrbe/1/", "" )
        val response = executeLoop(
            networkRequest = NetworkRequest.Builder<SearchResponseWrapper>(
                requestType = Post(
                    endpoint = "GIS"
                )
            )
                .setBaseUrl(baseUrl)
                .body(requestWrapper)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build(),
            kClass = SearchResponseWrapper::class
        )
        when (response.response?.status) {
            MatchStatus.EXACT_MATCH -> {
                // The cast assumes an EXACT_MATCH body is a StreetlightResponse; any other type
                // would throw ClassCastException here.
                if (!isExactMatchValid(response.response as StreetlightResponse)) {
                    // An incomplete exact match is handled like NO_MATCH: an error built from the
                    // status code, or null when there is no code.
                    val errorCode = response.status?.code?.toInt()
                    if (errorCode != null) {
                        val apiError = ApiError()
                        apiError.response = Gson().toJson(response)
                        apiError.status = Message()
                        apiError.status.errorCode = errorCode
                        response.apiError = apiError
                        return response
                    }
                    return null
                }
                return response
            }
            MatchStatus.MULTI_MATCH -> {
                // Requires a non-null response and a non-null addressName on every location, since
                // the !! operators throw otherwise.
                val locations = response.response!!.locations
                val locationSet: MutableMap<String, LocationHolder> = HashMap()

                // keep one location per address name
                for (location in locations) {
                    val locationKey = location.location?.addressName!!
                    // A later entry overwrites an earlier one with the same name, and HashMap
                    // order replaces the server order. For example, names A, B, A leave two
                    // locations: the second A and B.
                    locationSet[locationKey] = location
                }
                response.response?.locations = ArrayList(locationSet.values) as List<LocationHolder>
                return response
            }
            MatchStatus.NO_MATCH -> {
                val errorCode = response.status?.code?.toInt()
                if (errorCode != null) {
                    val apiError = ApiError()
                    apiError.response = Gson().toJson(response)
                    apiError.status = Message()
                    apiError.status.errorCode = errorCode
                    response.apiError = apiError
                    return response
                }
                return null
            }
            // Handled the same way as NO_MATCH.
            MatchStatus.ERROR -> {
                val errorCode = response.status?.code?.toInt()
                if (errorCode != null) {
                    val apiError = ApiError()
                    apiError.response = Gson().toJson(response)
                    apiError.status = Message()
                    apiError.status.errorCode = errorCode
                    response.apiError = apiError
                    return response
                }
                return null
            }
            else -> {
                // Any other status, including null, returns the response unchanged with no
                // apiError.
                return response
            }
        }
    }

    /**
     * All three sections must be present, and the first streetlight layer must exist with a
     * non-null streetlights list. Later layers are not checked, and an empty streetlights list
     * still passes.
     */
    private fun isExactMatchValid(response: StreetlightResponse): Boolean {
        if (response.streetlightCoordinates == null
            || response.streetlightLocation == null
            || response.streetlightLayerList == null) return false
        if (StringUtils.isEmptyList(response.streetlightLayerList?.streetlightLayers)
            || response.streetlightLayerList?.streetlightLayers?.get(0) == null
            || response.streetlightLayerList?.streetlightLayers?.get(0)?.streetlights == null)  return false
        return true
    }
}
