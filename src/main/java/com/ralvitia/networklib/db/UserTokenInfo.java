/*
 * Holds one token record in boxed fields, so any field can be null. A no-argument constructor and
 * setters let it be filled field by field, and an all-fields constructor builds it in one call. It
 * is read and written through UserTokenInfoDao, one of the six DAOs that DaoMaster registers.
 */
package com.ralvitia.networklib.db;

/**
 * Older token record, without the custom info, otp flag, email and mobile that TokenInfo holds.
 */
public class UserTokenInfo {
    private Long id;
    private String accessToken;
    private String refreshToken;
    private String crmId;
    private String scope;
    private String tokenType;
    /**
     * Boxed, so a stored NULL stays distinct from false.
     */
    private Boolean isSessionToken;

    /**
     * Arguments run id, accessToken, refreshToken, crmId, scope, tokenType, isSessionToken; four
     * Strings sit side by side after id, so a swapped pair still compiles and lands in the wrong
     * fields.
     */
    public UserTokenInfo(Long id, String accessToken, String refreshToken, String crmId,
                         String scope, String tokenType, Boolean isSessionToken) {
        this.id = id;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.crmId = crmId;
        this.scope = scope;
        this.tokenType = tokenType;
        this.isSessionToken = isSessionToken;
    }

    public UserTokenInfo() {
    }

    public Long getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getCrmId() {
        return crmId;
    }

    public String getScope() {
        return scope;
    }

    public String getTokenType() {
        return tokenType;
    }

    public Boolean getIsSessionToken() {
        return isSessionToken;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setCrmId(String crmId) {
        this.crmId = crmId;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setIsSessionToken(Boolean isSessionToken) {
        this.isSessionToken = isSessionToken;
    }
}
