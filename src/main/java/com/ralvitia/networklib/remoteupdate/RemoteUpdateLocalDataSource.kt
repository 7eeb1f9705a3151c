package com.ralvitia.networklib.remoteupdate

import android.content.Context
import com.google.gson.Gson
import com.ralvitia.networklib.db.RemoteUpdate
import com.ralvitia.networklib.db.RemoteUpdateDaoMaster
import com.ralvitia.networklib.remoteupdate.dto.RemoteUpdateCategory
import com.ralvitia.networklib.remoteupdate.entities.AppMessage
import com.ralvitia.networklib.remoteupdate.entities.ErrorMessageResponse
import com.ralvitia.networklib.remoteupdate.entities.RemoteAppMessage
import com.ralvitia.networklib.remoteupdate.entities.RemoteErrorMessage
import com.ralvitia.networklib.utils.currentLanguage
import java.io.IOException

/**
 * Local data source for handling local database operations related to RemoteUpdate.
 */
class RemoteUpdateLocalDataSource {

    private var remoteUpdateDaoMaster: RemoteUpdateDaoMaster = RemoteUpdateDaoMaster()

    /**
     * Fetches the RemoteUpdateCategory for the given category ID.
     *
     * @param categoryId The ID of the category to fetch.
     * @return The RemoteUpdateCategory if found, otherwise null.
     */
    fun fetchRemoteUpdateCategory(categoryId: String): RemoteUpdateCategory? {
        // Returns null when no config provider is set; otherwise scans the whole list and keeps
        // the last category whose categoryId matches, so a duplicate ID later in the list wins
        // over an earlier one.
        return RemoteUpdateManager.remoteUpdateConfigProvider?.provideList()?.let {
            var category: RemoteUpdateCategory? = null
            it.forEach { remoteCategory ->
                if (remoteCategory.categoryId == categoryId) {
                    category = remoteCategory
                }
            }
            // Null here means the provider list had no category with this ID.
            category
        }
    }

    /**
     * Retrieves all category versions from the database.
     *
     * @return A list of all category versions.
     */
    fun getAllCategoryVersions(): List<RemoteUpdate> {
        return remoteUpdateDaoMaster.getAllCategoryData().orEmpty()
    }

    /**
     * Retrieves an app message from the local data source.
     *
     * @param code The code of the message to retrieve.
     * @return The corresponding RemoteAppMessage.
     */
    fun getAppMessage(code: Int): RemoteAppMessage {
        // Stays null if no provider is set, the provider has no appMessageId, or that ID is not in
        // the provider list; each of these leads to the generic fallback message below.
        val appMessageCategory = RemoteUpdateManager.remoteUpdateConfigProvider?.appMessageId?.let {
            fetchRemoteUpdateCategory(it)
        }
        // Gson returns null for null JSON, so a category that has not been synced into the
        // database yields a null appMessage rather than an exception.
        var appMessage =
            Gson().fromJson(
                appMessageCategory?.categoryId?.let { categoryId ->
                    getCategoryData(categoryId)
                },
                AppMessage::class.java,
            )

        var remoteAppMessage = RemoteAppMessage()
        (if (currentLanguage == "es") {
            appMessage?.esAppMessageList
        } else appMessage?.enAppMessageList)?.let { remoteMessageList ->
            for (i in 0 until remoteMessageList.size) {
                // The first entry with a matching code wins.
                if (remoteMessageList[i].appMessageCode == code) {
                    remoteAppMessage = remoteMessageList[i]
                    break
                }
            }
            // Null when no entry matched, so the generic fallback below applies.
            remoteAppMessage.appMessageCode
        } ?: run {
            // No message list available, or no entry with this code: fall back to a generic message
            remoteAppMessage = RemoteAppMessage()
            if (currentLanguage == "es") {
                remoteAppMessage.message = "Se ha producido un error. Inténtalo de nuevo."
            } else {
                remoteAppMessage.message = "An error has occurred. Please try again."
            }
            remoteAppMessage.title = ""
            remoteAppMessage.appMessageCode = code
        }


        return remoteAppMessage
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
        val appMessageCategory = RemoteUpdateManager.remoteUpdateConfigProvider?.appMessageId?.let {
            fetchRemoteUpdateCategory(it)
        }
        // Parsed from the synced database copy first; the bundled asset is read only when that
        // gives null.
        var appMessage =
            Gson().fromJson(
                appMessageCategory?.categoryId?.let { categoryId ->
                    getCategoryData(categoryId)
                },
                AppMessage::class.java,
            )
        // The asset path comes from the provider's category, so if the category is missing this
        // throws NullPointerException, and a missing asset file throws IOException.
        if (appMessage == null) {
            appMessage =
                Gson().fromJson(
                    context.assets.open(appMessageCategory?.defaultFilePath!!).bufferedReader()
                        .use { it.readText() },
                    AppMessage::class.java
                )
        }
        // From here on this matches getAppMessage: the first code match wins, and the generic text
        // is used when the list is null or lacks the code.
        var remoteAppMessage = RemoteAppMessage()
        (if (currentLanguage == "es") {
            appMessage?.esAppMessageList
        } else appMessage?.enAppMessageList)?.let { remoteMessageList ->
            for (i in 0 until remoteMessageList.size) {
                if (remoteMessageList[i].appMessageCode == code) {
                    remoteAppMessage = remoteMessageList[i]
                    break
                }
            }
            remoteAppMessage.appMessageCode
        } ?: run {
            // No message list available, or no entry with this code: fall back to a generic message
            remoteAppMessage = RemoteAppMessage()
            if (currentLanguage == "es") {
                remoteAppMessage.message = "Se ha producido un error. Inténtalo de nuevo."
            } else {
                remoteAppMessage.message = "An error has occurred. Please try again."
            }
            remoteAppMessage.title = ""
            remoteAppMessage.appMessageCode = code
        }
        return remoteAppMessage
    }

