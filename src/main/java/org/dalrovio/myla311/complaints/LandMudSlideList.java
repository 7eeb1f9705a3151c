package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A List of <code>Land-Mud Slide</code> <em>Request</em> instances.
 */
public class LandMudSlideList implements ServiceRequestItems {

	/**
	 * The List of <code>Land-Mud Slide</code> <em>Request</em> items.
	 */
	@Expose
	@SerializedName("La311LandMudSlide")
	protected List<LocationDetails> landMudSlideItems;

	/**
	 * The List of <code>Land-Mud Slide</code> <em>Request</em> items.
	 *
	 * @return {@link #landMudSlideItems}
	 */
	public List<LocationDetails> getLandMudSlideItems() {
		// Returns the stored list itself. May be null when the "La311LandMudSlide" key was
		// missing.
		return landMudSlideItems;
	}

	/**
	 * The List of <code>Land-Mud Slide</code> <em>Request</em> items.
	 *
	 * @param landMudSlideItems the {@link #landMudSlideItems} to set
	 */
	public void setLandMudSlideItems(List<LocationDetails> landMudSlideItems) {
		// Keeps the caller's list reference, so later edits to that list change what this object
		// holds.
		this.landMudSlideItems = landMudSlideItems;
	}

}
