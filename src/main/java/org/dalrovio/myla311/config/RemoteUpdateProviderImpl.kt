/*
 * Gives the network library an empty remote-update setup: provideList returns a new empty list on
 * each call, the info list is empty and the three other ids are null. Only appId carries a value,
 * and as a var it can be reassigned.
 */
package org.dalrovio.myla311.config

import com.ralvitia.networklib.remoteupdate.RemoteUpdateInfo
import com.ralvitia.networklib.remoteupdate.RemoteUpdateProvider
import com.ralvitia.networklib.remoteupdate.dto.RemoteUpdateCategory

/**
 * The app downloads no remote-update files: no categories, no message catalogues.
 */
class RemoteUpdateProviderImpl : RemoteUpdateProvider {
    override fun provideList(): ArrayList<RemoteUpdateCategory> = ArrayList()

    override val remoteUpdateInfo: List<RemoteUpdateInfo> = emptyList()

    override var appId: String? = "MyLA311"

    override val errorMessageId: String? = null

    override val appMessageId: String? = null

    override val logCampId: String? = null
}
