/*
 * Serializable bean carrying an account name, an account number, an Accela-found string and a list
 * of container item variants, all read and written through plain getters and setters.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.model.ItemVariant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountDetails implements Serializable {
    private String accelaFound;
    private String accountName;
    private String accountNumber;
    /**
     * Starts as an empty list, so the getter returns null only after null is passed to the setter.
     * The getter hands out the live list, so changes a caller makes to it alter this object.
     */
    private List<ItemVariant> listOfContainers = new ArrayList<ItemVariant>();

    public String getAccelaFound() {
        return accelaFound;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public List<ItemVariant> getListOfContainers() {
        return listOfContainers;
    }

    public void setAccelaFound(String accelaFound) {
        this.accelaFound = accelaFound;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setListOfContainers(List<ItemVariant> listOfContainers) {
        this.listOfContainers = listOfContainers;
    }
}
