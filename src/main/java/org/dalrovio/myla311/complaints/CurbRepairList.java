package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A list of <code>Curb</code> <em>Problem</em>s.
 */
public class CurbRepairList implements ServiceRequestItems {

	/**
	 * The list of <code>Curb</code> <em>Problem</em> items.
	 */
	@Expose
	@SerializedName("La311CurbRepair")
	protected List<CurbProblem> curbRepairItems;

	/**
	 * The list of <code>Curb</code> <em>Problem</em> items.
	 *
	 * @return {@link #curbRepairItems}
	 */
	public List<CurbProblem> getCurbRepairItems() {
		// Returns the live list. May be null if "La311CurbRepair" was absent.
		return curbRepairItems;
	}

	/**
	 * The list of <code>Curb</code> <em>Problem</em> items.
	 *
	 * @param curbRepairItems the {@link #curbRepairItems} to set
	 */
	public void setCurbRepairItems(List<CurbProblem> curbRepairItems) {
		// Stores the caller's list reference without copying.
		this.curbRepairItems = curbRepairItems;
	}

}
