package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.MultipleStreetlightIssueList;

public class MultipleStreetLightRequest extends ServiceRequest2 {
	
	/**
	 * Bound to the exact JSON name given; it stays null when that key is absent.
	 */
	@a
	@c("ListOfLa311MultipleStreetlightIssue")
	private MultipleStreetlightIssueList multipleStreetlightItemList;

	public MultipleStreetlightIssueList getMultipleStreetlightItemList() {
		return multipleStreetlightItemList;
	}

	public void setMultipleStreetlightItemList(MultipleStreetlightIssueList multipleStreetlightItemList) {
		this.multipleStreetlightItemList = multipleStreetlightItemList;
	}

}
