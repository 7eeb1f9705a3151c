/*
 * A MultimediaRequest that carries a service request's user name, category, number and anonymous
 * flag as strings, plus an optional stored video.
 */
package org.dalrovio.myla311.model

import com.ralvitia.networklib.network.MultimediaRequest
import java.io.Serializable
import org.dalrovio.myla311.model.photo.StoredFileUri

class SrMediaRequest: MultimediaRequest(), Serializable {
    var userName: String? = null
    var srCategory: String? = null
    var srNumber: String? = null
    var anonymous: String? = null

    var video: StoredFileUri? = null

    companion object {
    }
}
