/*
 * Wraps the JSON array La311IllegalExcavation as a list of IllegalExcavation entries, so one
 * request's excavation details can travel as a ServiceRequestItems value; the list is null until
 * assigned.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IllegalExcavationList implements ServiceRequestItems {
    @Expose
    @SerializedName("La311IllegalExcavation")
    protected List<IllegalExcavation> illegalExcavationItems;

    public List<IllegalExcavation> getIllegalExcavationItems() {
        return illegalExcavationItems;
    }

    public void setIllegalExcavationItems(List<IllegalExcavation> illegalExcavationItems) {
        this.illegalExcavationItems = illegalExcavationItems;
    }
}
