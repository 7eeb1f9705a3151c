/*
 * Each validator calls String.matches, so the pattern must cover the whole input and a null
 * argument throws NullPointerException.
 */
package org.dalrovio.myla311.utils;

import java.util.List;

/**
 * <p>Null/empty checks and regex validators for user input. </p>
 * 
 */
public class StringUtils {

    /**
     * Inside these classes \w already covers letters, digits and underscore, and + is a literal
     * plus, so names may also contain +.
     */
    private static final String REGEX_CITY_NAME           = "^[\\w+ '-]{0,50}$";
    /**
     * Because matches needs the whole input, this accepts either 8 to 13 uppercase letters or
     * digits, or exactly N/A.
     */
    private static final String REGEX_CONTAINER_SERIAL_NUMBER   = "^[A-Z0-9]{8,13}|N/A$";
    private static final String REGEX_EMAIL                                               = "^[_\\w+0-9-\\+]+(\\.[_\\w+0-9-]+)*@[\\w+0-9-]+(\\.[\\w+0-9]+)*(\\.[\\w+]{2,})$";
    /**
     * A whole number with optional minus and up to three slash parts, such as 1/2, 3/4/5 or 1/
     * 1/2.
     */
    private static final String REGEX_FRACTION                                            = "^-?\\d+((/\\d+)|(/\\s\\d+/\\d+)){0,3}$";
    /**
     * The lookahead requires a digit: abcdefg1 matches, abcdefgh does not.
     */
    private static final String REGEX_PASSWORD                                            = "^(?=.*[0-9])[\\w+0-9@_$!]{8,20}$";
    private static final String REGEX_PERSON_NAME                                         = "^[\\w+ '-]{0,40}$";
    /**
     * Only the exact (123) 456-7890 shape matches, as ViewUtils.formatPhoneNumber builds it.
     */
    private static final String REGEX_PHONE_NUMBER                        = "(\\(\\d{3}\\) \\d{3}-\\d{4})";
    /**
     * One digit, any number of hyphens, then at least one digit, so 1-234 and 1234 match.
     */
    private static final String REGEX_SERVICE_REQUEST_NUMBER              = "\\d{1}-*\\d+";
    private static final String REGEX_STREET_NAME                         = "^[\\w+0-9 ]{0,40}$";
    private static final String REGEX_UNIT                       =  "^[\\w+0-9 #]{0,10}$";
    private static final String REGEX_USER_ID                  = "^[\\w+._@0-9]{6,20}$";
    private static final String REGEX_ZIP_CODE                      = "^[0-9]{5,5}$";

    /**
     * Whitespace-only strings are not blank here: "  " gives false.
     */
    public static boolean isBlank(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isEmptyList(List l) {
        return l == null || l.isEmpty();
    }

    /**
     * Throws NullPointerException when str1 is null.
     */
    public static boolean equal(String str1, String str2) {
        return str1.equals(str2);
    }

    public static boolean isValidCityName(String cityName) {
        return cityName.matches(REGEX_CITY_NAME);
    }

    public static boolean isValidEmail(String email) {
        return email.matches(REGEX_EMAIL);
    }

    public static boolean isValidFraction(String fraction) {
        return fraction.matches(REGEX_FRACTION);
    }

    public static boolean isValidPassword(String password) {
        return password.matches(REGEX_PASSWORD);
    }

    public static boolean isValidPersonName(String name) {
        return name.matches(REGEX_PERSON_NAME);
    }

    public static boolean isValidPhoneNumber(String phone) {
        return phone.matches(REGEX_PHONE_NUMBER);
    }

    public static boolean isValidServiceRequestNumber(String serviceRequestNumber) {
        return serviceRequestNumber.matches(REGEX_SERVICE_REQUEST_NUMBER);
    }

    public static boolean isValidContainerSerialNumber(String containerSerialNumber) {
        return containerSerialNumber.matches(REGEX_CONTAINER_SERIAL_NUMBER);
    }

    public static boolean isValidStreetName(String streetName) {
        return streetName.matches(REGEX_STREET_NAME);
    }

    public static boolean isValidUnit(String unit) {
        return unit.matches(REGEX_UNIT);
    }

    public static boolean isValidUserId(String userId) {
        return userId.matches(REGEX_USER_ID);
    }

    public static boolean isValidZipCode(String zipCode) {
        return zipCode.matches(REGEX_ZIP_CODE);
    }
}
