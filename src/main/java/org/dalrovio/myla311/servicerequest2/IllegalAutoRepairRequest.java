/*
 * Base request carrying an illegal auto repair container, which Gson binds to the JSON key named
 * in its SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.IllegalAutoRepairContainer;

public class IllegalAutoRepairRequest extends ServiceRequest2 {
	/**
	 * The type is a container object rather than a java.util.List, so the JSON value under this
	 * key is an object.
	 */
	@SerializedName("ListOfLa311IllegalAutoRepair")
	@Expose
	private IllegalAutoRepairContainer illegalAutoRepairItemList;

	public IllegalAutoRepairContainer getIllegalAutoRepairItemList() {
		return illegalAutoRepairItemList;
	}

	public void setIllegalAutoRepairItemList(IllegalAutoRepairContainer illegalAutoRepairItemList) {
		this.illegalAutoRepairItemList = illegalAutoRepairItemList;
	}
}
