/*
 * Base request with a tree permit items object, bound by Gson to the JSON key in its
 * SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.TreePermitItems;

public class TreePermitRequest extends ServiceRequest2 {
	/**
	 * The key is plural while the field name is not; only the annotation decides the JSON name.
	 */
	@SerializedName("ListOfLa311TreePermits")
	@Expose
	private TreePermitItems treePermitItemList;

	public TreePermitItems getTreePermitItemList() {
		return treePermitItemList;
	}

	public void setTreePermitItemList(TreePermitItems treePermitItemList) {
		this.treePermitItemList = treePermitItemList;
	}
}
