/*
 * Request base holding multipart name-value pairs and a JSON key, both transient.
 */
package com.ralvitia.networklib.network

import kotlin.jvm.Transient

open class MultimediaRequest (
    @Transient var multibody: ArrayList<Pair<String, String>>? = null,
    @Transient var jsonKey : String? = null
)
