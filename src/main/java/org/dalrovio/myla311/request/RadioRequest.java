/*
 * Request body carrying a single radioId string, sent beside the MetaData inherited from
 * RequestBase.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadioRequest extends RequestBase {
    @Expose
    @SerializedName("radioId")
    private String radioId;

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }
}
