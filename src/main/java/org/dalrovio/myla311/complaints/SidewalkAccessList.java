/*
 * Wraps the sidewalk access entries under the JSON key La311SidewalkAccess. The field is private,
 * so outside code reaches the list only through these accessors, which share the reference without
 * copying.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SidewalkAccessList
implements ServiceRequestItems {
    @Expose
    @SerializedName("La311SidewalkAccess")
    private List<SidewalkAccessDetails> sidewalkAccessItems;

    public List<SidewalkAccessDetails> getSidewalkAccessItems() {
        return this.sidewalkAccessItems;
    }

    public void setSidewalkAccessItems(List<SidewalkAccessDetails> sidewalkAccessItems) {
        this.sidewalkAccessItems = sidewalkAccessItems;
    }
}
