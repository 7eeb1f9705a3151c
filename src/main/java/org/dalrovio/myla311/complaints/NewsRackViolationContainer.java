/*
 * Holds the NewsRackViolation records sent under one JSON key as a ServiceRequestItems payload;
 * Gson fills the list when parsing and leaves it null if the key is missing.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsRackViolationContainer implements ServiceRequestItems {


	@SerializedName("La311NewsRackViolation")
    @Expose
	protected List<NewsRackViolation> newsRackViolationItems;

	public List<NewsRackViolation> getNewsRackViolationItems() {
		return newsRackViolationItems;
	}

	public void setNewsRackViolationItems(List<NewsRackViolation> newsRackViolationItems) {
		this.newsRackViolationItems = newsRackViolationItems;
	}
}
