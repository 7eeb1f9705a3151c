/*
 * Base request extended with a waste assessment list, which Gson maps under the key in its
 * SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.WasteAssessmentList;

public class WasteAssessmentRequest extends ServiceRequest2 {
	/**
	 * The key uses the Sanfr prefix; when it is missing from the JSON, this stays null.
	 */
	@SerializedName("ListOfSanfrWasteAssessment")
	@Expose
	private WasteAssessmentList wasteAssessmentItemList;

	public WasteAssessmentList getWasteAssessmentItemList() {
		return wasteAssessmentItemList;
	}

	public void setWasteAssessmentItemList(WasteAssessmentList wasteAssessmentItemList) {
		this.wasteAssessmentItemList = wasteAssessmentItemList;
	}
}
