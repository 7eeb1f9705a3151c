/*
 * Request body pairing an AddressRequest under AddressRequestData with a ServiceRequestType under
 * RequestSpecificDetail, on top of the MetaData inherited from RequestBase.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.AddressRequest;
import org.dalrovio.myla311.model.ServiceRequestType;

public class AddressAndDetailRequest extends RequestBase {
    @Expose
    @SerializedName("AddressRequestData")
    private AddressRequest addressRequestData;

    @Expose
    @SerializedName("RequestSpecificDetail")
    private ServiceRequestType requestSpecificDetail;

    /**
     * The address can be read back after it is set, while the detail has a setter only.
     */
    public AddressRequest getAddressRequestData() {
        return addressRequestData;
    }

    public void setAddressRequestData(AddressRequest addressRequestData) {
        this.addressRequestData = addressRequestData;
    }

    public void setRequestSpecificDetail(ServiceRequestType requestSpecificDetail) {
        this.requestSpecificDetail = requestSpecificDetail;
    }
}