    /**
     * Retrieves the category with the given name.
     *
     * @param category The name of the category to retrieve.
     * @return The corresponding RemoteUpdate or null if not found.
     */
    fun getCategory(category: String): RemoteUpdate? {
        return remoteUpdateDaoMaster.getCategoryData(category)
    }

    /**
     * Retrieves the data of the category with the given name.
     *
     * @param category The name of the category to retrieve data for.
     * @return The data of the category or null if not found.
     */
    fun getCategoryData(category: String): String? {
        return remoteUpdateDaoMaster.getCategoryData(category)?.remoteCategoryData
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
        // Uses a new DAO instance instead of the field, and looks the ID up directly in the
        // database without checking the provider list first.
        val appErrorCategory =
            RemoteUpdateManager.remoteUpdateConfigProvider?.errorMessageId?.let { it ->
                RemoteUpdateDaoMaster().getCategoryData(it)
            }
        var errorMessage =
            Gson().fromJson(appErrorCategory?.remoteCategoryData, ErrorMessageResponse::class.java)
                ?: ErrorMessageResponse(ArrayList(), ArrayList())

        var remoteErrorMessage: RemoteErrorMessage = RemoteErrorMessage()
        // When no error JSON is stored, the lists are empty and the generic fallback below applies.
        errorMessage.run {
            val errorMessageList = if (currentLanguage == "es") {
                esErrorMessageList
            } else enErrorMessageList
            for (i in 0 until errorMessageList.size) {
                // Both code and tag must match; the default tag "" matches only entries whose tag
                // is empty.
                if ((
                        errorMessageList[i].errorMessageCode == code
                    ) && (errorMessageList[i].tag == errorTag)
                ) {
                    remoteErrorMessage = errorMessageList[i]
                    break
                }
            }

            // errorMessageCode 0 means nothing matched, so a stored entry whose real code is 0 is
            // also swapped for the generic message.
            if (remoteErrorMessage.errorMessageCode == 0) {
                remoteErrorMessage = RemoteErrorMessage()
                if (currentLanguage == "es") {
                    remoteErrorMessage.message =
                        "Se ha producido un error al contactar con el servidor. Verifique que su dispositivo tenga una conexión de datos activa y vuelva a intentarlo. Si el problema persiste, póngase en contacto con un administrador."
                } else {
                    remoteErrorMessage.message =
                        "An error has occurred while contacting the server. " +
                        "Please check to ensure your device has an active data " +
                        "connection and try again. If the issue persists, " +
                        "please contact an administrator."
                }
                remoteErrorMessage.title = ""
                // The fallback echoes the requested code so callers can still tell which error was
                // asked for.
                remoteErrorMessage.errorMessageCode = code
            }
        }
        return remoteErrorMessage
    }

    /**
     * Inserts default remote update data into the database.
     *
     * @param defaultRemoteUpdateData The default remote update data to insert.
     */
    fun insertDefaultRemoteUpdateData(defaultRemoteUpdateData: ArrayList<RemoteUpdate>) {
        // How duplicates or existing rows are handled depends entirely on the DAO.
        remoteUpdateDaoMaster.insertDefaultRemoteUpdateData(defaultRemoteUpdateData)
    }
}
