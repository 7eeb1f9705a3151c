/*
 * Supplies the configuration that RemoteUpdateManager holds and the local and remote data sources
 * read: the category list and message category ids.
 */
package com.ralvitia.networklib.remoteupdate

import com.ralvitia.networklib.remoteupdate.dto.RemoteUpdateCategory

interface RemoteUpdateProvider {
    /**
     * fetchRemoteUpdateCategory scans the whole list, so when ids repeat, the last matching entry
     * wins.
     */
    fun provideList(): ArrayList<RemoteUpdateCategory>

    val remoteUpdateInfo: List<RemoteUpdateInfo>

    var appId: String?

    val errorMessageId: String?

    val appMessageId: String?

    val logCampId: String?
}
