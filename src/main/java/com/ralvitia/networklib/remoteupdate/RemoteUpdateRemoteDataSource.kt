package com.ralvitia.networklib.remoteupdate

import com.ralvitia.networklib.remoteupdate.downloader.RemoteUpdateDownLoader
import com.ralvitia.networklib.remoteupdate.entities.RemoteUpdateDownLoadStatus

/**
 * Data source for handling remote updates.
 * This class is responsible for initiating downloads of remote updates.
 */
class RemoteUpdateRemoteDataSource {
    /**
     * Resolved only once, when the object is created; a provider that is set later is never picked
     * up by this instance.
     */
    private var remoteUpdateDownLoader: RemoteUpdateDownLoader? = RemoteUpdateManager.remoteUpdateConfigProvider?.let {
        RemoteUpdateDownLoader(remoteUpdateConfigProvider = it)
    }

    /**
     * Initiates the download of remote updates.
     *
     * @param callback Optional callback to receive the list of download statuses.
     */
    fun downloadRemoteUpdates(callback: ((List<RemoteUpdateDownLoadStatus>) -> Unit)?) {
        // Silently does nothing when no provider existed at construction time.
        remoteUpdateDownLoader?.startRemoteUpdate(callback)
    }
}
