/*
 * Base request carrying a report water waste container that Gson binds to the key named in its
 * SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.ReportWaterWasteContainer;

public class ReportWaterWasteRequest extends ServiceRequest2 {
	/**
	 * The getter returns this same container, so changes made through it show in the request; a
	 * missing key leaves it null.
	 */
	@SerializedName("ListOfLa311ReportWaterWaste")
	@Expose
	private ReportWaterWasteContainer reportWaterWasteItemList;

	public ReportWaterWasteContainer getReportWaterWasteItemList() {
		return reportWaterWasteItemList;
	}

	public void setReportWaterWasteItemList(
			ReportWaterWasteContainer reportWaterWasteItemList) {
		this.reportWaterWasteItemList = reportWaterWasteItemList;
	}

}
