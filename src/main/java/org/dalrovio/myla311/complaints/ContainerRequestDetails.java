/*
 * Holds one container request entry as plain strings keyed to JSON names through Gson annotations,
 * extending the ActiveStatus value of BaseServiceDetails. Values such as NewContainerCount and
 * NewContainerFlag stay as text, so callers parse or compare them themselves. Nothing here
 * validates or converts input, and the accessors are direct reads and writes of the fields.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContainerRequestDetails
extends BaseServiceDetails {

    @Expose
    @SerializedName(value="ConstituentAccountNum")
    protected String constituentAccountNum;
    
    @Expose
    @SerializedName(value="ContainerColor")
    protected String containerColor;
    
    @Expose
    @SerializedName(value="ContainerSize")
    protected String containerSize;
    
    @Expose
    @SerializedName(value="ContainerType")
    protected String containerType;
    
    /**
     * Kept as text, so a count of 2 arrives as the string 2, and non-numeric text is stored just
     * the same.
     */
    @Expose
    @SerializedName(value="NewContainerCount")
    protected String newContainerCount;
    
    /**
     * Unlike the flags in BulkyItemDetails and SidewalkRepairDetails, this one has no boolean
     * helper; getNewContainerFlag returns the raw string.
     */
    @Expose
    @SerializedName(value="NewContainerFlag")
    protected String newContainerFlag;
    
    @Expose
    @SerializedName(value="RequestFor")
    protected String requestFor;
    
    @Expose
    @SerializedName(value="RequestSubtype")
    protected String requestSubtype;
    
    /**
     * Type can be set but is not read back by any getter in this class.
     */
    @Expose
    @SerializedName(value="Type")
    protected String type;
    
	public String getConstituentAccountNum() {
		return constituentAccountNum;
	}

	public String getContainerColor() {
		return containerColor;
	}

	public String getContainerSize() {
		return containerSize;
	}

	public String getContainerType() {
		return containerType;
	}

	public String getNewContainerCount() {
		return newContainerCount;
	}
	
	public String getNewContainerFlag() {
		return newContainerFlag;
	}

	public String getRequestFor() {
		return requestFor;
	}

	public String getRequestSubtype() {
		return requestSubtype;
	}

	public void setConstituentAccountNum(String constituentAccountNum) {
		this.constituentAccountNum = constituentAccountNum;
	}

	public void setContainerColor(String containerColor) {
		this.containerColor = containerColor;
	}

	public void setContainerSize(String containerSize) {
		this.containerSize = containerSize;
	}

	public void setContainerType(String containerType) {
		this.containerType = containerType;
	}

	public void setNewContainerCount(String newContainerCount) {
		this.newContainerCount = newContainerCount;
	}

	public void setNewContainerFlag(String newContainerFlag) {
		this.newContainerFlag = newContainerFlag;
	}

	public void setRequestFor(String requestFor) {
		this.requestFor = requestFor;
	}

	public void setRequestSubtype(String requestSubtype) {
		this.requestSubtype = requestSubtype;
	}

	public void setType(String type) {
		this.type = type;
	}
}
