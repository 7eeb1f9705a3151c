/*
 * One water waste report for Gson, adding a first-time-reporter marker, a violation date, a
 * violation type and a type to BaseServiceDetails.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ReportWaterWaste extends BaseServiceDetails {


    @SerializedName("IsFirstTimeReporter")
    @Expose
    private String isFirstTimeReporter;

    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * ViolationDate is a String, so no date format is parsed or checked; the text is stored and
     * sent back as received.
     */
    @SerializedName("ViolationDate")
    @Expose
    private String violationDate;
    /**
     * The JSON key is ViolationsType, plural, and the field and accessors follow that spelling.
     */
    @SerializedName("ViolationsType")
    @Expose
    private String violationsType;

    public String getIsFirstTimeReporter() {
        return isFirstTimeReporter;
    }

    public String getViolationDate() {
        return violationDate;
    }

    public String getViolationsType() {
        return violationsType;
    }


    public void setIsFirstTimeReporter(String isFirstTimeReporter) {
        this.isFirstTimeReporter = isFirstTimeReporter;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViolationDate(String violationDate) {
        this.violationDate = violationDate;
    }

    public void setViolationsType(String violationsType) {
        this.violationsType = violationsType;
    }
}
