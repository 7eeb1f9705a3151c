package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Class ServiceNotCompleteItems.
 */
public class ServiceNotCompleteItems implements ServiceRequestItems {

	/** The fr service not complete items. */
	@Expose
	@SerializedName(value = "SanfrServiceNotComplete")
	private List<ServiceNotCompleteDetail> frServiceNotCompleteItems;

	/**
	 * Gets the fr service not complete items.
	 *
	 * @return the fr service not complete items
	 */
	public List<ServiceNotCompleteDetail> getFrServiceNotCompleteItems() {
		// Returned by reference under the key "SanfrServiceNotComplete"; the element type
		// implements Serializable but does not extend BaseServiceDetails.
		return frServiceNotCompleteItems;
	}

	/**
	 * Sets the fr service not complete items.
	 *
	 * @param frServiceNotCompleteItems the new fr service not complete items
	 */
	public void setFrServiceNotCompleteItems(List<ServiceNotCompleteDetail> frServiceNotCompleteItems) {
		this.frServiceNotCompleteItems = frServiceNotCompleteItems;
	}

}
