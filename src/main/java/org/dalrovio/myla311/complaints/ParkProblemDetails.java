/*
 * One park problem entry carrying a problem type, Type, and GIS location and park ids as strings
 * beside the inherited ActiveStatus. It matches ParkGraffitiTrashDetails except that it has no
 * IssueType field.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParkProblemDetails
extends BaseServiceDetails {
	
    /**
     * Only problemType is readable here; the ids and Type have setters alone.
     */
    @Expose
    @SerializedName("GISLocationID")
    protected String locationId;
    
    @Expose
    @SerializedName("GISParkID")
    protected String parkId;
    
    @Expose
    @SerializedName("ProblemType")
    protected String problemType;
    
    @Expose
    @SerializedName("Type")
    protected String type;
    
	public String getProblemType() {
		return problemType;
	}
	
	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public void setParkId(String parkId) {
		this.parkId = parkId;
	}

	public void setProblemType(String problemType) {
		this.problemType = problemType;
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
