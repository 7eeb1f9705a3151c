/*
 * Settings that AuthManager reads; when isDefaultAuthEnabled is set, it rejects empty values in
 * every string field except authSource and deviceId.
 */
package com.ralvitia.networklib.auth

interface AuthConfig {
    val defaultAuthHeader: String
    val username: String
    val password: String
    val grantTypeAccess: String
    val grantTypeRefresh: String
    val scope: String
    val realm: String
    val authType: String
    val authSource: String
    val isDefaultAuthEnabled: Boolean
    val deviceId: String?
}
