package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.LeafBlowerViolationList;

/**
 * Leaf Blower Violations
 */
public class LeafBlowerViolationInfo extends ServiceRequest2 {

	/**
	 * Bound to the exact JSON name given; it stays null when that key is absent.
	 */
	@a
	@c("ListOfLa311LeafBlowerViolation")
	private LeafBlowerViolationList leafBlowerViolationItemList;

	public LeafBlowerViolationList getLeafBlowerViolationItemList() {
		return leafBlowerViolationItemList;
	}

	public void setLeafBlowerViolationItemList(LeafBlowerViolationList leafBlowerViolationItemList) {
		this.leafBlowerViolationItemList = leafBlowerViolationItemList;
	}

}
