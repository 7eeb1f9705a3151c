/*
 * Maps the JSON array SanfrWasteAssessment onto a list of WasteAssessment entries; the getter
 * returns the stored list itself, which is null until a setter or Gson assigns it.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WasteAssessmentList implements ServiceRequestItems {
    @Expose
    @SerializedName("SanfrWasteAssessment")
    protected List<WasteAssessment> wasteAssessmentItems;

    public List<WasteAssessment> getWasteAssessmentItems() {
        return wasteAssessmentItems;
    }

    public void setWasteAssessmentItems(List<WasteAssessment> wasteAssessmentItems) {
        this.wasteAssessmentItems = wasteAssessmentItems;
    }
}
