/*
 * Holds the NuisanceBarkingDog records sent under one JSON key as a ServiceRequestItems payload;
 * the setter swaps in the caller's list reference and the getter returns that same list.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NuisanceBarkingDogsContainer implements ServiceRequestItems {


    @SerializedName("La311NuisanceBarkingDogs")
    @Expose
    protected List<NuisanceBarkingDog> nuisanceBarkingDogsItems;

    public List<NuisanceBarkingDog> getNuisanceBarkingDogsItems() {
        return nuisanceBarkingDogsItems;
    }

    public void setNuisanceBarkingDogsItems(List<NuisanceBarkingDog> nuisanceBarkingDogsItems) {
        this.nuisanceBarkingDogsItems = nuisanceBarkingDogsItems;
    }
}
