/*
 * Base for responses: four timing strings and an ErrorStatus read from JSON, with subclasses
 * adding their own payload under the Response key.
 */
package org.dalrovio.myla311.request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.ErrorStatus;

public class ResponseBase implements Serializable {
    @Expose
    @SerializedName("routerReceiveTime")
    private String routerReceiveTime;

    @Expose
    @SerializedName("routerResponseTime")
    private String routerResponseTime;

    @Expose
    @SerializedName("soapRequestTime")
    private String soapRequestTime;

    @Expose
    @SerializedName("soapResponseTime")
    private String soapResponseTime;

    /**
     * Only status has a getter; it is null when the JSON has no status object, so callers must
     * check it before calling isCode311.
     */
    @Expose
    @SerializedName("status")
    private ErrorStatus status;

    public ErrorStatus getStatus() {
        return status;
    }
}
