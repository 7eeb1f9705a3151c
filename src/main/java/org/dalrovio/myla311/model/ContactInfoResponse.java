/*
 * Incoming wrapper holding a ContactList under ListOfLa311ContactIo and the NumOutputObjects
 * count.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactInfoResponse implements Serializable {

    @SerializedName("ListOfLa311ContactIo")
    @Expose
    private ContactList contactInfoList;
    /**
     * A primitive int, so it reads 0 when the key is absent.
     */
    @SerializedName("NumOutputObjects")
    @Expose
    private int numOutputObjects;

    public ContactList getContactInfoList() {
        return contactInfoList;
    }

    public int getNumOutputObjects() {
        return numOutputObjects;
    }

}
