package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.AnimalConfinedContainer;

public class ServiceRequest extends ServiceRequest2 {

	/**
	 * Bound to the exact JSON name given; this list stays null when the key is absent.
	 */
	@a
	@c("ListOfLa311AnimalConfined")
	private AnimalConfinedContainer animalConfinedItemList;
	
	public AnimalConfinedContainer getAnimalConfinedItemList() {
		return animalConfinedItemList;
	}

	public void setAnimalConfinedItemList(AnimalConfinedContainer value) {
		animalConfinedItemList = value;
	}

}
