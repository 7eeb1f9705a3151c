/*
 * Holds the bulky items sent under one JSON key as a ServiceRequestItems payload; the field is
 * typed ArrayList, so Gson creates an ArrayList and the setter accepts only that class, not any
 * List.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class BulkyItemContainer implements ServiceRequestItems {

	@SerializedName("SanfrBulkyItemtype")
	@Expose
	protected ArrayList<BulkyItem> frBulkyItems;

	/**
	 * 
	 * @return
	 *     The frBulkyItems
	 */
	public ArrayList<BulkyItem> getFrBulkyItems() {
		return frBulkyItems;
	}

	/**
	 * 
	 * @param frBulkyItems
	 *     The FrBulkyItems
	 */
	public void setFrBulkyItems(ArrayList<BulkyItem> frBulkyItems) {
		this.frBulkyItems = frBulkyItems;
	}
}
