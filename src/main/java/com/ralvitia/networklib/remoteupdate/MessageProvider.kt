/*
 * Declares a lookup that returns a Message for an integer code.
 */
package com.ralvitia.networklib.remoteupdate

interface MessageProvider {
    fun getMessage(code: Int): Message
}
