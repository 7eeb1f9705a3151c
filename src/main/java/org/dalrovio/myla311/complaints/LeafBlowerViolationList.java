package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A List of <code>Leaf Blower</code> <em>Violation</em> instances.
 */
public class LeafBlowerViolationList implements ServiceRequestItems {

	/**
	 * The List of <code>Leaf Blower</code> <em>Violation</em> items.
	 */
	@Expose
	@SerializedName("La311LeafBlowerViolation")
	protected List<LeafBlowerViolation> leafBlowerViolationItems;

	/**
	 * The List of <code>Leaf Blower</code> <em>Violation</em> items.
	 *
	 * @return {@link #leafBlowerViolationItems}
	 */
	public List<LeafBlowerViolation> getLeafBlowerViolationItems() {
		// Returns the live list. May be null if "La311LeafBlowerViolation" was missing.
		return leafBlowerViolationItems;
	}

	/**
	 * The List of <code>Leaf Blower</code> <em>Violation</em> items.
	 *
	 * @param leafBlowerViolationItems the {@link #leafBlowerViolationItems} to set
	 */
	public void setLeafBlowerViolationItems(List<LeafBlowerViolation> leafBlowerViolationItems) {
		// Keeps the caller's list reference, so later edits to that list are reflected here.
		this.leafBlowerViolationItems = leafBlowerViolationItems;
	}

}
