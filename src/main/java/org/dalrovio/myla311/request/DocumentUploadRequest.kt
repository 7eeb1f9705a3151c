package org.dalrovio.myla311.request

import com.ralvitia.networklib.network.MultimediaRequest
import java.io.Serializable
import org.dalrovio.myla311.model.photo.PlainUri

open class DocumentUploadRequest : MultimediaRequest(), Serializable {

    /**
     * internal setters: only code in this module can fill the upload fields (Java callers use the plain names).
     */
    var document: PlainUri? = null
        @JvmName("setDocument") internal set

    var srNumber: String? = null
        @JvmName("setSrNumber") internal set

    var userName: String? = null
        @JvmName("setUserName") internal set

    var anonymous: String? = null
        @JvmName("setAnonymous") internal set
}
