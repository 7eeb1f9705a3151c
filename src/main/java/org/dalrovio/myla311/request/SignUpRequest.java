/*
 * Request body for creating an account: contact data under ContactSpcUpsertInput, the key
 * ContactSpecificUpsertRequest also uses, and SecurityCredentials under SecurityDetails, plus the
 * inherited MetaData.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.ContactInfoPayload;
import org.dalrovio.myla311.model.SecurityCredentials;

public class SignUpRequest extends RequestBase {
    @Expose
    @SerializedName("ContactSpcUpsertInput")
    private ContactInfoPayload contactSpecificUserInput;

    /**
     * A part left unset is simply omitted from the JSON under Gson's default null handling.
     */
    @Expose
    @SerializedName("SecurityDetails")
    private SecurityCredentials signUpSecurityDetails;

    public void setContactSpecificUserInput(ContactInfoPayload contactSpecificUserInput) {
        this.contactSpecificUserInput = contactSpecificUserInput;
    }

    public void setSignUpSecurityDetails(SecurityCredentials signUpSecurityDetails) {
        this.signUpSecurityDetails = signUpSecurityDetails;
    }
}
