/*
 * Download request whose URL is passed to RequestType as the endpoint. The parent directory
 * defaults to empty and the method to non-POST.
 */
package com.ralvitia.networklib.network

data class Download(val downloadUrl: String, var parentDirectory: String = "",
                    var fileName: String, var folderName: String,
                    var isPost:Boolean = false)
    : RequestType(downloadUrl)
