package org.dalrovio.myla311.request

import com.ralvitia.networklib.network.MultimediaRequest
import java.io.Serializable
import org.dalrovio.myla311.model.photo.PlainUri

open class DocumentUploadRequest : MultimediaRequest(), Serializable {

    /**
     * internal setters: only code in this module can fill the upload fields.
     */
    var document: PlainUri? = null
        internal set

    var srNumber: String? = null
        internal set

    var userName: String? = null
        internal set

    var anonymous: String? = null
        internal set
}
