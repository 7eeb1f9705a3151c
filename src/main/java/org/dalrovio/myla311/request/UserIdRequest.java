/*
 * Request body whose useId field and setter send one string under the key userID, with the
 * inherited MetaData.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserIdRequest extends RequestBase {
    @Expose
    @SerializedName("userID")
    private String useId;

    public void setUseId(String useId) {
        this.useId = useId;
    }
}
