/*
 * Runs one remote update cycle. startRemoteUpdate gathers the categories flagged for remote
 * download and asks RemoteFileURLDownloader for their file URLs. Once that succeeds, it downloads
 * each category whose version differs from the stored one and merges those downloads into a single
 * stream. Each outcome goes into downLoadResultList, and successful categories also go into
 * downLoadStatusList. onDownLoadingFinished hands the status list to the caller's callback, posts
 * the results and clears the in-progress flag. The URL fetch must finish before any download
 * lookup, because getDownloadDetails reads the response that downloadFileUrls stores.
 */
package com.ralvitia.networklib.remoteupdate.downloader

import com.ralvitia.networklib.db.RemoteUpdateDaoMaster
import com.ralvitia.networklib.network.CommonResponse
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.RestResponse
import com.ralvitia.networklib.network.executeLoop
import com.ralvitia.networklib.network.rx.single
import com.ralvitia.networklib.remoteupdate.RemoteUpdateManager
import com.ralvitia.networklib.remoteupdate.RemoteUpdateProvider
import com.ralvitia.networklib.remoteupdate.RemoteUpdates
import com.ralvitia.networklib.remoteupdate.dto.DownloadResult
import com.ralvitia.networklib.remoteupdate.dto.FileURLRequest
import com.ralvitia.networklib.remoteupdate.dto.GetRemoteFileURLRequest
import com.ralvitia.networklib.remoteupdate.dto.RemoteUpdateCategory
import com.ralvitia.networklib.remoteupdate.dto.UpdateDownLoadStatusRequest
import com.ralvitia.networklib.remoteupdate.entities.RemoteUpdateDownLoadStatus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class RemoteUpdateDownLoader constructor(private var remoteUpdateConfigProvider: RemoteUpdateProvider) {

    internal var remoteUpdateURLDownloader = RemoteFileURLDownloader()
    private var remoteUpdateItemDownLoader = RemoteUpdateItemDownLoader()
    /**
     * Holds failures as well as successes and is posted to updateStatus; it is replaced at each
     * start.
     */
    var downLoadResultList: ArrayList<DownloadResult> = arrayListOf()
    /**
     * Holds successful categories only; this is what the callback receives.
     */
    private var downLoadStatusList: ArrayList<RemoteUpdateDownLoadStatus> = arrayListOf()
    /**
     * Blocks overlapping runs. It is cleared on an empty finish, after the status post succeeds or
     * fails, or when the URL fetch fails.
     */
    private var remoteUpdateInProgress: Boolean = false
    private var statusRequest : ((list: List<RemoteUpdateDownLoadStatus>) -> Unit) ?= null

    /**
     * Returns null in two cases: the category has no usable URL, which also records a FAIL result,
     * or its version matches the stored one, which records nothing.
     */
    internal fun downloadRemoteUpdateByCategoryId(config: FileURLRequest): Observable<Pair<RestResponse<String>, FileURLRequest>>? {
        val downloadDetails = remoteUpdateURLDownloader.getDownloadDetails(config.categoryId)
        if (downloadDetails == null || downloadDetails.downloadUrl.isEmpty()) {
            val downloadResult = DownloadResult(RemoteUpdates.REMOTE_UPDATE_FAIL, "", "", "", config.errorMessage, "")
            downLoadResultList.add(downloadResult)
            return null
        }
        val dbItem = RemoteUpdateDaoMaster().getCategoryData(config.categoryId)

        //if remote update version = current version don't download
        var downloadItemJson: Observable<Pair<RestResponse<String>, FileURLRequest>>? = null
        // With no stored row, the left side is null, so unless the remote version is also null the
        // item is downloaded.
        val versionEqual = (dbItem?.remoteCategoryVersion == downloadDetails.version)
        if (!versionEqual) downloadItemJson = remoteUpdateItemDownLoader.downloadItemJson(downloadDetails, config)
        return downloadItemJson

    }

    private fun getDownloadConfig(): java.util.ArrayList<RemoteUpdateCategory> {
        return remoteUpdateConfigProvider.provideList()
    }

    internal fun onDownLoadingFinished() {
        // Nothing to report, e.g. every category was already at its remote version, so the server
        // post is skipped.
        if (downLoadResultList.isEmpty()) {
            remoteUpdateInProgress = false
            statusRequest?.invoke(downLoadStatusList)
            return
        }
        val request = UpdateDownLoadStatusRequest(downLoadResultList)

        // The callback fires before the post, without waiting for its response.
        statusRequest?.invoke(downLoadStatusList)
        single({
            val response = executeLoop(NetworkRequest.Builder<CommonResponse>(Post("datarepo/v1/remoteUpdate/updateStatus"))
                    .body(request)
                    .setBaseUrl("https://api.example/")
                    .build(), CommonResponse::class)
            response
        }, onSuccess = { remoteUpdateInProgress = false }, onError = { remoteUpdateInProgress = false })
    }

    fun startRemoteUpdate(statusRequest : ((List<RemoteUpdateDownLoadStatus>) -> Unit)?) {
        // This is stored before the in-progress check, so a call made during a run replaces the
        // callback that the running cycle will invoke.
        this.statusRequest = statusRequest
        if (remoteUpdateInProgress) return
        remoteUpdateInProgress = true
        downLoadStatusList = arrayListOf()
        downLoadResultList = arrayListOf()

        val fileURLRequests = arrayListOf<FileURLRequest>()

        // Only categories with downloadViaRemoteUpdate set are requested.
        getDownloadConfig().forEach {
            if (it.downloadViaRemoteUpdate) fileURLRequests.add(FileURLRequest(it.categoryId, it.downloadErrorMessage,it.updateType))
        }

        // A request is built only when both appId and logCampId are non-null.
        val getRemoteFileURLRequest = RemoteUpdateManager.remoteUpdateConfigProvider?.appId?.let {appId ->
            RemoteUpdateManager.remoteUpdateConfigProvider?.logCampId?.let {
                GetRemoteFileURLRequest(appId, it, fileURLRequests)
            }
        }
        getRemoteFileURLRequest?.let {
            remoteUpdateURLDownloader.downloadFileUrls(getRemoteFileURLRequest, {
                val downLoadTasks = ArrayList<Observable<Pair<RestResponse<String>, FileURLRequest>>>()
                fileURLRequests.forEach {  fileURLRequest ->
                    downloadRemoteUpdateByCategoryId(fileURLRequest)?.let { task ->
                        downLoadTasks.add(task)
                    }
                }

                // An empty task list completes at once, so onDownLoadingFinished still runs.
                // Results are observed on the main thread, where both lists are mutated.
                Observable.merge(downLoadTasks)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnComplete{onDownLoadingFinished()}
                        .subscribe({
                            val itemString = it?.first?.data
                            // A response without data counts as a failure and carries the
                            // category's configured error message.
                            if (itemString == null) {
                                val status = DownloadResult(RemoteUpdates.REMOTE_UPDATE_FAIL, "", "", "", it.second.errorMessage, "")
                                downLoadResultList.add(status)
                            } else {
                                // The reported id is the first update entry for this category in
                                // the stored URL response.
                                val fileURLId = remoteUpdateURLDownloader.getDownLoadUrlId(it.second.categoryId)
                                val status = DownloadResult(RemoteUpdates.REMOTE_UPDATE_SUCCESS, fileURLId, "", "", "", "")
                                downLoadResultList.add(status)
                                downLoadStatusList.add(RemoteUpdateDownLoadStatus(RemoteUpdates.REMOTE_UPDATE_SUCCESS, it.second.categoryId))
                            }
                        }, { onDownLoadingFinished() })
            },{
                // When the URL fetch fails, only the flag is reset, and the callback is not
                // invoked.
                remoteUpdateInProgress = false
            })
        }
    }
}
