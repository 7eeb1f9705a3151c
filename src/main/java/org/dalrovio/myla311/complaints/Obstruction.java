/*
 * One obstruction report for Gson, adding a location, a problem description and a type to
 * BaseServiceDetails; the JSON keys carry an Obstruction prefix that the Java names also keep.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Obstruction extends BaseServiceDetails {


    @SerializedName("ObstructionLocation")
    @Expose
    private String obstructionLocation;
    @SerializedName("ObstructionProblem")
    @Expose
    private String obstructionProblem;
    /**
     * Type can be set but has no getter in this class.
     */
    @SerializedName("Type")
    @Expose
    private String type;

    public String getObstructionLocation() {
        return obstructionLocation;
    }

    public String getObstructionProblem() {
        return obstructionProblem;
    }

    public void setObstructionLocation(String obstructionLocation) {
        this.obstructionLocation = obstructionLocation;
    }

    public void setObstructionProblem(String obstructionProblem) {
        this.obstructionProblem = obstructionProblem;
    }

    public void setType(String type) {
        this.type = type;
    }
}
