/*
 * Base request extended with an electronic waste container, which Gson reads and writes under the
 * key in its SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.ElectronicWasteContainer;

public class ElectronicWasteRequest extends ServiceRequest2 {
    /**
     * When the key is absent Gson leaves this null; the setter stores whatever reference it gets,
     * null included.
     */
    @SerializedName("ListOfLa311ElectronicWaste")
    @Expose
    private ElectronicWasteContainer electronicWasteItemList;

    public ElectronicWasteContainer getElectronicWasteItemList() {
        return electronicWasteItemList;
    }

    public void setElectronicWasteItemList(ElectronicWasteContainer electronicWasteItemList) {
        this.electronicWasteItemList = electronicWasteItemList;
    }
}
