package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.AnimalLooseItems;

public class AnimalLooseInfo extends ServiceRequest2 {

	/**
	 * Stays null when the JSON lacks this key.
	 */
	@a
	@c("ListOfLa311AnimalLoose")
	private AnimalLooseItems animalLooseItemList;

	public AnimalLooseItems getAnimalLooseItemList() {
		return animalLooseItemList;
	}

	public void setAnimalLooseItemList(AnimalLooseItems value) {
		animalLooseItemList = value;
	}

}
