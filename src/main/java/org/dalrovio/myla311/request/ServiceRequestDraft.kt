/*
 * Serializable holder for a service request being prepared: photo, SR number, category, anonymity
 * flag and user name, all optional and publicly settable.
 */
package org.dalrovio.myla311.request

import java.io.Serializable
import org.dalrovio.myla311.model.photo.FileUri

class ServiceRequestDraft : Serializable {
    var photo: FileUri? = null
    var srNumber: String? = null
    var srCategory: String? = null
    var anonymous: String? = null
    var userName: String? = null

    /**
     * Exposes the category strings "Franchise" and "City" through read-only getters.
     */
    companion object {
        private val SR_FRANCHISE_CATEGORY: String = "Franchise"
        private val SR_CITY_CATEGORY: String = "City"
        val franchiseCategory: String
            get() = SR_FRANCHISE_CATEGORY
        val cityCategory: String
            get() = SR_CITY_CATEGORY
    }
}
