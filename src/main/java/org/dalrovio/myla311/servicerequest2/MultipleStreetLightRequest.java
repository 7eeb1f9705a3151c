/*
 * Holds the multiple streetlight issue item list that Gson fills from its JSON key when this
 * subtype is selected.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.MultipleStreetlightIssueList;

public class MultipleStreetLightRequest extends ServiceRequest2 {
	
	@Expose
	@SerializedName("ListOfLa311MultipleStreetlightIssue")
	private MultipleStreetlightIssueList multipleStreetlightItemList;

	public MultipleStreetlightIssueList getMultipleStreetlightItemList() {
		return multipleStreetlightItemList;
	}

	public void setMultipleStreetlightItemList(MultipleStreetlightIssueList multipleStreetlightItemList) {
		this.multipleStreetlightItemList = multipleStreetlightItemList;
	}

}
