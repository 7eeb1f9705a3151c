/*
 * Adds a public street receptacles container to the base request, read and written by Gson under
 * the key in its SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.PublicStreetReceptaclesContainer;

public class PublicStreetReceptaclesRequest extends ServiceRequest2 {
	/**
	 * Holds a container object, so the JSON value under this key is an object; it stays null when
	 * the key is absent.
	 */
	@SerializedName("ListOfLa311PublicStreetReceptacles")
	@Expose
	private PublicStreetReceptaclesContainer publicStreetReceptaclesItemList;

	public PublicStreetReceptaclesContainer getPublicStreetReceptaclesItemList() {
		return publicStreetReceptaclesItemList;
	}

	public void setPublicStreetReceptaclesItemList(
			PublicStreetReceptaclesContainer publicStreetReceptaclesItemList) {
		this.publicStreetReceptaclesItemList = publicStreetReceptaclesItemList;
	}

}
