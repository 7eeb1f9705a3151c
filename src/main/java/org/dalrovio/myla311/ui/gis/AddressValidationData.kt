/*
 * Holds a parsed address validation reply: a match status, a list of candidate locations, and
 * separate blocks of common location, franchise, request type and call number data, each read from
 * its own JSON key. Unlike the other types here, it does not extend ServiceResponse, so it carries
 * no timing fields.
 */
package org.dalrovio.myla311.ui.gis

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.CallNumbers
import org.dalrovio.myla311.model.GisLayerListResponse
import org.dalrovio.myla311.model.HaulerFranchise
import org.dalrovio.myla311.model.LocationHolder
import org.dalrovio.myla311.model.MatchStatus
import org.dalrovio.myla311.model.ServiceRequestLocation

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; keys missing
 * from the JSON leave their fields null, and locations stays an empty list.
 */
class AddressValidationData (

        @SerializedName("status")
        @Expose
        val addressValidationStatus: MatchStatus? = null,

        @SerializedName("locations")
        @Expose
        var locations: List<LocationHolder> = arrayListOf(),

        @SerializedName("CommonData")
        @Expose
        val addressValidationResponseData: ServiceRequestLocation? = null,

        @SerializedName("FranchiseData")
        @Expose
        val franchiseData: HaulerFranchise? = null,

        @SerializedName("ServiceRequestTypeSpecificData")
        @Expose
        val serviceRequestSpecificData: GisLayerListResponse? = null,

        @SerializedName("SNCData")
        @Expose
        val sncData: CallNumbers? = null

)
