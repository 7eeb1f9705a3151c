package com.ralvitia.networklib.remoteupdate.provider

import android.content.Context

import com.ralvitia.networklib.remoteupdate.RemoteUpdateManager
import com.ralvitia.networklib.remoteupdate.entities.RemoteAppMessage

import java.io.IOException

/**
 * Thin wrapper over RemoteUpdateManager; both methods look a message up by the same result id,
 * only the second needs a Context and may throw IOException.
 */
class AppMessageProvider {

    /**
     * Provides the application message with the result id which was passed as parameter
     *
     * @param messageId  message result code
     */
    fun getAppMessage(messageId: Int): RemoteAppMessage =
        RemoteUpdateManager.getAppMessage(messageId)

    /**
     * Provides the application message with the result id which was passed as parameter
     *
     * @param messageId  message result code
     * @param context  Android application Context
     */
    @Throws(IOException::class)
    fun getAppMessageNew(messageId: Int, context: Context): RemoteAppMessage =
        RemoteUpdateManager.getAppMessageNew(messageId, context)
}
