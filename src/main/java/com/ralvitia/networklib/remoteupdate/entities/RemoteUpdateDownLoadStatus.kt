/*
 * Pairs an update status string with the category id it belongs to.
 */
package com.ralvitia.networklib.remoteupdate.entities

data class RemoteUpdateDownLoadStatus(
    var updateStatus: String,
    var categoryId: String
)
