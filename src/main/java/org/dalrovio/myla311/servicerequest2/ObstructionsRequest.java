/*
 * Extends the base request with an obstruction items object that Gson reads and writes under the
 * key in its SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.ObstructionItems;

public class ObstructionsRequest extends ServiceRequest2 {
    /**
     * The field name is singular in type but plural in key; only the annotation string decides the
     * JSON name.
     */
    @SerializedName("ListOfLa311Obstructions")
    @Expose
    private ObstructionItems obstructionsItemList;

    public ObstructionItems getObstructionsItemList() {
        return obstructionsItemList;
    }

    public void setObstructionsItemList(ObstructionItems obstructionsItemList) {
        this.obstructionsItemList = obstructionsItemList;
    }
}
