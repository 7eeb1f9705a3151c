package com.ralvitia.networklib.remoteupdate.provider

import com.ralvitia.networklib.remoteupdate.RemoteUpdateManager
import com.ralvitia.networklib.remoteupdate.entities.RemoteErrorMessage

/**
 * Delegates to RemoteUpdateManager; when errorTag is omitted an empty tag is passed through
 * unchanged.
 */
class ErrorMessageProvider {

    /**
     * Provides the application error message with the error code id which was passed as parameter
     *
     * @param messageId  message result code
     * @param errorTag  message error code tag
     */
    fun getErrorMessage(messageId: Int, errorTag: String = ""): RemoteErrorMessage =
        RemoteUpdateManager.getErrorMessage(messageId, errorTag)
}
