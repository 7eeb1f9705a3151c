package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import org.dalrovio.myla311.utils.StringUtils;

/**
 * A List of <code>Graffiti</code> <em>Request</em> instances.
 */
public class GraffitiList implements ServiceRequestItems {

	/**
	 * The List of <code>Graffiti</code> <em>Request</em> items.
	 */
	@Expose
	@SerializedName("GraffitiRemoval")
	private List<GraffitiRequest> graffitiItems;

	/**
	 * Finds the first item selected by the <code>GraffitiOn</code> check.
	 *
	 * @return Will return <code>null</code> if no item matches.
	 */
	public GraffitiRequest findFirstItemWithGraffitiOn() {

		//Return the first matching item or null if no item matches.
		for (GraffitiRequest item : graffitiItems) {
			// Selects the first item whose graffitiOn is empty, exactly as the isEmpty check is
			// written.
			if (StringUtils.isBlank(item.getGraffitiOn())) {
				return item;
			}
		}

		// Reached when the list is empty or when no item passes the check above.
		return null;
		
	}

	/**
	 * The List of <code>Graffiti</code> <em>Request</em> items.
	 *
	 * @return {@link #graffitiItems}
	 */
	public List<GraffitiRequest> getGraffitiItems() {
		return graffitiItems;
	}

	/**
	 * Retrieves only the items that have the <code>GraffitiOn</code> tag set.
	 *
	 * @return Returns an empty list if no items satisfy the criteria.
	 */
	public List<GraffitiRequest> getItemsWithGraffitiOn() {
		// A new list is built each call, so callers may change it without touching graffitiItems.
		List<GraffitiRequest> ret = new ArrayList<GraffitiRequest>();

		// Throws NullPointerException if graffitiItems was never set.
		for (GraffitiRequest item : graffitiItems) {
			// Keeps an item only when graffitiOn is non-empty, and keeps list order.
			if (!StringUtils.isBlank(item.getGraffitiOn())) {
				ret.add(item);
			}
		}

		return ret;
	}

	/**
	 * Retrieves only the items that have the <code>RemovalMethod</code> tag.
	 *
	 * @return Returns an empty list if no items satisfy the criteria.
	 */
	public List<GraffitiRequest> getItemsWithRemovalMethod() {
		// A fresh list each call. Returns an empty list if no item has a removal method.
		List<GraffitiRequest> ret = new ArrayList<GraffitiRequest>();

		// Throws NullPointerException if graffitiItems is null.
		for (GraffitiRequest item : graffitiItems) {
			if (!StringUtils.isBlank(item.getRemovalMethod())) {
				ret.add(item);
			}
		}

		return ret;
	}

	/**
	 * The List of <code>Graffiti</code> <em>Request</em> items.
	 *
	 * @param graffitiItems the {@link #graffitiItems} to set
	 */
	public void setGraffitiItems(List<GraffitiRequest> graffitiItems) {
		this.graffitiItems = graffitiItems;
	}
}
