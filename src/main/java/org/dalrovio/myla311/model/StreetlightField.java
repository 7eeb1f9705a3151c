/*
 * One fieldName and value pair from the field array of a streetlight's fields object, both kept as
 * strings.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreetlightField {
    @SerializedName("fieldName")
    @Expose
    private String fieldName;

    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }
}
