/*
 * Gson model of one contact record: names, login, phones, email, notification flags, mobile
 * registration data, user group and a PersonalAddressList. Flag fields are kept as the raw strings
 * from JSON and read through is-methods that test them against Y. Every other field has a plain
 * getter, and every field except mobileRegistrationID has a setter.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactProfile implements Serializable {
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("PrimaryPhoneType")
    @Expose
    private String primaryPhoneType;
    @SerializedName("PrimaryPhone")
    @Expose
    private String primaryPhone;
    /**
     * Stored as the raw string; setActiveStatus writes it and isActiveStatus reads it as a Y test.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("SecondaryPhone")
    @Expose
    private String secondaryPhone;
    @SerializedName("EmailAddress")
    @Expose
    private String emailAddress;
    @SerializedName("GeneralNotification")
    @Expose
    private String generalNotification;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    /**
     * The JSON key LastDBNotificationDate maps here; the value stays a string and is not parsed as
     * a date.
     */
    @SerializedName("LastDBNotificationDate")
    @Expose
    private String lastNotificationDate;
    @SerializedName("LoginName")
    @Expose
    private String loginName;
    @SerializedName("MiddleName")
    @Expose
    private String middleName;
    /**
     * The JSON key is spelled MobilOS; changing the annotation to match the field name would stop
     * this field from being read or written.
     */
    @SerializedName("MobilOS")
    @Expose
    private String mobileOs;
    /**
     * No setter exists, so this is filled only when Gson reads a response.
     */
    @SerializedName("MobileRegistrationID")
    @Expose
    private String mobileRegistrationID;
    @SerializedName("SuppressAllEmails")
    @Expose
    private String suppressAllEmails;
    @SerializedName("SecondaryPhoneType")
    @Expose
    private String secondaryPhoneType;
    @SerializedName("UserGroup")
    @Expose
    private String userGroup;
    @SerializedName("ListOfPersonalAddress")
    @Expose
    private PersonalAddressList personalAddressList;

    public void setGeneralNotification(String generalNotification) {
        this.generalNotification = generalNotification;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastNotificationDate(String lastNotificationDate) {
        this.lastNotificationDate = lastNotificationDate;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMobileOs(String mobileOs) {
        this.mobileOs = mobileOs;
    }

    public void setPersonalAddressList(PersonalAddressList personalAddressList) {
        this.personalAddressList = personalAddressList;
    }

    public void setPrimaryPhone(String primaryPhone) {
        this.primaryPhone = primaryPhone;
    }

    public void setPrimaryPhoneType(String primaryPhoneType) {
        this.primaryPhoneType = primaryPhoneType;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        this.secondaryPhone = secondaryPhone;
    }

    public void setSecondaryPhoneType(String secondaryPhoneType) {
        this.secondaryPhoneType = secondaryPhoneType;
    }

    public void setSuppressAllEmails(String suppressAllEmails) {
        this.suppressAllEmails = suppressAllEmails;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Compares with "Y" exactly and case-sensitively: "Y" gives true, while "N", "y" or "" give
     * false. A null field, as on an object never set or read without this key, throws
     * NullPointerException.
     */
    public boolean isSuppressAllEmails() {
        return suppressAllEmails.equals("Y");
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Same Y test as isSuppressAllEmails, with the same need for the field to be set first.
     */
    public boolean isGeneralNotification() {
        return generalNotification.equals("Y");
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastNotificationDate() {
        return lastNotificationDate;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMobileOs() {
        return mobileOs;
    }

    public String getMobileRegistrationID() {
        return mobileRegistrationID;
    }

    public PersonalAddressList getPersonalAddressList() {
        return personalAddressList;
    }

    public String getPrimaryPhone() {
        return primaryPhone;
    }

    public String getPrimaryPhoneType() {
        return primaryPhoneType;
    }

    public String getSecondaryPhone() {
        return secondaryPhone;
    }

    public String getSecondaryPhoneType() {
        return secondaryPhoneType;
    }

    /**
     * Same Y test; call setActiveStatus or read the key from JSON before this, or the null field
     * throws.
     */
    public boolean isActiveStatus() {
        return activeStatus.equals("Y");
    }

    public String getUserGroup() {
        return userGroup;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

}
