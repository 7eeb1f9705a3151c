/*
 * Wraps private property inspection items under the JSON key La311PrivatePropertyInspection. The
 * field is null until set, and the setter keeps the passed list itself, so later changes to that
 * list show through the getter.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrivatePropertyInspectionList implements ServiceRequestItems {
	
	@Expose
	@SerializedName("La311PrivatePropertyInspection")
	protected List<PrivatePropertyInspectionItem> privatePropertyInspectionItemList;

	public List<PrivatePropertyInspectionItem> getPrivatePropertyInspectionItemList() {
		return privatePropertyInspectionItemList;
	}

	public void setPrivatePropertyInspectionItemList(
			List<PrivatePropertyInspectionItem> privatePropertyInspectionItemList) {
		this.privatePropertyInspectionItemList = privatePropertyInspectionItemList;
	}

}
