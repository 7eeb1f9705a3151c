/*
 * Request body carrying one ladwpUserName string under the key of the same name, plus the
 * inherited MetaData.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LadwpUserNameRequest extends RequestBase {
    @Expose
    @SerializedName("ladwpUserName")
    private String ladwpUserName;

    public void setLadwpUserName(String ladwpUserName) {
        this.ladwpUserName = ladwpUserName;
    }
}
