/*
 * Envelope that places one StreetlightRequest under the key Address-Request, giving the same outer
 * shape as AddressRequest, so that the two requests share one JSON layout and differ only inside
 * it.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class StreetlightRequestWrapper implements Serializable {
    @SerializedName("Address-Request")
    @Expose
    private StreetlightRequest streetlightRequest;

    public StreetlightRequest getStreetlightRequest() {
        return streetlightRequest;
    }

    public void setStreetlightRequest(StreetlightRequest streetlightRequest) {
        this.streetlightRequest = streetlightRequest;
    }
}
