package com.ralvitia.networklib.network

/**
 * Failure still carries data of type T, so callers can read data even when error is set.
 */
data class Failure<T : Any>(
    val data: T,
    val error: Throwable? //Actual Exception or null
) : Result<T>()
