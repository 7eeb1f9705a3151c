/*
 * Wraps the list of bus pad landing entries stored under the JSON key La311BusPadLanding. The
 * accessors pass the list reference straight through, and the field is null until it is set or
 * read from JSON.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusPadLandingList
implements ServiceRequestItems {
    @Expose
    @SerializedName(value="La311BusPadLanding")
    protected List<BusPadLandingDetails> busPadLandingItems;

	public List<BusPadLandingDetails> getBusPadLandingItems() {
		return busPadLandingItems;
	}

	public void setBusPadLandingItems(List<BusPadLandingDetails> busPadLandingItems) {
		this.busPadLandingItems = busPadLandingItems;
	}
	
}
