/*
 * Enum mapped from the JSON strings All and Change, not from its constant names.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public enum UpdateType {
    @SerializedName("All")
    @Expose
    ALL,
    @SerializedName("Change")
    @Expose
    CHANGE
}
