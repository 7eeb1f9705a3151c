/*
 * Response carrying a PrimaryRowId string and a ContactList under ListOfLa311ContactIo; only the
 * contact list has a getter.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactResponse implements Serializable {

    @SerializedName("PrimaryRowId")
    @Expose
    private String primaryRowId;
    @SerializedName("ListOfLa311ContactIo")
    @Expose
    private ContactList contactInfoList;

    public ContactList getContactInfoList() {
        return contactInfoList;
    }

}
