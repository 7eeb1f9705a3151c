/*
 * Bundles MetaData and an AppRating into one body as a MultimediaRequest subtype, so it fits where
 * that base type is expected.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.SerializedName
import com.ralvitia.networklib.network.MultimediaRequest

data class RatingRequest(
        @SerializedName("metaData")
        var metaData: MetaData? = null,
        @SerializedName("appRating")
        var appRating: AppRating? = null
) : MultimediaRequest()
