/*
 * Response type adding a CollectionSchedule under Response to the fields of ResponseBase;
 * getSchedulingResponse returns null when that key is absent.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.CollectionSchedule;

public class SchedulingResult extends ResponseBase {
    @Expose
    @SerializedName("Response")
    private CollectionSchedule schedulingResponse;

    public CollectionSchedule getSchedulingResponse() {
        return schedulingResponse;
    }
}
