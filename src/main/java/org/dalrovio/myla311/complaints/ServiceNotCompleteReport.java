/*
 * Records a report that a collection service was not completed: which service was missed, the
 * reason or a free-text other reason, and where the container or wire basket is. The exposed
 * fields are strings that Gson maps to their JSON keys, next to the BaseServiceDetails fields. One
 * extra field, strContainerType, has no annotations and is set and read only through its
 * accessors.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceNotCompleteReport extends BaseServiceDetails {

    @Expose
    @SerializedName("ContainerLocation")
    private String containerLocation;
    @Expose
    @SerializedName("ContainerType")
    private String containerType;
    private String strContainerType;

    @Expose
    @SerializedName("MissedCollectionService")
    private String missedCollectionService;
    /**
     * Free text kept beside serviceMissedReason; no method here chooses between the two.
     */
    @Expose
    @SerializedName("OtherServiceMissedReason")
    private String otherServiceMissedReason;
    @Expose
    @SerializedName("ServiceMissedReason")
    private String serviceMissedReason;
    @Expose
    @SerializedName("Type")
    private String type;
    @Expose
    @SerializedName("WireBasketLocation")
    private String wireBasketLocation;

    public String getContainerLocation() {
        return containerLocation;
    }

    public String getContainerType() {
        return containerType;
    }

    public String getMissedCollectionService() {
        return missedCollectionService;
    }

    public String getOtherServiceMissedReason() {
        return otherServiceMissedReason;
    }

    public String getServiceMissedReason() {
        return serviceMissedReason;
    }

    public String getStrContainerType() {
        return strContainerType;
    }

   
    public String getWireBasketLocation() {
        return wireBasketLocation;
    }

    public void setContainerLocation(String containerLocation) {
        this.containerLocation = containerLocation;
    }

    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }

    public void setMissedCollectionService(String missedCollectionService) {
        this.missedCollectionService = missedCollectionService;
    }

    public void setOtherServiceMissedReason(String otherServiceMissedReason) {
        this.otherServiceMissedReason = otherServiceMissedReason;
    }

    public void setServiceMissedReason(String serviceMissedReason) {
        this.serviceMissedReason = serviceMissedReason;
    }

    public void setStrContainerType(String strContainerType) {
        this.strContainerType = strContainerType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWireBasketLocation(String wireBasketLocation) {
        this.wireBasketLocation = wireBasketLocation;
    }

}
