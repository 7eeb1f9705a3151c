package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Class AnimalLooseItems.
 */
public class AnimalLooseItems implements ServiceRequestItems {

    /**
     * Animal Loose Details
     */
    @Expose
    @SerializedName(value = "La311AnimalLoose")
    protected List<AnimalLooseDetail> animalLooseItems;

    /**
     * Gets the animal loose items.
     *
     * @return the animal loose items
     */
    public List<AnimalLooseDetail> getAnimalLooseItems() {
        // Returned by reference under the key "La311AnimalLoose"; null until set or deserialized.
        return animalLooseItems;
    }

    /**
     * Sets the animal loose items.
     *
     * @param animalLooseItems the new animal loose items
     */
    public void setAnimalLooseItems(List<AnimalLooseDetail> animalLooseItems) {
        this.animalLooseItems = animalLooseItems;
    }

}
