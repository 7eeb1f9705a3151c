/*
 * Sends an address lookup to the GIS endpoint and reshapes the response according to its match
 * status. Device info is attached to the request first, and a new address is trimmed before the
 * blocking POST. An exact match turns the single flat result into a one-item location list through
 * buildMatchList. An error or no-match attaches an ApiError that carries error code 2001. A multi
 * match reduces the locations to one per address name. The response object that execute returned
 * is changed in place and handed back, so callers read both the data and any apiError from it.
 */
package org.dalrovio.myla311.remotedatasource

import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.execute
import com.ralvitia.networklib.remoteupdate.Message
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.AddressGeocode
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
import org.dalrovio.myla311.ui.gis.AddressValidationData
import org.dalrovio.myla311.utils.AddressFormatter2

class GisDataSource {

    fun queryGisMatch(requestWrapper: AddressAndDetailRequest): ResponseBodyWrapper {
        DeviceInfo.createDeviceInfo(requestWrapper)
        val address: AddressGeocode = requestWrapper.getAddressRequestData().addressRequest
        // Only requests in NEW status are trimmed, and trimAddress writes its result back into the
        // request body. Addresses in any other status are sent unchanged.
        if (address.status == RequestStatus.NEW) {
            val fAddress: String = AddressFormatter2.trimAddress(
                address.address
            )
            address.address = fAddress
        }

        val url = "myla311router/mylasrbe/1/GIS"

        val request = NetworkRequest.Builder<ResponseBodyWrapper>(Post(url))
            .setBaseUrl(ApiConfig.baseUrl)
            .body(requestWrapper)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept-Charset", "UTF-8")
            .build()

        // execute returns the parsed body directly, so the status checks below always run on a
        // completed response.
        val response:ResponseBodyWrapper = request.execute()

        val successData: AddressValidationData? = response.response
        // When the response carries no AddressValidationData, it is returned as-is and no ApiError
        // is added.
        if (successData != null) {
            when (successData.addressValidationStatus) {

                MatchStatus.EXACT_MATCH -> {
                    val result = successData.addressValidationResponseData
                    // When the exact-match data is null, the server's locations list is kept
                    // unchanged.
                    if (result != null) {
                        val locationData: List<LocationHolder> = buildMatchList(result)
                        successData.locations = locationData
                    }

                }

                MatchStatus.ERROR,
                MatchStatus.NO_MATCH -> {

                    // The whole response is serialized to JSON into apiError.response, so a caller
                    // can still read the raw server data next to the fixed code 2001.
                    val apiError = ApiError().apply {
                        this.response = Gson().toJson(response)
                        status = Message().apply {
                            errorCode = 2001

                        }
                    }
                    response.apiError = apiError
                }


                MatchStatus.MULTI_MATCH -> {
                    // keep one location per address name
                    val sourceList: List<LocationHolder> = successData.locations
                    // Entries are keyed by address name, so a later entry with the same name
                    // replaces an earlier one. For example, locations named A, B, A give two
                    // entries, and the second A is kept. The final order follows HashMap
                    // iteration, not the server's order.
                    val checkDistinctData: HashMap<String, LocationHolder> = HashMap()

                    for (location in sourceList) {
                        val name: String? = location.location?.addressName
                        // Every location must have a location with a non-null addressName, because
                        // the !! throws on null.
                        checkDistinctData[name!!] = location
                    }

                    successData.locations = ArrayList(checkDistinctData.values)

                }

                // A null status leaves the response untouched.
                null -> {}
            }

        }

        return response
    }

    /**
     * Builds the nested LocationHolder, AddressInfo and GeoLocation shape that the exact-match
     * case needs from the flat ServiceRequestLocation fields. The returned list always holds
     * exactly one element.
     */
    private fun buildMatchList(result: ServiceRequestLocation): List<LocationHolder> {

        // The server's latitude, longitude and x and y coordinates are copied across without
        // conversion.
        val coordinate = GeoLocation().apply {
            latitude = result.latitude
            longitude = result.longitude
            x = result.srxCoordinate
            y = result.sryCoordinate
        }

        val streetAddress = StreetAddress().apply {
            direction = result.srDirection
            streetName = result.srStreetName
            suffix = result.srSuffix
        }

        val addressInfo = AddressInfo().apply {
            this.coordinate = coordinate
            addressName = result.srAddress
        }


        val locationHolder = LocationHolder().apply {
            location = addressInfo
        }

        val locationHolderList = arrayListOf<LocationHolder>()
        locationHolderList.add(locationHolder)

        return locationHolderList
    }
}
