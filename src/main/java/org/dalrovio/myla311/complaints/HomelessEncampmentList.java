/*
 * Wraps homeless encampment items under the JSON key La311HomelessEncampment. The field is null
 * until set, and the setter stores the caller's list reference rather than a copy.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomelessEncampmentList implements ServiceRequestItems {
	@Expose
	@SerializedName("La311HomelessEncampment")
	protected List<HomelessEncampmentItem> homelessEncampmentItems;

	public List<HomelessEncampmentItem> getHomelessEncampmentItems() {
		return homelessEncampmentItems;
	}

	public void setHomelessEncampmentItems(List<HomelessEncampmentItem> homelessEncampmentItems) {
		this.homelessEncampmentItems = homelessEncampmentItems;
	}	

	
}
