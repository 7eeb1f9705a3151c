package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.AnimalComplaintContainer;

/**
 * Animal Complaints/Violations
 */
public class AnimalComplaintsInfo extends ServiceRequest2 {

	/**
	 * Holds the nested list under this exact JSON name; the a and c annotations bind it, so
	 * renaming the Java field is safe but changing the string is not.
	 */
	@a
	@c("ListOfLa311AnimalComplaintsViolations")
	private AnimalComplaintContainer animalComplaintItemList;

	public AnimalComplaintContainer getAnimalComplaintItemList() {
		return animalComplaintItemList;
	}

	public void setAnimalComplaintItemList(AnimalComplaintContainer animalComplaintItemList) {
		this.animalComplaintItemList = animalComplaintItemList;
	}

}
