/*
 * Carries non-null data as the successful, covariant subtype of Result.
 */
package com.ralvitia.networklib.network

data class Success<out T : Any>(val data: T) : Result<T>()
