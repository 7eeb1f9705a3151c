/*
 * Wraps the sidewalk repair entries under the JSON key La311SidewalkRepair. The accessors return
 * and replace the stored list reference directly, and the field stays null until it is filled.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SidewalkRepairList  
implements ServiceRequestItems {
    @Expose
    @SerializedName("La311SidewalkRepair")
    protected List<SidewalkRepairDetails> sidewalkRepairItems;

	public List<SidewalkRepairDetails> getSidewalkRepairItems() {
		return sidewalkRepairItems;
	}

	public void setSidewalkRepairItems(List<SidewalkRepairDetails> sidewalkRepairItems) {
		this.sidewalkRepairItems = sidewalkRepairItems;
	}
	
}
