package org.dalrovio.myla311.config

import com.ralvitia.networklib.remoteupdate.Message
import com.ralvitia.networklib.remoteupdate.MessageProvider

/**
 * The app shows its errors by code (ErrorDialogs), so the message for a code carries the code and
 * no text of its own.
 */
class MessageProviderImpl : MessageProvider {
    /**
     * errorCode and statusCode both carry the code. isDefaultMessage marks that the app supplies
     * no text.
     */
    override fun getMessage(code: Int): Message =
        Message(errorCode = code, statusCode = code, isDefaultMessage = true)
}
