/*
 * Serializable holder for a location choice: a mobile home space string, a collection location, a
 * gated community location and a list of container entries. The name getters turn a missing
 * location into an empty string instead of null, while the plain getters return null.
 */
package org.dalrovio.myla311.model.photo;

import java.io.Serializable;
import java.util.List;

import org.dalrovio.myla311.model2.EqualityItem;
import org.dalrovio.myla311.model2.IdentifiedItem2;
import org.dalrovio.myla311.model3.ContainerInfo;

public class LocationSelection implements Serializable {
    private String                    mobileHomeSpace;
    private IdentifiedItem2           collectionLocation;
    private EqualityItem gatedCommunityLocation;
    private List<ContainerInfo> itemWrappers;

    /**
     * Returns the collection location's item id, or "" when none is set, so callers can display it
     * without a null check.
     */
    public String getCollectionLocationName() {
        return collectionLocation != null ? collectionLocation.getItemId() : "";
    }

    public IdentifiedItem2 getCollectionLocation() {
        return collectionLocation;
    }

    public EqualityItem getGatedCommunityLocation() {
        return gatedCommunityLocation;
    }

    /**
     * Returns the stored list itself, and the setter keeps the caller's list, so changes made
     * through either reference are seen by both.
     */
    public List<ContainerInfo> getItemWrappers() {
        return itemWrappers;
    }

    public String getMobileHomeSpace() {
        return mobileHomeSpace;
    }

    public String getGatedCommunityLocationName() {
        return gatedCommunityLocation != null ? gatedCommunityLocation.getItemId() : "";
    }

    public void setCollectionLocation(final IdentifiedItem2 collectionLocation) {
        this.collectionLocation = collectionLocation;
    }

    public void setGatedCommunityLocation(final EqualityItem gatedCommunityLocation) {
        this.gatedCommunityLocation = gatedCommunityLocation;
    }

    public void setItemWrappers(final List<ContainerInfo> itemWrappers) {
        this.itemWrappers = itemWrappers;
    }

    public void setMobileHomeSpace(final String mobileHomeSpace) {
        this.mobileHomeSpace = mobileHomeSpace;
    }
}
