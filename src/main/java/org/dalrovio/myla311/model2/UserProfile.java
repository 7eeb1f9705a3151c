/*
 * Stores a user's contact details and notification settings as one database row. A profile is
 * built either empty and then filled by fromContentValues, or copied from a ContactProfile, and
 * toContentValues writes every field except id back under the same keys. The three flags are held
 * as booleans, read from integer columns, and can also be read as Y or N codes.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import org.dalrovio.myla311.model.ContactProfile;

/**
 * 
 *		*******UPDATE DATABASE TABLE WHEN ADDING A VALUE*******
 *
 */

public class UserProfile implements DatabaseModel {

	private Long id;
	private boolean activeStatus;
	private String email;
	private String firstName;
	private boolean generalNotification;
	private String lastName;
	private String middleName;
	private String mobileOs;
	private String mobileRegistrationId;
	private String notificationDate;
	private String primaryPhone;
	private String primaryPhoneType;
	private String secondaryPhone;
	private String secondaryPhoneType;
	public Integer serverId;
	private boolean suppressEmails;
	private String userGroup;
	private String userName;

	/**
	 * Leaves every field null or false until fromContentValues fills them.
	 */
	public UserProfile() {

	}

	@Override
	public void fromContentValues(ContentValues values, int flags) {
		id = values.getAsLong("id");
		serverId = values.getAsInteger("serverId");
		firstName = values.getAsString("firstName");
		middleName = values.getAsString("middleName");
		lastName = values.getAsString("lastName");
		email = values.getAsString("email");
		primaryPhone = values.getAsString("primaryPhone");
		primaryPhoneType = values.getAsString("primaryPhoneType");
		secondaryPhone = values.getAsString("secondaryPhone");
		secondaryPhoneType = values.getAsString("secondaryPhoneType");
		userName = values.getAsString("userName");
		userGroup = values.getAsString("userGroup");
		mobileRegistrationId = values.getAsString("mobileRegistrationId");
		notificationDate = values.getAsString("notificationDate");
		mobileOs = values.getAsString("mobileOs");
		// Each flag is true only when its column holds 1; a missing flag column throws
		// NullPointerException when the null Integer is unboxed.
		activeStatus = values.getAsInteger("activeStatus") == 1;
		suppressEmails = values.getAsInteger("suppressEmails") == 1;
		generalNotification = values.getAsInteger("generalNotification") == 1;
	}

	public String getActiveStatusCode() {
		// Encodes the flag as a single letter: true gives Y and false gives N.
		return activeStatus ? "Y" : "N";
	}

	public String getEmail() {
		return email;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getGeneralNotificationCode() {
		return generalNotification ? "Y" : "N";
	}

	public Long getId() {
		return id;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getMobileOs() {
		return mobileOs;
	}

	public String getNotificationDate() {
		return notificationDate;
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

	public String getSuppressEmailsCode() {
		return suppressEmails ? "Y" : "N";
	}

	public String getUserGroup() {
		return userGroup;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isEmailEnabled() {
		// Inverts suppressEmails: a profile with suppressEmails true reports email as disabled.
		return !suppressEmails;
	}

	public boolean isGeneralNotification() {
		return generalNotification;
	}

	public boolean isLadwpUser() {
		// Compares userGroup with a fixed group name, case-sensitively, and throws
		// NullPointerException when userGroup is null.
		return userGroup.equals("LADWP");
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public void setMobileRegistrationId(String mobileRegistrationId) {
		this.mobileRegistrationId = mobileRegistrationId;
	}

	@Override
	public void toContentValues(ContentValues values, int flags) {

		// The local id is not written, while serverId is put even when null, which stores a null
		// value for that key.
		values.put("serverId", serverId);
		values.put("firstName", firstName);
		values.put("middleName", middleName);
		values.put("lastName", lastName);
		values.put("email", email);
		values.put("primaryPhone", primaryPhone);
		values.put("primaryPhoneType", primaryPhoneType);
		values.put("secondaryPhone", secondaryPhone);
		values.put("secondaryPhoneType", secondaryPhoneType);
		values.put("userName", userName);
		values.put("userGroup", userGroup);
		values.put("mobileRegistrationId", mobileRegistrationId);
		values.put("notificationDate", notificationDate);
		values.put("mobileOs", mobileOs);
		values.put("activeStatus", activeStatus);
		values.put("suppressEmails", suppressEmails);
		values.put("generalNotification", generalNotification);

	}

	/**
	 * Copies contact details field by field; id and serverId are not set here and stay null until
	 * setId or the public serverId field is assigned.
	 */
	public UserProfile(ContactProfile contactProfile) {
		firstName = contactProfile.getFirstName();
		middleName = contactProfile.getMiddleName();
		lastName = contactProfile.getLastName();
		email = contactProfile.getEmailAddress();
		primaryPhone = contactProfile.getPrimaryPhone();
		primaryPhoneType = contactProfile.getPrimaryPhoneType();
		secondaryPhone = contactProfile.getSecondaryPhone();
		secondaryPhoneType = contactProfile.getSecondaryPhoneType();
		// Some sources are renamed: the login name goes to userName, the email address to email
		// and the last notification date to notificationDate.
		userName = contactProfile.getLoginName();
		userGroup = contactProfile.getUserGroup();
		mobileRegistrationId = contactProfile.getMobileRegistrationID();
		mobileOs = contactProfile.getMobileOs();
		notificationDate = contactProfile.getLastNotificationDate();
		activeStatus = contactProfile.isActiveStatus();
		generalNotification = contactProfile.isGeneralNotification();
		// suppressEmails comes from the contact's suppress-all-emails flag.
		suppressEmails = contactProfile.isSuppressAllEmails();
	}

}
