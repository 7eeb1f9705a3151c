/*
 * Holds the loose-animal item list that Gson fills from the ListOfLa311AnimalLoose key.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.AnimalLooseItems;

public class AnimalLooseInfo extends ServiceRequest2 {

	@Expose
	@SerializedName("ListOfLa311AnimalLoose")
	private AnimalLooseItems animalLooseItemList;

	public AnimalLooseItems getAnimalLooseItemList() {
		return animalLooseItemList;
	}

	public void setAnimalLooseItemList(AnimalLooseItems value) {
		animalLooseItemList = value;
	}

}
