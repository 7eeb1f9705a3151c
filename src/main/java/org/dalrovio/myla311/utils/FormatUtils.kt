package org.dalrovio.myla311.utils

/**
 * Text forms of values sent to the GIS lookups.
 */
object FormatUtils {

    /**
     * A coordinate pair as the GIS lookups take it: "x,y" (longitude first for map positions).
     * An empty string when either value is missing.
     */
    @JvmStatic
    fun formatCoordinates(x: Double?, y: Double?): String {
        if (x == null || y == null) {
            return ""
        }
        return "$x,$y"
    }
}
