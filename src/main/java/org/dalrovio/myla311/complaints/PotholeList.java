package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A list of <code>Pothole</code> instances.
 */
public class PotholeList implements ServiceRequestItems {
	/**
	 * The pothole list items.
	 */
	@Expose
	@SerializedName("La311Pothole")
	protected List<Pothole> potholeItems;

	/**
	 * The pothole list items.
	 *
	 * @return {@link #potholeItems}
	 */
	public List<Pothole> getPotholeItems() {
		// Returns the live list. May be null if "La311Pothole" was absent.
		return potholeItems;
	}

	/**
	 * The pothole list items.
	 *
	 * @param potholeItems the {@link #potholeItems} to set
	 */
	public void setPotholeItems(List<Pothole> potholeItems) {
		// Stores the reference without copying.
		this.potholeItems = potholeItems;
	}

}
