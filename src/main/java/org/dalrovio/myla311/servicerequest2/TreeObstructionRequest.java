/*
 * Extends the base request with a tree obstruction items object, which Gson maps to and from the
 * key in its SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.TreeObstructionItems;

public class TreeObstructionRequest extends ServiceRequest2 {
	/**
	 * Null when the JSON lacks this key; the setter accepts null without a check.
	 */
	@SerializedName("ListOfLa311TreeObstruction")
	@Expose
	private TreeObstructionItems treeObstructionItemList;

	public TreeObstructionItems getTreeObstructionItemList() {
		return treeObstructionItemList;
	}

	public void setTreeObstructionItemList(TreeObstructionItems treeObstructionItemList) {
		this.treeObstructionItemList = treeObstructionItemList;
	}
}
