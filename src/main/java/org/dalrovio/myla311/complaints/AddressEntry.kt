/*
 * One GIS layer record for a location, covering streets and intersections, street lighting,
 * sanitation collection, district and hauler details and a dropped pin, each read by Gson from its
 * matching JSON key. Every field is a nullable String that defaults to null, so a key missing from
 * the response stays null. Numeric and flag values arrive as text that callers must parse
 * themselves.
 */
package org.dalrovio.myla311.complaints

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Mutable fields with defaults let Gson fill an entry reflectively, and Serializable lets it
 * travel inside an AddressCollection.
 */
class AddressEntry : Serializable {

    @SerializedName("Name")
    @Expose
    var name: String? = null
    @SerializedName("Type")
    @Expose
    var type: String? = null
    @SerializedName("PIN")
    @Expose
    var pin: String? = null
    /**
     * The JSON key writes intersection in lower case, unlike StreetFrom and StreetTo; the
     * SerializedName must match the server's spelling exactly or the field stays null.
     */
    @SerializedName("Streetintersection1")
    @Expose
    var streetIntersection1: String? = null
    @SerializedName("Streetintersection2")
    @Expose
    var streetIntersection2: String? = null
    @SerializedName("StreetFrom")
    @Expose
    var streetFrom: String? = null
    @SerializedName("StreetTo")
    @Expose
    var streetTo: String? = null
    @SerializedName("StreetLightId")
    @Expose
    var streetLightId: String? = null
    @SerializedName("StreetLightStatus")
    @Expose
    var streetLightStatus: String? = null
    @SerializedName("DistrictAbbr")
    @Expose
    var districtAbbr: String? = null
    @SerializedName("DistrictName")
    @Expose
    var districtName: String? = null
    @SerializedName("FranchiseeName")
    @Expose
    var franchiseeName: String? = null
    @SerializedName("FranchiseeZone")
    @Expose
    var franchiseeZone: String? = null
    @SerializedName("Day")
    @Expose
    var day: String? = null
    @SerializedName("ShortDay")
    @Expose
    var shortDay: String? = null
    /**
     * This holds the raw IsFoodWaste text rather than a Boolean, so it is null when the key is
     * absent and any test must compare strings.
     */
    @SerializedName("IsFoodWaste")
    @Expose
    var foodWaste: String? = null
    /**
     * Latitude and longitude come as strings, so convert them before using them as coordinates and
     * expect null when a key is absent.
     */
    @SerializedName("PinDropLatitude")
    @Expose
    var pinDropLatitude: String? = null
    @SerializedName("PinDropLongitude")
    @Expose
    var pinDropLongitude: String? = null
    @SerializedName("R_Call_No")
    @Expose
    var rCallNo: String? = null
    @SerializedName("A_Call_No")
    @Expose
    var aCallNo: String? = null
    @SerializedName("Y_Call_No")
    @Expose
    var yCallNo: String? = null
    @SerializedName("SectionId")
    @Expose
    var sectionId: String? = null
    @SerializedName("Fraction")
    @Expose
    var fraction: String? = null
    @SerializedName("GridNumber")
    @Expose
    var gridNumber: String? = null
    @SerializedName("DistrictNumber")
    @Expose
    var districtNumber: String? = null
    @SerializedName("DistrictOffice")
    @Expose
    var districtOffice: String? = null
    @SerializedName("SanitationDistrictYard")
    @Expose
    var sanitationDistrictYard: String? = null
    @SerializedName("HaulerPhoneNum")
    @Expose
    var haulerPhoneNum: String? = null
    @SerializedName("Area")
    @Expose
    var area: String? = null
    @SerializedName("CommunityPlanningArea")
    @Expose
    var communityPlanningArea: String? = null
    @SerializedName("DirectionSuffix")
    @Expose
    var directionSuffix: String? = null
    /**
     * The unit the GIS layer assigns the request to; the submit and details screens copy it to the
     * request's AssignTo.
     */
    @SerializedName("AssignTo")
    @Expose
    var assignTo: String? = null

}
