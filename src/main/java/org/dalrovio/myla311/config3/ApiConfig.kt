package org.dalrovio.myla311.config3

import org.dalrovio.myla311.config2.ServiceUrls

/**
 * The gateway the app talks to. BASE_URL is the built-in root; baseUrl is the one the calls use:
 * the base-URL setting (org.myla311.extras.BaseURL, read through BaseUrlSettings), else BASE_URL.
 */
object ApiConfig {

    @JvmField
    val BASE_URL: String = ServiceUrls.URL_ROOT

    @JvmField
    val ABOUT_URL: String = ServiceUrls.URL_ABOUT

    /**
     * The page that explains deleted accounts, on the city portal.
     */
    @JvmField
    val deletedAccountHelpUrl: String = ServiceUrls.URL_ABOUT

    /**
     * Before BaseUrlSettings is initialized (early in MyLA311App.onCreate) this is BASE_URL.
     */
    val baseUrl: String
        get() = try {
            // getInstance throws IllegalStateException until it is initialized; that case falls
            // back to BASE_URL.
            BaseUrlSettings.getInstance().baseUrl
        } catch (e: IllegalStateException) {
            BASE_URL
        }

    /**
     * The server the app is using, as shown on the About screen.
     */
    val SERVER_URL: String
        get() = baseUrl
}
