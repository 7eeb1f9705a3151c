package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.TreeEmergencyContainer;

/**
 * Tree Emergencies
 */
public class EmergencyRequest extends ServiceRequest2 {

	/**
	 * Bound to the exact JSON name given; it stays null when that key is absent.
	 */
	@a
	@c("ListOfLa311TreeEmergency")
	private TreeEmergencyContainer treeEmergencyItemList;

	public TreeEmergencyContainer getTreeEmergencyItemList() {
		return treeEmergencyItemList;
	}

	public void setTreeEmergencyItemList(TreeEmergencyContainer value) {
		treeEmergencyItemList = value;
	}

}
