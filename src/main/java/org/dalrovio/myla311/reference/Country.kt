/*
 * Serializable language entry whose text form is its name, or an empty string when the name is
 * unset.
 */
package org.dalrovio.myla311.reference

import java.io.Serializable

/**
 * Languages
 */
class Country : Serializable {
    /**
     * Language Code
     */
    var code: String? = null

    /**
     * Language Name
     */
    var name: String? = null

    var country: String? = ""

    override fun toString(): String {
        return if (name == null) "" else name!!
    }

    companion object
}
