package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Class ObstructionItems.
 */
public class ObstructionItems implements ServiceRequestItems {

	/**
	 * The obstructions item list.
	 */
	@Expose
	@SerializedName(value="La311Obstructions")
	private List<ObstructionDetail> obstructionsItemList;

	/**
	 * Gets the obstructions item list.
	 *
	 * @return the obstructions item list
	 */
	public List<ObstructionDetail> getObstructionsItemList() {
		// Returned by reference under the key "La311Obstructions"; null until set or deserialized.
		return obstructionsItemList;
	}

	/**
	 * Sets the obstructions item list.
	 *
	 * @param obstructionsItemList the new obstructions item list
	 */
	public void setObstructionsItemList(List<ObstructionDetail> obstructionsItemList) {
		this.obstructionsItemList = obstructionsItemList;
	}

}
