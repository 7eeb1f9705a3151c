/*
 * Base request extended with an illegal construction items object, mapped by Gson to and from the
 * key in its SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.IllegalConstructionItems;

public class IllegalConstructionRequest extends ServiceRequest2 {
	/**
	 * Renaming the field leaves the JSON unchanged, because the key comes from the annotation; a
	 * missing key leaves this null.
	 */
	@SerializedName("ListOfLa311IllegalConstruction")
	@Expose
	private IllegalConstructionItems illegalConstructionItemList;

	public IllegalConstructionItems getIllegalConstructionItemList() {
		return illegalConstructionItemList;
	}

	public void setIllegalConstructionItemList(IllegalConstructionItems illegalConstructionItemList) {
		this.illegalConstructionItemList = illegalConstructionItemList;
	}

}
