/*
 * Carries a set of token strings, contact details and two nullable flags, and can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor write and
 * read the fields in exactly the same order, and CREATOR is the entry point the platform uses to
 * rebuild instances from a parcel. Each Boolean flag has two getter and setter pairs that read and
 * write the same field.
 */
package com.ralvitia.networklib.db;

import android.os.Parcel;
import android.os.Parcelable;

public class TokenInfo implements Parcelable{

    public TokenInfo() {

    }

    /**
     * Boxed types let every field be null; the parcel code keeps null for the id and both flags,
     * and writeString and readString carry null strings.
     */
    private Long id;

    private String accessToken;
    private String refreshToken;
    private String crmId;
    private String scope;
    private String tokenType;
    private String customInfo;
    private Boolean isSessionToken;
    private Boolean isOtpRequired;
    private String email;
    private String mobile;

    /**
     * Argument order differs from field order: isSessionToken comes before customInfo, matching
     * the order used in the parcel.
     */
    public TokenInfo(Long id, String accessToken, String refreshToken,
                     String crmId, String scope, String tokenType, Boolean isSessionToken,
                     String customInfo, Boolean isOtpRequired, String email, String mobile) {
        this.id = id;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.crmId = crmId;
        this.scope = scope;
        this.tokenType = tokenType;
        this.isSessionToken = isSessionToken;
        this.customInfo = customInfo;
        this.isOtpRequired = isOtpRequired;
        this.email = email;
        this.mobile = mobile;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCrmId() {
        return crmId;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public String getEmail() {
        return email;
    }

    public Long getId() {
        return id;
    }

    /**
     * getIsOtpRequired and getOtpRequired return the same field, as do getIsSessionToken and
     * getSessionToken; the paired setters likewise write one field each.
     */
    public Boolean getIsOtpRequired() {
        return isOtpRequired;
    }

    public Boolean getIsSessionToken() {
        return isSessionToken;
    }

    public String getMobile() {
        return mobile;
    }

    public Boolean getOtpRequired() {
        return isOtpRequired;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public Boolean getSessionToken() {
        return isSessionToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCrmId(String crmId) {
        this.crmId = crmId;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsOtpRequired(Boolean isOtpRequired) {
        this.isOtpRequired = isOtpRequired;
    }

    public void setIsSessionToken(Boolean isSessionToken) {
        this.isSessionToken = isSessionToken;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOtpRequired(Boolean isOtpRequired) {
        this.isOtpRequired = isOtpRequired;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSessionToken(Boolean isSessionToken) {
        this.isSessionToken = isSessionToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A marker byte precedes the id because writeLong cannot store null: 0 stands for null,
        // while 1 is followed by the long value.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
        dest.writeString(this.crmId);
        dest.writeString(this.scope);
        dest.writeString(this.tokenType);
        // Each flag takes one byte: 0 for null, 1 for true, 2 for false.
        dest.writeByte((byte) (isSessionToken == null ? 0 : isSessionToken ? 1 : 2));
        dest.writeString(this.customInfo);
        dest.writeByte((byte) (isOtpRequired == null ? 0 : isOtpRequired ? 1 : 2));
        dest.writeString(this.email);
        dest.writeString(this.mobile);
    }

    /**
     * Reads in the same order as writeToParcel; moving any read or write on one side shifts every
     * later field.
     */
    protected TokenInfo(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
        this.crmId = in.readString();
        this.scope = in.readString();
        this.tokenType = in.readString();
        byte tmpIsSessionToken = in.readByte();
        // A 0 byte gives null and 1 gives true; any other byte, such as the 2 written for false,
        // reads as Boolean.FALSE.
        this.isSessionToken = tmpIsSessionToken == 0 ? null : tmpIsSessionToken == 1;
        this.customInfo = in.readString();
        byte tmpIsOtpRequired = in.readByte();
        this.isOtpRequired = tmpIsOtpRequired == 0 ? null : tmpIsOtpRequired == 1;
        this.email = in.readString();
        this.mobile = in.readString();
    }

    /**
     * Needed by Parcelable; newArray returns a null-filled array of the requested size.
     */
    public static final Creator<TokenInfo> CREATOR = new Creator<TokenInfo>() {
        @Override
        public TokenInfo createFromParcel(Parcel source) {
            return new TokenInfo(source);
        }

        @Override
        public TokenInfo[] newArray(int size) {
            return new TokenInfo[size];
        }
    };
}
