/*
 * Holds a reporter's contact details, an anonymous flag and a reporter type, and is Serializable
 * so it can be stored or passed as one value. matches compares it with a user profile, and isEmpty
 * tells whether every contact field is empty.
 */
package org.dalrovio.myla311.model.photo;

import org.dalrovio.myla311.model2.UserProfile;
import org.dalrovio.myla311.utils.ViewUtils;

import java.io.Serializable;

public class ReporterInfo implements Serializable {

	public enum ReporterType {
		ACCOUNT, NEW, ANONYMOUS
	}

	/**
	 * Independent of type: setting ANONYMOUS as the type does not set this flag, and setting this
	 * flag does not change the type.
	 */
	private boolean anonymous;
	private String email;
	private String firstName;
	private String lastName;
	private String phone;
	private ReporterType type;

	public String getEmail() {
		return email;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getPhone() {
		return phone;
	}

	public ReporterType getType() {
		return type;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

	/**
	 * Calls isEmpty on all four strings, so each must be non-null before this is called; the
	 * result is true only when all four are empty.
	 */
	public boolean isEmpty() {
		return (email.isEmpty() && firstName.isEmpty()
				&& lastName.isEmpty() && phone.isEmpty());
	}


	/**
	 * Compares email, first name and last name exactly and case-sensitively with String.equals;
	 * anonymous and type are not compared.
	 */
	public boolean matches(UserProfile profile) {
		String compareEmail = profile.getEmail();
		String compareFirstName = profile.getFirstName();
		String compareLastName = profile.getLastName();
		String comparePhone = profile.getPrimaryPhone();

		// Only a present profile phone is formatted. A missing one stays null, and equals against
		// null gives false, so as long as the formatted own phone is non-null, a profile without a
		// phone never matches.
		if (comparePhone != null) {
			comparePhone = ViewUtils.formatPhoneNumber(comparePhone);
		}

		// The own phone goes through the same formatter, so both numbers are compared in one
		// format.
		String altPhone = ViewUtils.formatPhoneNumber(phone);

		return (email.equals(compareEmail) && firstName.equals(compareFirstName)
				&& lastName.equals(compareLastName) && altPhone.equals(comparePhone));
	}

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Package-private, so only code in this package can set the type, while the contact setters
	 * are public.
	 */
	void setType(ReporterType type) {
		this.type = type;
	}
}
