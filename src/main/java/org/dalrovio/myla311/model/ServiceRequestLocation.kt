/*
 * Describes where a service request sits, as read from JSON: coordinates, a split street address,
 * a map grid position, a zip code, and the neighborhood, planning, police and council areas.
 * Nearly every field is a val that starts as null and is filled by Gson through reflection. Only
 * srAddress is a var, so it alone can be reassigned after parsing. The last three fields are
 * marked Expose(serialize = false), so they are read from responses but left out of any JSON
 * written back whenever Gson honours Expose.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ServiceRequestLocation : Serializable {

    /**
     * A nested ParcelUnits object under apn_values, which stays null when the key is missing.
     */
    @SerializedName("apn_values")
    @Expose
    val apnValues: ParcelUnits? = null
    @SerializedName("pin")
    @Expose
    val pin: String? = null
    /**
     * Latitude and Longitude are separate from SRYCoordinate and SRXCoordinate below; both pairs
     * are Doubles, and nothing here keeps them in step.
     */
    @SerializedName("Latitude")
    @Expose
    val latitude: Double? = null
    @SerializedName("Longitude")
    @Expose
    val longitude: Double? = null
    @SerializedName("SRAddress")
    @Expose
    var srAddress: String? = null
    @SerializedName("SRHouseNumber")
    @Expose
    val srHouseNumber: String? = null
    @SerializedName("SRDirection")
    @Expose
    val srDirection: String? = null
    @SerializedName("SRSuffix")
    @Expose
    val srSuffix: String? = null
    @SerializedName("SRStreetName")
    @Expose
    val srStreetName: String? = null
    @SerializedName("SRUnitNumber")
    @Expose
    val srUnitNumber: String? = null
    /**
     * isIntersection is a String, not a Boolean, so callers must compare its text rather than test
     * a flag.
     */
    @SerializedName("isIntersection")
    @Expose
    val isIntersection: String? = null
    @SerializedName("SRYCoordinate")
    @Expose
    val sryCoordinate: Double? = null
    @SerializedName("SRXCoordinate")
    @Expose
    val srxCoordinate: Double? = null
    @SerializedName("SRTBMapGridPage")
    @Expose
    val srtbMapGridPage: String? = null
    @SerializedName("SRTBRow")
    @Expose
    val srtbRow: String? = null
    @SerializedName("SRTBColumn")
    @Expose
    val srtbColumn: String? = null
    @SerializedName("Zipcode")
    @Expose
    val zipCode: String? = null
    @SerializedName("SRNeighborhoodCouncilName")
    @Expose
    val srNeighborhoodCouncilName: String? = null
    @SerializedName("SRNeighborhoodCouncilId")
    @Expose
    val srNeighborhoodCouncilId: String? = null
    @SerializedName("SRAreaPlanningCommission")
    @Expose
    val srAreaPlanningCommission: String? = null
    @SerializedName("SRAreaPlanningCommissionId")
    @Expose
    val srAreaPlanningCommissionId: String? = null
    @SerializedName("SRCommunityPoliceStation")
    @Expose
    val srCommunityPoliceStation: String? = null
    @SerializedName("SRCommunityPoliceStationAPREC")
    @Expose
    val srCommunityPoliceStationAPREC: String? = null
    @SerializedName("SRCommunityPoliceStationPREC")
    @Expose
    val srCommunityPoliceStationPREC: String? = null
    @SerializedName("SRCouncilDistrictNo")
    @Expose
    val srCouncilDistrictNo: String? = null
    @SerializedName("SRCouncilDistrictMember")
    @Expose
    val srCouncilDistrictMember: String? = null

    /**
     * Expose(serialize = false) limits these three fields to deserialisation, but only when the
     * Gson instance is built with excludeFieldsWithoutExposeAnnotation.
     */
    @SerializedName("LocalName")
    @Expose(serialize = false)
    val localName: String? = null
    @SerializedName("LocalAddress")
    @Expose(serialize = false)
    private val localAddress: String? = null
    @SerializedName("ProduceName")
    @Expose(serialize = false)
    val produceName: String? = null

    /**
     * An empty companion object lets extension functions be declared on
     * ServiceRequestLocation.Companion.
     */
    companion object
}
