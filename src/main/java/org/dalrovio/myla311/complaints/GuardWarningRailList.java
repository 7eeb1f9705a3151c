package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A list of single <em>Guard Warning Rail Request</em> instances.
 */
public class GuardWarningRailList implements ServiceRequestItems {

	/**
	 * The list of <em>Guard Warning Rail Request</em> items.
	 */
	@Expose
	@SerializedName("La311GuardWarningRailMaintenance")
	protected List<GuardWarningRailRequest> guardWarningRailMaintenanceItems;

	/**
	 * The list of <em>Guard Warning Rail Request</em> items.
	 *
	 * @return {@link #guardWarningRailMaintenanceItems}
	 */
	public List<GuardWarningRailRequest> getGuardWarningRailMaintenanceItems() {
		// Returns the live list. May be null if "La311GuardWarningRailMaintenance" was missing.
		return guardWarningRailMaintenanceItems;
	}

	/**
	 * The list of <em>Guard Warning Rail Request</em> items.
	 *
	 * @param guardWarningRailMaintenanceItems the {@link #guardWarningRailMaintenanceItems} to set
	 */
	public void setGuardWarningRailMaintenanceItems(List<GuardWarningRailRequest> guardWarningRailMaintenanceItems) {
		// Stores the reference without copying it.
		this.guardWarningRailMaintenanceItems = guardWarningRailMaintenanceItems;
	}

}
