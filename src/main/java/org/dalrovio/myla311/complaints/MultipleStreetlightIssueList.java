/*
 * Wraps streetlight issue items under the JSON key MultipleStreetlightIssue. Each
 * MultipleStreetlightIssueItem built by its no-arg constructor already carries default issue,
 * status and time frame values, while this list is null until set.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultipleStreetlightIssueList implements ServiceRequestItems {
	
	@SerializedName("MultipleStreetlightIssue")
	@Expose
	protected List<MultipleStreetlightIssueItem> multipleStreetlightIssueItems;

	public List<MultipleStreetlightIssueItem> getMultipleStreetlightIssueItems() {
		return multipleStreetlightIssueItems;
	}

	public void setMultipleStreetlightIssueItems(List<MultipleStreetlightIssueItem> multipleStreetlightIssueItems) {
		this.multipleStreetlightIssueItems = multipleStreetlightIssueItems;
	}
	
	

}
