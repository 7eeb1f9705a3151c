/*
 * Outgoing payload carrying a password and three security question and answer pairs; it has only
 * setters, so the values are set before serialization and nothing here reads them back.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecurityCredentials implements Serializable {

    /**
     * Kept as a plain String and, because the class is Serializable, written out with the object
     * by Java serialization as well as by Gson.
     */
    @SerializedName("Password")
    @Expose
    private String password;
    /**
     * Questions and answers pair by number, Question1 with Answer1 and so on; an unset pair stays
     * null and, under Gson's default of skipping nulls, is not sent.
     */
    @SerializedName("SecurityQuestion1")
    @Expose
    private String securityQuestion1;
    @SerializedName("SecurityQuestion2")
    @Expose
    private String securityQuestion2;
    @SerializedName("SecurityQuestion3")
    @Expose
    private String securityQuestion3;
    @SerializedName("SecurityAnswer1")
    @Expose
    private String securityAnswer1;
    @SerializedName("SecurityAnswer2")
    @Expose
    private String securityAnswer2;
    @SerializedName("SecurityAnswer3")
    @Expose
    private String securityAnswer3;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecurityAnswer1(String securityAnswer1) {
        this.securityAnswer1 = securityAnswer1;
    }

    public void setSecurityAnswer2(String securityAnswer2) {
        this.securityAnswer2 = securityAnswer2;
    }

    public void setSecurityAnswer3(String securityAnswer3) {
        this.securityAnswer3 = securityAnswer3;
    }

    public void setSecurityQuestion1(String securityQuestion1) {
        this.securityQuestion1 = securityQuestion1;
    }

    public void setSecurityQuestion2(String securityQuestion2) {
        this.securityQuestion2 = securityQuestion2;
    }

    public void setSecurityQuestion3(String securityQuestion3) {
        this.securityQuestion3 = securityQuestion3;
    }

}
