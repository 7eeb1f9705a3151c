package org.dalrovio.myla311.reference

import android.content.Context

/**
 * Interface for a Language provider.
 */
interface CountryProvider {
    /**
     * Load Languages from provider.
     */
    fun loadCountries(context: Context): List<Country>
}
