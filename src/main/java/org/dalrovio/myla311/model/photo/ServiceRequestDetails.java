/*
 * Serializable holder for details gathered during a request: a gated-community location, a list of
 * detail item wrappers, a mobile home space number and a pickup location. The name getters turn
 * the location objects into their item ids and fall back to empty strings, so display code need
 * not check for null.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.model2.SerializableItem;
import org.dalrovio.myla311.model2.SimpleItem2;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceRequestDetails implements Serializable {
    private SerializableItem gatedCommunityLocation;
    /**
     * Fully qualified because this class shares the simple name ServiceRequestDetails with the
     * model3 type. It stays null until set, unlike the name getters.
     */
    private ArrayList<org.dalrovio.myla311.model3.ServiceRequestDetails> itemWrappers;

    /**
     * Mobile home space number.
     */
    private String mobileHomeSpace;
    private SimpleItem2 pickupLocation;

    public SerializableItem getGatedCommunityLocation() {
        return gatedCommunityLocation;
    }

    public String getGatedCommunityName() {
        return gatedCommunityLocation != null ? gatedCommunityLocation.getItemId() : "";
    }

    public ArrayList<org.dalrovio.myla311.model3.ServiceRequestDetails> getItemWrappers() {
        return itemWrappers;
    }

    public String getMobileHomeSpace() {
        // A null space reads as empty while the field keeps null, so passing the getter's result
        // back to the setter stores an empty string instead.
        return mobileHomeSpace == null ? "" : mobileHomeSpace;
    }

    public SimpleItem2 getPickupLocation() {
        return pickupLocation;
    }

    public String getPickupName() {
        return pickupLocation != null ? pickupLocation.getItemId() : "";
    }

    public void setGatedCommunityLocation(SerializableItem gatedCommunityLocation) {
        this.gatedCommunityLocation = gatedCommunityLocation;
    }

    public void setItemWrappers(ArrayList<org.dalrovio.myla311.model3.ServiceRequestDetails> itemWrappers) {
        this.itemWrappers = itemWrappers;
    }

    public void setMobileHomeSpace(String mobileHomeSpace) {
        this.mobileHomeSpace = mobileHomeSpace;
    }

    public void setPickupLocation(SimpleItem2 pickupLocation) {
        this.pickupLocation = pickupLocation;
    }


}
