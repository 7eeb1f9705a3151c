package com.ralvitia.networklib.remoteupdate.downloader

import com.ralvitia.networklib.log.LogCampManager
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop
import com.ralvitia.networklib.network.rx.single
import com.ralvitia.networklib.remoteupdate.dto.FileURLUpdates
import com.ralvitia.networklib.remoteupdate.dto.GetRemoteFileURLRequest
import com.ralvitia.networklib.remoteupdate.dto.GetRemoteFileURLResponse

/*
* This class will have methods of download file urls through the getUpdates API call
* */
class RemoteFileURLDownloader {

    /**
     * Holds the last successful getUpdates response; stays null until downloadFileUrls succeeds,
     * and the lookups below read it.
     */
    private var getRemoteFileURLResponse: GetRemoteFileURLResponse ?= null

    /**
     * On success the response is stored before onSuccess runs, so the callback can already use the
     * lookups; onError leaves any earlier response in place.
     */
    fun downloadFileUrls(getRemoteFileURLRequest: GetRemoteFileURLRequest, onSuccess: () -> Unit, onError: () -> Unit) {

        single({
            val request = NetworkRequest.Builder<GetRemoteFileURLResponse>(Post("datarepo/v1/remoteUpdate/getUpdates"))
                .body(getRemoteFileURLRequest)
                .setBaseUrl("https://api.example/")
            // The LogCamp token header is added only when the configured token is non-empty;
            // otherwise the request goes without it.
            if (LogCampManager.logCampConfig.logCampHeaderToken.isNullOrEmpty().not()){
                request.addHeaders(LogCampManager.logCampConfig.logCampHeaderToken)
            }
            val response = executeLoop(request.build(), GetRemoteFileURLResponse::class)
            response

        }, onSuccess = {
            getRemoteFileURLResponse = it
            onSuccess()
        }, onError = {onError()})
    }

    /*
    * getDownLoadUrlId returns the download Id of the url from the remote update api corresponding to a category id
    * */
    fun getDownLoadUrlId(categoryId:String): String {
        // Only the first entry of a category's updates list is used; an unknown category, an empty
        // updates list or no fetched response gives an empty id.
        return getRemoteFileURLResponse?.fileURLData?.find { it.fileURLCategory.categoryId  == categoryId }?.updates?.firstOrNull()?.id?:""
    }

    /*
    * getDownloadDetails returns the file details corresponding to a category id
    * */
    fun getDownloadDetails(categoryId:String): FileURLUpdates? {
        // Same lookup as getDownLoadUrlId but returns the whole first update, or null before a
        // successful fetch or for an unknown category.
        return getRemoteFileURLResponse?.fileURLData?.find { it.fileURLCategory.categoryId  == categoryId }?.updates?.firstOrNull()
    }
}
