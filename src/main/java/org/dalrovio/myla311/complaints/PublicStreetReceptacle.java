/*
 * One public street receptacle report for Gson to map to JSON, adding receptacle details, a
 * status, a service agency and a picture location to BaseServiceDetails. Two JSON keys differ from
 * their fields: ServiceAgency fills org and AssetId fills receptacleId, so code that builds or
 * reads the JSON must use the key names. Only three fields have getters; the rest are set through
 * setters or by Gson and read back through serialization.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PublicStreetReceptacle extends BaseServiceDetails {

    @SerializedName("BinPicLocation")
    @Expose
    private String binPicLocation;
    /**
     * Setting org through setOrg fills the ServiceAgency key on output.
     */
    @SerializedName("ServiceAgency")
    @Expose
    private String org;
    @SerializedName("ProblemRequestType")
    @Expose
    private String problemRequestType;
    /**
     * setReceptacleId writes the value that is sent as AssetId.
     */
    @SerializedName("AssetId")
    @Expose
    private String receptacleId;
    @SerializedName("ReceptacleSubType")
    @Expose
    private String receptacleSubType;
    @SerializedName("ReceptacleType")
    @Expose
    private String receptacleType;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Type")
    @Expose
    private String type;

    public String getProblemRequestType() {
        return problemRequestType;
    }

    public String getReceptacleSubType() {
        return receptacleSubType;
    }

    public String getReceptacleType() {
        return receptacleType;
    }


    public void setBinPicLocation(String binPicLocation) {
        this.binPicLocation = binPicLocation;
    }

    public void setOrg(String org) {
		this.org = org;
	}

	public void setProblemRequestType(String problemRequestType) {
        this.problemRequestType = problemRequestType;
    }

    public void setReceptacleId(String receptacleId) {
        this.receptacleId = receptacleId;
    }

    public void setReceptacleSubType(String receptacleSubType) {
        this.receptacleSubType = receptacleSubType;
    }

    public void setReceptacleType(String receptacleType) {
        this.receptacleType = receptacleType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
