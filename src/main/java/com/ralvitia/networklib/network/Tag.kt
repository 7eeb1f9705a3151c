/*
 * Module-internal pair of a tag string and a Long time.
 */
package com.ralvitia.networklib.network

internal data class Tag(val tag: String, val time: Long)
