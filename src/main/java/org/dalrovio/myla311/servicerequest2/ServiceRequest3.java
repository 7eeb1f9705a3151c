/*
 * Holds the street tree inspection item list that Gson fills from its JSON key when this subtype
 * is chosen.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.StreetTreeInspectionList;

public class ServiceRequest3 extends ServiceRequest2 {
	
	@Expose
	@SerializedName("ListOfLa311StreetTreeInspection")
	private StreetTreeInspectionList streetTreeInspectionItemList;

	public StreetTreeInspectionList getStreetTreeInspectionItemList() {
		return streetTreeInspectionItemList;
	}

	public void setStreetTreeInspectionItemList(StreetTreeInspectionList streetTreeInspectionItemList) {
		this.streetTreeInspectionItemList = streetTreeInspectionItemList;
	}

}
