/*
 * Models a service request as a Gson-mapped, serializable record, where each field is read and
 * written under the JSON key given in its @SerializedName. setLocation copies a
 * ServiceRequestLocation into the address, coordinate and district fields in one pass. It turns
 * the numeric coordinates into strings through ViewUtils.doubleToString, and setLatitude and
 * setLongitude do the same for the latitude/longitude pair alone. Several values start as fixed
 * defaults, such as language, OS, priority and source, with status starting as "Open" and HasImage
 * as "N". serviceRequestType is lateinit, so it must be assigned before isSameRequestType reads
 * it.
 */
package org.dalrovio.myla311.servicerequest2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.dalrovio.myla311.model.ServiceRequestLocation
import org.dalrovio.myla311.servicerequest.Department
import org.dalrovio.myla311.servicerequest.ServiceRequestType
import org.dalrovio.myla311.complaints.AddressCollection
import org.dalrovio.myla311.complaints.GisApnLayerList
import org.dalrovio.myla311.complaints.ServiceRequestNotes
import org.dalrovio.myla311.complaints.SrPhotoIdList
import org.dalrovio.myla311.utils.ViewUtils

/**
 * Open so that subclasses can override isSameRequestType and extend the field set.
 */
open class ServiceRequest2 : Serializable {
    /**
     * Grid coordinates are kept as text, and setLocation fills them from the location's numeric
     * srxCoordinate and sryCoordinate.
     */
    @Expose
    @SerializedName("SRXCoordinate") var srXCoordinate: String? = null

    @Expose
    @SerializedName("SRYCoordinate") var srYCoordinate: String? = null

    @Expose
    @SerializedName("SRAddress") var srAddress: String? = null

    @Expose
    @SerializedName("SRAreaPlanningCommission") var srAreaPlanningCommission: String? = null

    @Expose
    @SerializedName("SRAreaPlanningCommissionId") var srAreaPlanningCommissionId: String? = null

    @Expose
    @SerializedName("SRCommunityPoliceStation") var srCommunityPoliceStation: String? = null

    @Expose
    @SerializedName("SRCommunityPoliceStationAPREC") var srCommunityPoliceStationAPREC: String? = null

    @Expose
    @SerializedName("SRCommunityPoliceStationPREC") var srCommunityPoliceStationPREC: String? = null

    @Expose
    @SerializedName("SRCouncilDistrictMember") var srCouncilDistrictMember: String? = null

    @Expose
    @SerializedName("SRCouncilDistrictNo") var srCouncilDistrictNo: String? = null

    @Expose
    @SerializedName("SRNeighborhoodCouncilId") var srNeighborhoodCouncilId: String? = null

    @Expose
    @SerializedName("SRNeighborhoodCouncilName") var srNeighborhoodCouncilName: String? = null

    @Expose
    @SerializedName("SRNumber") var srNumber: String? = null

    @Expose
    @SerializedName("SRDirection") var srDirection: String? = null

    @Expose
    @SerializedName("SRTBColumn") var srtbColumn: String? = null

    @Expose
    @SerializedName("SRTBRow") var srtbRow: String? = null

    @Expose
    @SerializedName("SRTBMapGridPage") var srtbMapGridPage: String? = null

    @Expose
    @SerializedName("SRHouseNumber") var srHouseNumber: String? = null

    @Expose
    @SerializedName("SRStreetName") var srStreetName: String? = null

    @Expose
    @SerializedName("Zipcode") var zipCode: String? = null

    /**
     * Latitude and longitude are stored as strings, and every setter in this class converts a
     * Double into them through ViewUtils.doubleToString.
     */
    @Expose
    @SerializedName("Latitude") var latitude: String? = null

    @Expose
    @SerializedName("Longitude") var longitude: String? = null

    @Expose
    @SerializedName("AccelaAccountName") var accelaAccountName: String? = null

    @Expose
    @SerializedName("AccelaAccountNumber") var accelaAccountNumber: String? = null

    @Expose
    @SerializedName("AccelaFound") var accelaFound: String? = null

    @Expose
    @SerializedName("AddressVerified") var addressVerified: String? = null

    @Expose
    @SerializedName("Anonymous") var anonymous: String? = null

    @Expose
    @SerializedName("AssessmentDate") var assessmentDate: String? = null

    @Expose
    @SerializedName("AssignTo") var assignTo: String? = null

    /**
     * Owner is a nested Department object, not a plain string, so it serializes as a JSON object.
     */
    @Expose
    @SerializedName("Owner") var owner: Department? = null

