/*
 * Holds the animal complaints and violations list that Gson fills from its JSON key when this
 * subtype is chosen.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.AnimalComplaintContainer;

/**
 * Animal Complaints/Violations
 */
public class AnimalComplaintsInfo extends ServiceRequest2 {

	@Expose
	@SerializedName("ListOfLa311AnimalComplaintsViolations")
	private AnimalComplaintContainer animalComplaintItemList;

	public AnimalComplaintContainer getAnimalComplaintItemList() {
		return animalComplaintItemList;
	}

	public void setAnimalComplaintItemList(AnimalComplaintContainer animalComplaintItemList) {
		this.animalComplaintItemList = animalComplaintItemList;
	}

}
