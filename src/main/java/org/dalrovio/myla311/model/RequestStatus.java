/*
 * Status values that Gson writes and reads as the lowercase strings new, matched, reversed and
 * lights; an unknown string is read as null, not as an error.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public enum RequestStatus implements Serializable {
    @SerializedName("new")
    @Expose
    NEW,

    @SerializedName("matched")
    @Expose
    MATCHED,

    @SerializedName("reversed")
    @Expose
    REVERSED,

    @SerializedName("lights")
    @Expose
    LIGHTS

}
