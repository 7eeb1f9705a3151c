/*
 * Request body that sends a ContactInfoPayload under ContactSpcUpsertInput, the same key
 * SignUpRequest uses, along with the inherited MetaData.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.ContactInfoPayload;

public class ContactSpecificUpsertRequest extends RequestBase {
    @Expose
    @SerializedName("ContactSpcUpsertInput")
    private ContactInfoPayload contactSpecificUserInput;

    public void setContactSpecificUserInput(ContactInfoPayload contactSpecificUserInput) {
        this.contactSpecificUserInput = contactSpecificUserInput;
    }
}
