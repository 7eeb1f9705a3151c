/*
 * Sealed, covariant result type; the response handler returns its Success or Failure subtypes.
 */
package com.ralvitia.networklib.network

sealed class Result<out T> {

}
