package com.ralvitia.networklib.remoteupdate

import android.content.Context
import com.ralvitia.networklib.db.RemoteUpdate
import com.ralvitia.networklib.remoteupdate.dto.RemoteUpdateCategory
import com.ralvitia.networklib.remoteupdate.entities.RemoteAppMessage
import com.ralvitia.networklib.remoteupdate.entities.RemoteErrorMessage
import com.ralvitia.networklib.remoteupdate.entities.RemoteUpdateDownLoadStatus
import java.io.IOException

/**
 * Manager class for handling remote updates.
 * This class is responsible for coordinating the downloading and retrieval of remote updates.
 */
object RemoteUpdateManager {
    /**
     * Provider interface for accessing remote update configurations.
     */
    var remoteUpdateConfigProvider: RemoteUpdateProvider? = null

    /**
     * Provider interface for accessing language-specific messages.
     */
    var languageMessageProvider: LanguageMessageProvider? = null

    /**
     * Repository for handling remote updates.
     */
    private var remoteUpdateRepository =
        RemoteUpdateRepository(RemoteUpdateLocalDataSource(), RemoteUpdateRemoteDataSource())

    /**
     * Initializes the RemoteUpdateManager with the provided configuration and language providers.
     *
     * @param remoteUpdateConfigProvider The provider for remote update configurations.
     * @param languageMessageProvider The provider for language-specific messages.
     */
    fun initialize(
        remoteUpdateConfigProvider: RemoteUpdateProvider,
        languageMessageProvider: LanguageMessageProvider?,
    ) {
        // Both providers are assigned before the repository is rebuilt, because
        // RemoteUpdateRemoteDataSource reads remoteUpdateConfigProvider once, when it is
        // constructed.
        this.languageMessageProvider = languageMessageProvider
        this.remoteUpdateConfigProvider = remoteUpdateConfigProvider
        // A rebuild is needed because the repository built at object initialisation captured a
        // null config provider, so its downloader is null and downloads do nothing.
        this.remoteUpdateRepository =
            RemoteUpdateRepository(RemoteUpdateLocalDataSource(), RemoteUpdateRemoteDataSource())
    }

    /**
     * Downloads remote updates and optionally returns the status of the downloads.
     * @param callback Optional callback to receive the list of download statuses.
     */
    fun downloadRemoteUpdates(callback: ((List<RemoteUpdateDownLoadStatus>) -> Unit)? = null) {
        // Does nothing at all, and never invokes the callback, if initialize was not called before
        // the repository was created.
        remoteUpdateRepository.downloadRemoteUpdates(callback)
    }

    /**
     * Fetches the category associated with the given category ID.
     *
     * @param categoryId The ID of the category to fetch.
     * @return The RemoteUpdateCategory if found, otherwise null.
     */
    fun fetchCategory(categoryId: String): RemoteUpdateCategory? {
        return remoteUpdateRepository.fetchCategory(categoryId = categoryId)
    }

    /**
     * Retrieves all category versions from the database.
     *
     * @return A list of all category versions.
     */
    fun getCategoryVersions(): List<RemoteUpdate> {
        return remoteUpdateRepository.getCategoryVersions()
    }

    /**
     * Retrieves an app message from the repository.
     *
     * @param code The code of the message to retrieve.
     * @return The corresponding RemoteAppMessage.
     */
    fun getAppMessage(code: Int): RemoteAppMessage {
        return remoteUpdateRepository.getAppMessage(code = code)
    }

    /**
     * Retrieves an app message from the repository with a fallback default message.
     * In case the message file is not synced, it returns the default message file from Assets
     * @param code The code of the message to retrieve.
     * @param context The context used to open the default message file from assets.
     * @return The corresponding RemoteAppMessage.
     */
    @Throws(IOException::class)
    fun getAppMessageNew(code: Int, context: Context): RemoteAppMessage {
        // Can throw IOException or NullPointerException if the bundled default message asset
        // cannot be resolved.
        return remoteUpdateRepository.getAppMessageNew(code = code, context = context)
    }

    /**
     * Retrieves a RemoteUpdate category by name.
     *
     * @param category The name of the category to retrieve.
     * @return The corresponding RemoteUpdate or null if not found.
     */
    fun getCategory(category: String): RemoteUpdate? {
        return remoteUpdateRepository.getCategory(category)
    }

    /**
     * Retrieves the data of the category with the given name.
     *
     * @param category The name of the category to retrieve data for.
     * @return The data of the category or null if not found.
     */
    fun getCategoryData(category: String): String? {
        return remoteUpdateRepository.getCategoryData(category)
    }

    /**
     * Retrieves an error message from the repository.
     *
     * @param code The code of the error message to retrieve.
     * @param errorTag The tag associated with the error message.
     * @return The corresponding RemoteErrorMessage.
     */
    fun getErrorMessage(
        code: Int,
        errorTag: String = "",
    ): RemoteErrorMessage {
        return remoteUpdateRepository.getErrorMessage(code = code, errorTag = errorTag)
    }

    /**
     * Fetches the list of application messages.
     *
     * @return A list of RemoteAppMessage.
     */
    fun fetchAppMessageList(): ArrayList<RemoteAppMessage> {
        // With no language provider set, an empty list is returned rather than null.
        return languageMessageProvider?.fetchAppMessageList() ?: arrayListOf()
    }

    /**
     * Fetches the list of error messages.
     *
     * @return A list of RemoteErrorMessage.
     */
    fun fetchErrorMessageList(): ArrayList<RemoteErrorMessage> {
        return languageMessageProvider?.fetchErrorMessageList() ?: arrayListOf()
    }

    /**
     * Interface for providing language-specific messages.
     */
    interface LanguageMessageProvider {
        /**
         * Implementations must return a non-null list; the manager only falls back to an empty
         * list when the provider itself is absent.
         */
        fun fetchAppMessageList(): ArrayList<RemoteAppMessage>

        fun fetchErrorMessageList(): ArrayList<RemoteErrorMessage>
    }
}
