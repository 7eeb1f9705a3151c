/*
 * Wraps one repository lookup of SR number details for a fixed entry as a no-argument function.
 * Running it returns the SR data or null.
 */
package org.dalrovio.myla311.ui.fragment

import org.dalrovio.myla311.model.SrData
import org.dalrovio.myla311.model.SrNumberEntry
import org.dalrovio.myla311.repository.SrNumberDetailsRepository

internal class ValidationResultProvider(
    private val repository: SrNumberDetailsRepository,
    private val entry: SrNumberEntry,
) : Function0<SrData?> {
    override fun invoke(): SrData? {
        return repository.fetchSrNumberDetails(entry)
    }
}
