/*
 * Maps the JSON array La311PalmFrondsDown to a list of PalmFrondsDown entries, carried as a
 * ServiceRequestItems value; the list is null until a setter or Gson assigns it.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PalmFrondsDownList implements ServiceRequestItems {
    @Expose
    @SerializedName("La311PalmFrondsDown")
    protected List<PalmFrondsDown> palmFrondsDownItems;

    public List<PalmFrondsDown> getPalmFrondsDownItems() {
        return palmFrondsDownItems;
    }

    public void setPalmFrondsDownItems(List<PalmFrondsDown> palmFrondsDownItems) {
        this.palmFrondsDownItems = palmFrondsDownItems;
    }
}
