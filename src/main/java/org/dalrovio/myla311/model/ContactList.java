/*
 * Holds the Contact array of ContactProfile entries, used by the contact payload and response
 * wrappers.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactList implements Serializable {

    /**
     * Starts as an empty list, so an absent key still gives a list; the setter stores the given
     * list itself.
     */
    @SerializedName("Contact")
    @Expose
    private List<ContactProfile> contactList = new ArrayList<>();

    public List<ContactProfile> getContactList() {
        return contactList;
    }

    public void setContactList(List<ContactProfile> contactList) {
        this.contactList = contactList;
    }

}
