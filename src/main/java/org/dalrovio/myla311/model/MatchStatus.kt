/*
 * Maps the JSON strings exactMatch, multipleMatch, noMatch and error onto enum constants through
 * SerializedName.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson turns an unrecognised string into null rather than raising an error.
 */
enum class MatchStatus {
    @Expose
    @SerializedName("exactMatch")
    EXACT_MATCH,
    @Expose
    @SerializedName("multipleMatch")
    MULTI_MATCH,
    @Expose
    @SerializedName("noMatch")
    NO_MATCH,
    @Expose
    @SerializedName("error")
    ERROR,
}
