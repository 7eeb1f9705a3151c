package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Class TreeObstructionItems.
 */
public class TreeObstructionItems implements ServiceRequestItems {

	/** The tree obstruction items. */
	@Expose
	@SerializedName(value = "La311TreeObstruction")
	protected List<Obstruction> treeObstructionItems;

	/**
	 * Gets the tree obstruction items.
	 *
	 * @return the tree obstruction items
	 */
	public List<Obstruction> getTreeObstructionItems() {
		// The list is stored and returned by reference under the JSON key "La311TreeObstruction";
		// it stays null until set or deserialized, so callers must check for null before
		// iterating.
		return treeObstructionItems;
	}

	/**
	 * Sets the tree obstruction items.
	 *
	 * @param treeObstructionItems the new tree obstruction items
	 */
	public void setTreeObstructionItems(List<Obstruction> treeObstructionItems) {
		this.treeObstructionItems = treeObstructionItems;
	}

}
