/*
 * Outgoing wrapper that places a ContactList under the ListOfLa311ContactIo key; it has only a
 * setter, so it is filled before serialization.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactInfoPayload implements Serializable {
    @SerializedName("ListOfLa311ContactIo")
    @Expose
    private ContactList contactInfoList;

    public void setContactInfoList(ContactList contactInfoList) {
        this.contactInfoList = contactInfoList;
    }
}
