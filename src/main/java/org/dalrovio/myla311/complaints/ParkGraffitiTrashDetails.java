/*
 * One park graffiti or trash entry with an issue type, a problem type, Type, and the GIS location
 * and park ids. All are stored as strings beside the inherited ActiveStatus.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParkGraffitiTrashDetails
extends BaseServiceDetails {
	
    @Expose
    @SerializedName("IssueType")
    protected String issueType;
    
    /**
     * GISLocationID and GISParkID map to locationId and parkId. Both have setters but no getters
     * here, so they go into JSON output but are not read through this class.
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
    
	public String getIssueType() {
		return issueType;
	}
	
	public String getProblemType() {
		return problemType;
	}

	public void setIssueType(String issueType) {
		this.issueType = issueType;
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
