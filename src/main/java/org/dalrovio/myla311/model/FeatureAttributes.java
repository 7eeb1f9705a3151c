/*
 * Read-only holder for the attributes object of a Feature, filled by Gson from keys such as Org,
 * RecType, Receptacle_ID and Status; every field is text except the id.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FeatureAttributes implements Serializable {
    @SerializedName("FIELD_EXP_0")
    @Expose
    private String fieldExp0;

    @SerializedName("FIELD_EXP_1")
    @Expose
    private String fieldExp1;

    /**
     * Typed as Object, so Gson keeps whatever JSON type arrives: a number becomes a Double, a
     * string a String and a nested object a map, and callers must check the type before casting.
     */
    @SerializedName("ObjectId")
    @Expose
    private Object objectId;

    @SerializedName("Org")
    @Expose
    private String org;

    @SerializedName("RecType")
    @Expose
    private String recType;

    @SerializedName("Receptacle_ID")
    @Expose
    private String receptacleID;

    @SerializedName("Receptacle_SubType")
    @Expose
    private String receptacleSubType;

    @SerializedName("Status")
    @Expose
    private String status;

    public String getFieldExp0() {
        return fieldExp0;
    }

    public String getFieldExp1() {
        return fieldExp1;
    }

    public Object getObjectId() {
        return objectId;
    }

    public String getOrg() {
        return org;
    }

    public String getRecType() {
        return recType;
    }

    public String getReceptacleID() {
        return receptacleID;
    }

    public String getReceptacleSubType() {
        return receptacleSubType;
    }

    public String getStatus() {
        return status;
    }
}