    @Expose
    @SerializedName("BOEBypass") var boeBypass: String? = null

    @Expose
    @SerializedName("BOEFound") var boeFound: String? = null

    @Expose
    @SerializedName("CCBFound") var ccbFound: String? = null

    @Expose
    @SerializedName("CCBPremiseId") var ccbPremiseId: String? = null

    @Expose
    @SerializedName("CCBPremiseType") var ccbPremiseType: String? = null

    @Expose
    @SerializedName("CreatedByUserLogin") var createdByUserLogin: String? = null

    @Expose
    @SerializedName("CreatedByUserOrganization") var createdByUserOrganization: String? = null

    @Expose
    @SerializedName("CreatedDate") var createdDate: String? = null

    @Expose
    @SerializedName("Email") var email: String? = null

    @Expose
    @SerializedName("FirstName") var firstName: String? = null

    @Expose
    @SerializedName("HelpText") var helpText: String? = null

    @Expose
    @SerializedName("HomePhone") var homePhone: String? = null

    @Expose
    @SerializedName("IntegrationId") var integrationId: String? = null

    @Expose
    @SerializedName("LastName") var lastName: String? = null

    @Expose
    @SerializedName("LoginUser") var loginUser: String? = null

    @Expose
    @SerializedName("ParentSRLinkUser") var parentSrLinkUser: String? = null

    @Expose
    @SerializedName("ParkFacility") var parkFacility: String? = null

    @Expose
    @SerializedName("PermitNumber") var permitNumber: String? = null

    @Expose
    @SerializedName("ResolutionCode") var resolutionCode: String? = null

    @Expose
    @SerializedName("ServiceDate") var serviceDate: String? = null

    @Expose
    @SerializedName("SRCategory") var srCategory: String? = null

    @Expose
    @SerializedName("SRSuffix") var srSuffix: String? = null

    @Expose
    @SerializedName("SRUnitNumber") var srUnitNumber: String? = null

    @Expose
    @SerializedName("UpdatedByUserLogin") var updatedByUserLogin: String? = null

    @Expose
    @SerializedName("UpdatedDate") var updatedDate: String? = null

    /**
     * These vals have no setter, so Kotlin code cannot change them after construction, and each
     * instance starts with the same values.
     */
    @Expose
    @SerializedName("Language") val language: String = "English"

    /**
     * The JSON key is spelled "MobilOS" even though the property is mobileOS, and the key is what
     * goes on the wire.
     */
    @Expose
    @SerializedName("MobilOS") val mobileOS: String = "Android"

    /**
     * Gson skips null fields by default, but an empty string is still written, so this key always
     * appears when serialized.
     */
    @Expose
    @SerializedName("CustomerAccessNumber") val customerAccessNumber: String = ""

    @Expose
    @SerializedName("Priority") val priority: String = "Normal"

    @Expose
    @SerializedName("Source") val source: String = "Mobile App"

    /**
     * The type is inferred as a non-null String, so status can be reassigned but never set to
     * null.
     */
    @Expose @SerializedName("Status") var status = "Open"

    /**
     * The new-contact fields, parent SR number and assignee start as empty strings rather than
     * null, so Gson writes them out even when they are never filled.
     */
    @Expose
    @SerializedName("NewContactFirstName") var newContactFirstName: String? = ""

    @Expose
    @SerializedName("NewContactLastName") var newContactLastName: String? = ""

    @Expose
    @SerializedName("NewContactEmail") var newContactEmail: String? = ""

    @Expose
    @SerializedName("NewContactPhone") var newContactPhone: String? = ""

    @Expose
    @SerializedName("ParentSRNumber") var parentSRNumber: String? = ""

    @Expose
    @SerializedName("Assignee") var assignee: String? = ""

    /**
     * Who carries out the request ("City" or "Franchise"), the franchise flag and the channel are
     * set by the SR form just before it submits.
     */
    @Expose
    @SerializedName("ServiceProvider") var serviceProvider: String? = null

    @Expose
    @SerializedName("FranchiseFlag") var franchiseFlag: String? = null

    @Expose
    @SerializedName("ServiceChannel") var serviceChannel: String? = null

    /**
     * This class never changes HasImage from its "N" default, so any code that attaches photos
     * must set it.
     */
    @Expose
    @SerializedName("HasImage") var hasImage: String? = "N"

    /**
     * "Y"/"N" pair the private property inspection form sets as opposites after scheduling,
     * depending on whether the request holds inspection items.
     */
    @Expose
    @SerializedName("HasCollectionItems") var hasCollectionItems: String? = null

