/*
 * Holds YouTube query settings; reading any field before assigning it throws
 * UninitializedPropertyAccessException.
 */
package org.dalrovio.myla311.request

import java.io.Serializable

open class YouTubeSearchParams : Serializable {

    lateinit var fields: String

    lateinit var youtubeDeveloperKey: String

    lateinit var part: String
}
