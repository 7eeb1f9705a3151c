/*
 * Holds the barricade removal item list, filled by Gson from its JSON key when this subtype is
 * selected.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.BarricadeRemovalList;

public class BarricadeRemovalInfo extends ServiceRequest2 {

	/**
	 * The JSON key differs from the field name, so renaming the field is safe but changing the
	 * annotation value is not.
	 */
	@Expose
	@SerializedName("ListOfLa311BarricadeRemoval")
	private BarricadeRemovalList barricadeRemovalItemList;

	public BarricadeRemovalList getBarricadeRemovalItemList() {
		return barricadeRemovalItemList;
	}

	public void setBarricadeRemovalItemList(BarricadeRemovalList barricadeRemovalItemList) {
		this.barricadeRemovalItemList = barricadeRemovalItemList;
	}

}
