/*
 * Holds the ReportWaterWaste records sent under one JSON key as a ServiceRequestItems payload; the
 * getter returns the same list the setter stored, and an absent key leaves it null.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ReportWaterWasteContainer implements ServiceRequestItems {


	@SerializedName("La311ReportWaterWaste")
	@Expose
	private List<ReportWaterWaste> reportWaterWasteItems;

    public List<ReportWaterWaste> getReportWaterWasteItems() {
        return reportWaterWasteItems;
    }

    public void setReportWaterWasteItems(List<ReportWaterWaste> reportWaterWasteItems) {
        this.reportWaterWasteItems = reportWaterWasteItems;
    }
}
