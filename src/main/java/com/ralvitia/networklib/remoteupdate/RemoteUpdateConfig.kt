/*
 * Declares what a host supplies for remote updates: category lists, update info entries and three
 * string ids.
 */
package com.ralvitia.networklib.remoteupdate

import com.ralvitia.networklib.remoteupdate.dto.RemoteUpdateCategory

interface RemoteUpdateConfig {
    fun provideList(): ArrayList<RemoteUpdateCategory>

    fun getRemoteUpdateInfo(): List<RemoteUpdateInfo>

    fun getErrorMessageId(): String

    fun getAppMessageId(): String

    fun getLogCampId(): String
}
