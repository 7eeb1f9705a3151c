/*
 * Wraps a ContactInfoPayload that Gson serializes under the JSON key ContactSpcQueryInput; the
 * payload is set only through the setter.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.ContactInfoPayload;

/**
 * This class wraps the contact specific query input.
 */
public class ContactSpecificRequest extends RequestBase {

    @SerializedName("ContactSpcQueryInput")
    @Expose
    private ContactInfoPayload contactSpecificUserInput;

    public void setContactSpecificUserInput(ContactInfoPayload contactSpecificUserInput) {
        this.contactSpecificUserInput = contactSpecificUserInput;
    }
}
