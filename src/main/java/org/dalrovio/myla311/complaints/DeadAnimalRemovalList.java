/*
 * Wraps the dead animal removal items under the JSON key DeadAnimalRemoval. The list stays null
 * until it is set, so callers must check it before iterating.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeadAnimalRemovalList implements ServiceRequestItems {
	@Expose
	@SerializedName("DeadAnimalRemoval")
	private List<DeadAnimalRemovalItem> deadAnimalRemovalItems;

	public List<DeadAnimalRemovalItem> getDeadAnimalRemovalItems() {
		return deadAnimalRemovalItems;
	}

	public void setDeadAnimalRemovalItems(List<DeadAnimalRemovalItem> deadAnimalRemovalItems) {
		this.deadAnimalRemovalItems = deadAnimalRemovalItems;
	}
	
	

}
