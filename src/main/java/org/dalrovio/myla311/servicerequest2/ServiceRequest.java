/*
 * Holds the animal confined item list, bound from the ListOfLa311AnimalConfined key.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.AnimalConfinedContainer;

public class ServiceRequest extends ServiceRequest2 {

	@Expose
	@SerializedName("ListOfLa311AnimalConfined")
	private AnimalConfinedContainer animalConfinedItemList;
	
	public AnimalConfinedContainer getAnimalConfinedItemList() {
		return animalConfinedItemList;
	}

	public void setAnimalConfinedItemList(AnimalConfinedContainer value) {
		animalConfinedItemList = value;
	}

}
