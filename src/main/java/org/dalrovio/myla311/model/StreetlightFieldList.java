/*
 * Binds the field array inside a streetlight's fields object to StreetlightField entries; the list
 * is null when the key is missing.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StreetlightFieldList {
    @SerializedName("field")
    @Expose
    private List<StreetlightField> streetlightFields;

    public List<StreetlightField> getStreetlightFields() {
        return streetlightFields;
    }
}