    @Expose
    @SerializedName("NoCollectionItems") var noCollectionItems: String? = null

    /**
     * The account number defaults to an empty string, so Gson serializes it even when it is unset.
     */
    @Expose
    @SerializedName("LADWPAccountNo") var ladwpAccountNo: String? = ""

    /**
     * The notes and photo-id lists are non-null and start empty, so callers can add to them
     * without a null check.
     */
    @Expose
    @SerializedName("ListOfLa311ServiceRequestNotes") var serviceRequestNotesList: ServiceRequestNotes = ServiceRequestNotes()

    /**
     * The GIS layer list starts empty but is nullable, while the APN list starts as null and is
     * left out of default Gson output until it is set.
     */
    @Expose
    @SerializedName("ListOfLa311GisLayer") var gisLayerList: AddressCollection? = AddressCollection()

    @Expose
    @SerializedName("ListOfLa311GisApn") var gisApnLayerList: GisApnLayerList? = null

    @Expose
    @SerializedName("ListOfLa311SrPhotoId") var srPhotoIdList: SrPhotoIdList = SrPhotoIdList()

    /**
     * Reading this property before it is assigned throws UninitializedPropertyAccessException,
     * which also applies to the other request's copy in isSameRequestType.
     */
    @Expose
    @SerializedName("SRType") lateinit var serviceRequestType: ServiceRequestType

    /**
     * Check to see if this SR request has the same SR request type as 'other' SR request.
     *
     * @param other: Other SR request
     * @return <code>true</code> if this SR request and the other SR request has same type.
     */
    open fun isSameRequestType(other: ServiceRequest2?): Boolean {
        // The comparison uses === (reference identity), so two distinct ServiceRequestType objects
        // with equal contents count as different types. A null other yields false before any
        // property is read.
        return if (other == null) {
            false
        } else serviceRequestType === other.serviceRequestType
    }

    /**
     * Set the location of this Service Request.
     */
    fun setLocation(srLocation: ServiceRequestLocation?) {
        // A null location leaves every field as it was.
        if (srLocation == null) return
        // Text fields are copied as they are, so a null in the source overwrites any existing
        // value with null.
        srSuffix = srLocation.srSuffix
        srUnitNumber = srLocation.srUnitNumber
        srHouseNumber = srLocation.srHouseNumber
        srStreetName = srLocation.srStreetName
        srAddress = srLocation.srAddress
        srDirection = srLocation.srDirection
        zipCode = srLocation.zipCode
        // The four numeric values (latitude, longitude, X and Y) pass through doubleToString,
        // because the serialized fields are strings.
        latitude = ViewUtils.doubleToString(srLocation.latitude)
        longitude = ViewUtils.doubleToString(srLocation.longitude)
        srXCoordinate = ViewUtils.doubleToString(srLocation.srxCoordinate)
        srYCoordinate = ViewUtils.doubleToString(srLocation.sryCoordinate)
        // District, council, map-grid, planning and police-station data are copied verbatim.
        // Owner, category, contact and type fields are not touched here.
        srCouncilDistrictNo = srLocation.srCouncilDistrictNo
        srCouncilDistrictMember = srLocation.srCouncilDistrictMember
        srNeighborhoodCouncilId = srLocation.srNeighborhoodCouncilId
        srNeighborhoodCouncilName = srLocation.srNeighborhoodCouncilName
        srtbRow = srLocation.srtbRow
        srtbColumn = srLocation.srtbColumn
        srtbMapGridPage = srLocation.srtbMapGridPage
        srAreaPlanningCommissionId = srLocation.srAreaPlanningCommissionId
        srAreaPlanningCommission = srLocation.srAreaPlanningCommission
        srCommunityPoliceStation = srLocation.srCommunityPoliceStation
        srCommunityPoliceStationAPREC = srLocation.srCommunityPoliceStationAPREC
        srCommunityPoliceStationPREC = srLocation.srCommunityPoliceStationPREC
    }

    /**
     * Set the latitude value for this Service Request.
     */
    fun setLatitude(lat: Double?) {
        // setLatitude changes only latitude, leaving srXCoordinate, srYCoordinate and every other
        // field unchanged.
        latitude = ViewUtils.doubleToString(lat)
    }

    /**
     * Set the longitude value for this Service Request.
     */
    fun setLongitude(lng: Double?) {
        // Like setLatitude, this changes only the longitude string.
        longitude = ViewUtils.doubleToString(lng)
    }

    /**
     * An empty companion object lets other code declare extension functions on
     * ServiceRequest2.Companion.
     */
    companion object
}
