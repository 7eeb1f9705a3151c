/*
 * One bus pad or landing entry. The JSON key InstallorRepair is read into problemType, so the
 * field name and the JSON name differ. Its Type value has a setter but no getter in this class.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusPadLandingDetails
extends BaseServiceDetails {
    
    @Expose
    @SerializedName(value="InstallorRepair")
    protected String problemType;
    
    @Expose
    @SerializedName(value="Type")
    protected String type;
    
	public String getProblemType() {
		return problemType;
	}
	
	public void setProblemType(String problemType) {
		this.problemType = problemType;
	}


	public void setType(String type) {
		this.type = type;
	}
    
}
