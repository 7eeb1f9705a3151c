/*
 * Wraps the gutter repair requests under the JSON key La311GutterRepair. The list is null on a new
 * instance until setGutterRepairItems or deserialization fills it.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GutterRepairList implements ServiceRequestItems {
	@SerializedName("La311GutterRepair")
	@Expose
	protected List<GutterRequest> gutterRepairItems;

	/**
	 * The Gutter Repair requests.
	 * @return {@link org.dalrovio.myla311.complaints.GutterRepairList#gutterRepairItems}
	 */
	public List<GutterRequest> getGutterRepairItems() {
		return gutterRepairItems;
	}

	public void setGutterRepairItems(List<GutterRequest> gutterRepairItems) {
		this.gutterRepairItems = gutterRepairItems;
	}
	
}
