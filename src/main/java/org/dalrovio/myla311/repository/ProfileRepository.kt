/*
 * Forwards configuration fetches directly to the ConfigSync remote source and returns its mobile
 * config response.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.remotedatasource.ConfigSync
import org.dalrovio.myla311.ui.gis.MobileConfigResponse

class ProfileRepository(private var remoteDataSource: ConfigSync) {
    fun fetchConfigurations(): MobileConfigResponse = remoteDataSource.fetchConfigurations()
}
