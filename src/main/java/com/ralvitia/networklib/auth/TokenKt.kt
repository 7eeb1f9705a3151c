/*
 * Null-safe check that a token exists and has an access token.
 */
@file:JvmName("TokenKt")

package com.ralvitia.networklib.auth

fun Token?.isNotNull(): Boolean {
    return this != null && this.accessToken != null
}
