package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.ConfigSync
import org.dalrovio.myla311.ui.gis.MobileConfigResponse

class ProfileRepository(private var remoteDataSource: ConfigSync) {
    /**
     * Despite the name, this returns the mobile configuration.
     */
    fun fetchProfile(): MobileConfigResponse = remoteDataSource.fetchConfigurations()
}
