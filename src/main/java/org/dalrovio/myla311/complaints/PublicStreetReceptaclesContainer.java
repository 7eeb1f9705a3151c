/*
 * Holds the PublicStreetReceptacle records sent under one JSON key as a ServiceRequestItems
 * payload; the getter returns the stored list itself rather than a copy, and an absent key leaves
 * the field null.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class PublicStreetReceptaclesContainer implements ServiceRequestItems {
	
	@SerializedName("La311PublicStreetReceptacles")
	@Expose
	protected List<PublicStreetReceptacle> publicStreetReceptaclesItems;

	public List<PublicStreetReceptacle> getPublicStreetReceptaclesItems() {
		return publicStreetReceptaclesItems;
	}


	public void setPublicStreetReceptaclesItems(List<PublicStreetReceptacle> publicStreetReceptaclesItems) {
		this.publicStreetReceptaclesItems = publicStreetReceptaclesItems;
	}
	

}
