/*
 * Holds the ElectronicWasteItem list sent under one JSON key as a ServiceRequestItems payload. The
 * field is declared as ArrayList, so the setter requires that class, and an absent key leaves it
 * null.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class ElectronicWasteContainer implements ServiceRequestItems {

	@SerializedName("La311ElectronicWaste")
	@Expose
	private ArrayList<ElectronicWasteItem> electronicWasteItems;

	public ArrayList<ElectronicWasteItem> getElectronicWasteItems() {
		return electronicWasteItems;
	}

	public void setElectronicWasteItems(
			ArrayList<ElectronicWasteItem> electronicWasteItems) {
		this.electronicWasteItems = electronicWasteItems;
	}

}
