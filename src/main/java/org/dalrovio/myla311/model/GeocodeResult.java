/*
 * Gson fills three string fields from the keys addressType, queryTimeOut and result, and numeric
 * or boolean JSON values are kept as their text, so callers parse them before doing arithmetic or
 * comparisons.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Contains the result of a geocode lookup.
 */
public class GeocodeResult implements Serializable {
    @SerializedName("addressType")
    @Expose
    private String addressType;

    @SerializedName("queryTimeOut")
    @Expose
    private String queryTimeOut;

    @SerializedName("result")
    @Expose
    private String result;

    public String getAddressType() {
        return addressType;
    }

    public String getQueryTimeOut() {
        return queryTimeOut;
    }

    public String getResult() {
        return result;
    }
}
