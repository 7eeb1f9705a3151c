/*
 * Adds to the base request a dead animal removal list, which Gson binds by the key in its
 * SerializedName rather than by field name.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.DeadAnimalRemovalList;

public class DeadAnimalRemovalRequest extends ServiceRequest2 {
	/**
	 * Expose only matters when Gson is built to exclude fields that lack it; otherwise the field
	 * is mapped anyway.
	 */
	@SerializedName("ListOfLa311DeadAnimalRemoval")
	@Expose
	private DeadAnimalRemovalList deadAnimalRemovalItemList;

	public DeadAnimalRemovalList getDeadAnimalRemovalItemList() {
		return deadAnimalRemovalItemList;
	}

	public void setDeadAnimalRemovalItemList(DeadAnimalRemovalList deadAnimalRemovalItemList) {
		this.deadAnimalRemovalItemList = deadAnimalRemovalItemList;
	}
}
