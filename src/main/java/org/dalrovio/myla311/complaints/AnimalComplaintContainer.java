/*
 * Wraps the list of AnimalComplaint records sent under one JSON key as one of the
 * ServiceRequestItems payload types; Gson fills the list when parsing, and an absent key leaves it
 * null.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class AnimalComplaintContainer implements ServiceRequestItems {
	
	@SerializedName("La311AnimalComplaintsViolations")
	@Expose
	protected List<AnimalComplaint> animalComplaintItems;

	public List<AnimalComplaint> getAnimalComplaintItems() {
		return animalComplaintItems;
	}


	public void setAnimalComplaintItems(List<AnimalComplaint> animalComplaintItems) {
		this.animalComplaintItems = animalComplaintItems;
	}
	

}
