/*
 * Wraps a repository and one fixed SR number entry as a function that fetches that entry's SrData.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.model.SrData
import org.dalrovio.myla311.model.SrNumberEntry

internal class SrRepositoryFactory(
    private val repository: SrNumberDetailsRepository,
    private val entry: SrNumberEntry
) : () -> SrData {
    override fun invoke(): SrData = repository.fetchSrNumberDetails(entry)
}
