/*
 * Maps the JSON array La311IllegalSignRemoval onto a list of IllegalSignRemoval entries; the
 * getter hands back the stored list itself, which is null until a setter or Gson assigns it.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IllegalSignRemovalList implements ServiceRequestItems {
    @Expose
    @SerializedName("La311IllegalSignRemoval")
    protected List<IllegalSignRemoval> illegalSignRemovalItems;

    public List<IllegalSignRemoval> getIllegalSignRemovalItems() {
        return illegalSignRemovalItems;
    }

    public void setIllegalSignRemovalItems(List<IllegalSignRemoval> illegalSignRemovalItems) {
        this.illegalSignRemovalItems = illegalSignRemovalItems;
    }
}
