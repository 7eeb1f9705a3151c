/*
 * Base request with a news rack violation container, which Gson binds to the JSON key in its
 * SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.NewsRackViolationContainer;

public class NewsRackViolationRequest extends ServiceRequest2 {
	/**
	 * Holds a container object rather than a list; it stays null if the JSON has no such key.
	 */
	@SerializedName("ListOfLa311NewsRackViolation")
	@Expose
	private NewsRackViolationContainer newsRackViolationItemList;

	public NewsRackViolationContainer getNewsRackViolationItemList() {
		return newsRackViolationItemList;
	}

	public void setNewsRackViolationItemList(NewsRackViolationContainer newsRackViolationItemList) {
		this.newsRackViolationItemList = newsRackViolationItemList;
	}
}
