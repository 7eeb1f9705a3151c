package com.ralvitia.networklib.appsupport

import com.google.gson.annotations.SerializedName

/**
 * One server the app talks to, as listed in the helpdesk snapshot.
 */
class ServerURLsItem {

    /**
     * Gson fills these fields from the keys "title" and "url". A key missing from the JSON leaves
     * its field null.
     */
    @SerializedName("title")
    var title: String? = null

    @SerializedName("url")
    var url: String? = null
}
