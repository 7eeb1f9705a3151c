/*
 * Holds one street inspection entry: the inspection type, free-text other inspection, Type, and
 * four location or problem strings, beside the inherited ActiveStatus. The four detail strings
 * start as empty text instead of null. A new object therefore returns empty strings from their
 * getters until they are set.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreetInspectionDetails extends BaseServiceDetails {
    
    /**
     * inspectionType and otherInspection start as null, unlike the four location fields below.
     */
    @Expose
    @SerializedName("InspectionType")
    protected String inspectionType;
    
    @Expose
    @SerializedName("OtherInspection")
    protected String otherInspection;
    
    @Expose
    @SerializedName("Type")
    protected String type;
    
    /**
     * The empty default survives a Gson read when the key is absent, because Gson builds the
     * object through its no-argument constructor. A setter call with null still stores null.
     */
    @Expose
    @SerializedName("WaterBlowoutLocation")
    protected String waterBlowoutLocation = "";
        
    @Expose
    @SerializedName("MetalPlateLocation")
    protected String metalPlateLocation = "";
        
    @Expose
    @SerializedName("AccessRampProblem")
    protected String accessRampProblem = "";
        
    @Expose
    @SerializedName("OilSpillLocation")
    protected String oilSpillLocation = "";
    
	public String getAccessRampProblem() {
		return accessRampProblem;
	}

	public String getInspectionType() {
		return inspectionType;
	}

	public String getMetalPlateLocation() {
		return metalPlateLocation;
	}

	public String getOilSpillLocation() {
		return oilSpillLocation;
	}

	public String getOtherInspection() {
		return otherInspection;
	}

	public String getWaterBlowoutLocation() {
		return waterBlowoutLocation;
	}

	public void setAccessRampProblem(String accessRampProblem) {
		this.accessRampProblem = accessRampProblem;
	}

	public void setInspectionType(String inspectionType) {
		this.inspectionType = inspectionType;
	}

	public void setMetalPlateLocation(String metalPlateLocation) {
		this.metalPlateLocation = metalPlateLocation;
	}

	public void setOilSpillLocation(String oilSpillLocation) {
		this.oilSpillLocation = oilSpillLocation;
	}

	public void setOtherInspection(String otherInspection) {
		this.otherInspection = otherInspection;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWaterBlowoutLocation(String waterBlowoutLocation) {
		this.waterBlowoutLocation = waterBlowoutLocation;
	}
	
}
