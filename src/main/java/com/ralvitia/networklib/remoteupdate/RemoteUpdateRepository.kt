package com.ralvitia.networklib.remoteupdate

import android.content.Context
import com.ralvitia.networklib.db.RemoteUpdate
import com.ralvitia.networklib.remoteupdate.dto.RemoteUpdateCategory
import com.ralvitia.networklib.remoteupdate.entities.RemoteAppMessage
import com.ralvitia.networklib.remoteupdate.entities.RemoteErrorMessage
import com.ralvitia.networklib.remoteupdate.entities.RemoteUpdateDownLoadStatus
import java.io.IOException

/**
 * Repository for handling remote updates.
 * This class is responsible for interacting with local and remote data sources.
 *
 * @property remoteUpdateLocalDataSource Local data source for managing database operations.
 * @property remoteUpdateRemoteDataSource Remote data source for managing remote update downloads.
 */
class RemoteUpdateRepository(
    private val remoteUpdateLocalDataSource: RemoteUpdateLocalDataSource,
    private val remoteUpdateRemoteDataSource: RemoteUpdateRemoteDataSource,
) {
    /**
     * Initiates the download of remote updates.
     *
     * @param callback Optional callback to receive the list of download statuses.
     */
    fun downloadRemoteUpdates(callback: ((List<RemoteUpdateDownLoadStatus>) -> Unit)?) {
        // Pure delegation; whether the callback is invoked depends on the downloader being
        // present.
        remoteUpdateRemoteDataSource.downloadRemoteUpdates(callback = callback)
    }

    /**
     * Fetches the category associated with the given category ID.
     *
     * @param categoryId The ID of the category to fetch.
     * @return The RemoteUpdateCategory if found, otherwise null.
     */
    fun fetchCategory(categoryId: String): RemoteUpdateCategory? {
        // Reads the provider's in-memory list, not the database.
        return remoteUpdateLocalDataSource.fetchRemoteUpdateCategory(categoryId)
    }

    /**
     * Retrieves all category versions from the database.
     *
     * @return A list of all category versions.
     */
    fun getCategoryVersions(): List<RemoteUpdate> {
        // Reads stored rows from the local database, not the provider configuration.
        return remoteUpdateLocalDataSource.getAllCategoryVersions()
    }

    /**
     * Retrieves an app message from the local data source.
     *
     * @param code The code of the message to retrieve.
     * @return The corresponding RemoteAppMessage.
     */
    fun getAppMessage(code: Int): RemoteAppMessage {
        // Never null; when nothing matches, the result is either a blank message or the generic
        // fallback.
        return remoteUpdateLocalDataSource.getAppMessage(code = code)
    }

    /**
     * Retrieves an app message from the local data source with a fallback default message.
     * In case the message file is not synced, it returns the default message file from Assets
     *
     * @param code The code of the message to retrieve.
     * @param context The context used to open the default message file from assets.
     * @return The corresponding RemoteAppMessage.
     */
    @Throws(IOException::class)
    fun getAppMessageNew(code: Int, context: Context): RemoteAppMessage {
        // Unlike getAppMessage, this can throw when the bundled default asset is missing.
        return remoteUpdateLocalDataSource.getAppMessageNew(code = code, context = context)
    }

    /**
     * Retrieves a RemoteUpdate category by name.
     *
     * @param category The name of the category to retrieve.
     * @return The corresponding RemoteUpdate or null if not found.
     */
    fun getCategory(category: String): RemoteUpdate? {
        // Returns the stored database row, which includes its data, for the given name.
        return remoteUpdateLocalDataSource.getCategory(category)
    }

    /**
     * Retrieves the data of the category with the given name.
     *
     * @param category The name of the category to retrieve data for.
     * @return The data of the category or null if not found.
     */
    fun getCategoryData(category: String): String? {
        // Returns only the raw stored JSON string, or null when nothing has been synced yet.
        return remoteUpdateLocalDataSource.getCategoryData(category)
    }

    /**
     * Retrieves an error message from the local data source.
     *
     * @param code The code of the error message to retrieve.
     * @param errorTag The tag associated with the error message.
     * @return The corresponding RemoteErrorMessage.
     */
    fun getErrorMessage(
        code: Int,
        errorTag: String = "",
    ): RemoteErrorMessage {
        // An empty errorTag matches only entries whose tag is empty.
        return remoteUpdateLocalDataSource.getErrorMessage(code = code, errorTag = errorTag)
    }

    /**
     * Inserts default remote update data into the database.
     *
     * @param defaultRemoteUpdateData The default remote update data to insert.
     */
    fun insertDefaultRemoteUpdateData(defaultRemoteUpdateData: ArrayList<RemoteUpdate>) {
        // Not exposed through RemoteUpdateManager; only callers that hold a repository instance
        // can seed defaults.
        remoteUpdateLocalDataSource.insertDefaultRemoteUpdateData(defaultRemoteUpdateData)
    }
}
