/*
 * Serializable state carried through a service request flow. It holds the request being filled,
 * its type record, progress flags per section, category flags, and a string-keyed argument map
 * through which steps pass values such as contact info and picker selections. Most progress flags
 * have package-private setters, while the category flags have public ones. create links the
 * request to its type by copying the type's id and department onto it.
 */
package org.dalrovio.myla311.model.photo;


import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RequestWrapper<SR extends ServiceRequest2> implements Serializable {

    private String        addressType;
    /**
     * Values must be Serializable so the whole wrapper can be serialized; putting an existing key
     * replaces its value.
     */
    private Map<String, Serializable> arguments = new HashMap<>();
    private boolean       canceled;
    private boolean       contactInfoAdded;
    private boolean       detailsAdded;
    private boolean       documentsAdded;
    private boolean                   illegalServiceRequest;
    private boolean isAddressTypeSame;
    private boolean isCommercialServiceRequest;
    private boolean isCriminalActivity;
    private boolean isFoodWaste;
    private boolean isResidentialServiceRequest;
    private boolean       locationAdded;
    private boolean       photosAdded;
    private SR serviceRequest;
    /**
     * The type record, a different class from the SR request despite the shared simple name.
     */
    private org.dalrovio.myla311.model2.ServiceRequest2 serviceRequestType;
    private boolean       videosAdded;

    RequestWrapper() {
    }

    /**
     * Stamps the request with the type's service request id and, as owner, its department; both
     * arguments are dereferenced, so neither may be null.
     */
    static <SR extends ServiceRequest2> RequestWrapper<SR> create(SR request, org.dalrovio.myla311.model2.ServiceRequest2 serviceRequest) {
        RequestWrapper<SR> wrapper = new RequestWrapper<>();
        wrapper.serviceRequest = request;
        wrapper.serviceRequestType = serviceRequest;
        request.setServiceRequestType(serviceRequest.getServiceRequestId());
        wrapper.serviceRequest.setOwner(serviceRequest.getDepartment());

        return wrapper;
    }

    void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setCommercialServiceRequest(boolean commercialServiceRequest) {
        isCommercialServiceRequest = commercialServiceRequest;
    }

    void setContactInfoAdded(boolean contactInfoAdded) {
        this.contactInfoAdded = contactInfoAdded;
    }

    void setDetailsAdded(boolean detailsAdded) {
        this.detailsAdded = detailsAdded;
    }

    void setDocumentsAdded(boolean documentsAdded) {
        this.documentsAdded = documentsAdded;
    }

    public void setFoodWaste(boolean foodWaste) {
        isFoodWaste = foodWaste;
    }

    void setIllegalServiceRequest(boolean illegalServiceRequest) {
        this.illegalServiceRequest = illegalServiceRequest;
    }

    public void setCriminalActivity(boolean criminalActivity) {
        isCriminalActivity = criminalActivity;
    }

    void setLocationAdded(boolean locationAdded) {
        this.locationAdded = locationAdded;
    }

    void setPhotosAdded(boolean photosAdded) {
        this.photosAdded = photosAdded;
    }

    public void setResidentialServiceRequest(boolean residentialServiceRequest) {
        isResidentialServiceRequest = residentialServiceRequest;
    }

    void setVideosAdded(boolean videosAdded) {
        this.videosAdded = videosAdded;
    }

    /**
     * Unchecked cast: a wrong T surfaces as a ClassCastException where the caller uses the value;
     * a missing key returns null.
     */
    public <T extends Serializable> T getArgument(String key) {
        return (T) arguments.get(key);
    }

    public String getAddressType() {
        return addressType;
    }

    public SR getServiceRequest() {
        return serviceRequest;
    }

    public org.dalrovio.myla311.model2.ServiceRequest2 getServiceRequestType() {
        return serviceRequestType;
    }

    public boolean isAddressTypeSame() {
        return isAddressTypeSame;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isCommercialServiceRequest() {
        return isCommercialServiceRequest;
    }

    public boolean isContactInfoAdded() {
        return contactInfoAdded;
    }

    public boolean isCriminalActivity() {
        return isCriminalActivity;
    }

    public  boolean isDetailsAdded() {
        return detailsAdded;
    }

    public  boolean isDocumentsAdded() {
        return documentsAdded;
    }

    public  boolean isFoodWaste() {
        return isFoodWaste;
    }

    public  boolean isIllegalServiceRequest() {
        return illegalServiceRequest;
    }

    public  boolean isLocationAdded() {
        return locationAdded;
    }

    public  boolean isPhotosAdded() {
        return photosAdded;
    }

    /**
     * Two wrappers match when their illegal and criminal flags agree and their requests report the
     * same request type; other flags, arguments and progress are ignored, and null never matches.
     */
    public  boolean matches(RequestWrapper<?> rw) {
        return rw != null && illegalServiceRequest == rw.illegalServiceRequest
                && isCriminalActivity == rw.isCriminalActivity
                && serviceRequest.isSameRequestType(rw.serviceRequest);
    }

    public <T extends Serializable> void putArgument(String key, T argument) {
        arguments.put(key, argument);
    }

    /**
     * Returns the removed value, or null if the key was absent, with the same unchecked cast as
     * getArgument.
     */
    public <T extends Serializable> T removeArgument(String key) {
        return (T) arguments.remove(key);
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setAddressTypeSame(boolean addressTypeSame) {
        isAddressTypeSame = addressTypeSame;
    }
}
