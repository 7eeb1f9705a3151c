/*
 * Holds the tree emergency item list, bound by Gson from the ListOfLa311TreeEmergency key.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.TreeEmergencyContainer;

/**
 * Tree Emergencies
 */
public class EmergencyRequest extends ServiceRequest2 {

	@Expose
	@SerializedName("ListOfLa311TreeEmergency")
	private TreeEmergencyContainer treeEmergencyItemList;

	public TreeEmergencyContainer getTreeEmergencyItemList() {
		return treeEmergencyItemList;
	}

	public void setTreeEmergencyItemList(TreeEmergencyContainer value) {
		treeEmergencyItemList = value;
	}

}
