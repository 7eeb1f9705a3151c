/*
 * Base request extended with a palm fronds down item list, read and written by Gson under the key
 * in its SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.PalmFrondsDownList;

public class PalmFrondsDownRequest extends ServiceRequest2 {
	/**
	 * Left null when the JSON lacks this key; the setter accepts null as well.
	 */
	@SerializedName("ListOfLa311PalmFrondsDown")
	@Expose
	private PalmFrondsDownList palmFrondsDownItemList;

	public PalmFrondsDownList getPalmFrondsDownItemList() {
		return palmFrondsDownItemList;
	}

	public void setPalmFrondsDownItemList(PalmFrondsDownList palmFrondsDownItemList) {
		this.palmFrondsDownItemList = palmFrondsDownItemList;
	}
}
