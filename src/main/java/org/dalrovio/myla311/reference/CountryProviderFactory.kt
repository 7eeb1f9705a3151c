package org.dalrovio.myla311.reference

import unnamed.SupportedLanguageProvider

/**
 * Factory used to return a Language provider.
 */
object CountryProviderFactory {
    /**
     * Returns a Language Provider.
     */
    fun createProvider(): CountryProvider {
        // Every call builds a new provider; callers get no shared or cached instance.
        return SupportedLanguageProvider()
    }
}
