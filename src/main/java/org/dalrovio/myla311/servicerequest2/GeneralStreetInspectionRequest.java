/*
 * Extends the base request with a general street inspection item list that Gson binds under the
 * key given in its SerializedName, not under the Java field name.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.GeneralStreetInspectionList;

public class GeneralStreetInspectionRequest extends ServiceRequest2 {
	/**
	 * Left null when Gson reads JSON without this key; the setter does no null check either.
	 */
	@SerializedName("ListOfLa311GeneralStreetInspection")
	@Expose
	private GeneralStreetInspectionList generalStreetInspectionItemList;

	public GeneralStreetInspectionList getGeneralStreetInspectionItemList() {
		return generalStreetInspectionItemList;
	}

	public void setGeneralStreetInspectionItemList(GeneralStreetInspectionList generalStreetInspectionItemList) {
		this.generalStreetInspectionItemList = generalStreetInspectionItemList;
	}
}
