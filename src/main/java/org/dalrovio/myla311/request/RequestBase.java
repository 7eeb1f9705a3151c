/*
 * Base for the request bodies here: Gson writes superclass fields too, so the JSON of each
 * subclass includes this DeviceInfo under MetaData.
 */
package org.dalrovio.myla311.request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.DeviceInfo;

public class RequestBase implements Serializable{
    @Expose
    @SerializedName("MetaData")
    private DeviceInfo metadata;


    public void setMetadata(DeviceInfo metadata) {
        this.metadata = metadata;
    }
}
