/*
 * Gson model of an item variant made of colour, type and size, with toString joining the non-blank
 * parts with hyphens.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.utils.StringUtils;

import java.io.Serializable;

public class ItemVariant implements Serializable {
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("size")
    @Expose
    private String size;

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Example: colour Red, type Bin, size 64 yields Red-Bin-64; colour Red, blank type, size 64
     * yields Red-64; null colour, type Bin, blank size yields Bin.
     */
    @Override
    public String toString() {
        // A blank or null colour is left out once type or size is present,
        // and otherwise is returned as it is.
        String data = color;
        if (!StringUtils.isBlank(type)) {
            data = StringUtils.isBlank(data) ? type : data.concat("-").concat(type);
        }

        if (!StringUtils.isBlank(size)) {
            data = StringUtils.isBlank(data) ? size : data.concat("-").concat(size);
        }

        return data;
    }
}
