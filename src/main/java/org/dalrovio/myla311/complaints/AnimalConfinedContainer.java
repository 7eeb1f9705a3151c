/*
 * Wraps the list of AnimalConfined records sent under one JSON key as a ServiceRequestItems
 * payload; the getter hands back the stored list itself, and an absent key leaves it null.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class AnimalConfinedContainer implements ServiceRequestItems {

    @SerializedName("La311AnimalConfined")
    @Expose
    protected List<AnimalConfined> animalConfinedItems;

    public List<AnimalConfined> getAnimalConfinedItems() {
        return animalConfinedItems;
    }

    public void setAnimalConfinedItems(List<AnimalConfined> animalConfinedItems) {
        this.animalConfinedItems = animalConfinedItems;
    }
}
