/*
 * Adds to the base request a guard and warning rail maintenance list, mapped by Gson to the key in
 * its SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.GuardWarningRailList;

public class GuardWarningRailRequest extends ServiceRequest2 {
	/**
	 * Expose only takes effect when Gson is built to exclude fields without it; the value is null
	 * when the key is absent.
	 */
	@SerializedName("ListOfLa311GuardWarningRailMaintenance")
	@Expose
	private GuardWarningRailList guardWarningRailMaintenanceItemList;

	public GuardWarningRailList getGuardWarningRailMaintenanceItemList() {
		return guardWarningRailMaintenanceItemList;
	}

	public void setGuardWarningRailMaintenanceItemList(GuardWarningRailList guardWarningRailMaintenanceItemList) {
		this.guardWarningRailMaintenanceItemList = guardWarningRailMaintenanceItemList;
	}
}
