/*
 * Builds and sends help-desk requests for the app. It wires an AppSupportRepository over a local
 * and a remote source, and gathers device, connectivity, auth, remote-update and server details
 * into a metadata command. initialize must run before any other call, because the lateinit fields
 * and the base URL that the remote source reads through getBaseUrl come from it. Ticket calls pass
 * straight to the repository: createTicket, then saveTicketNumber, then getTicketInfo and
 * requestCommandPoll with the stored ticket, and closeTicket to drop it.
 */
package com.ralvitia.networklib.appsupport

import android.content.Context
import android.net.ConnectivityManager
import com.ralvitia.networklib.auth.AuthManager
import com.ralvitia.networklib.db.AppSupportDaoMaster
import com.ralvitia.networklib.db.TicketInfo
import com.ralvitia.networklib.db.TicketInfoDaoMaster
import com.ralvitia.networklib.log.LogCampManager
import com.ralvitia.networklib.network.CommonResponse
import com.ralvitia.networklib.network.config.AppConfig
import com.ralvitia.networklib.network.config.RestConfig
import com.ralvitia.networklib.remoteupdate.RemoteUpdateProvider
import com.ralvitia.networklib.utils.OSUtils
import java.util.TimeZone

object AppSupportManager {
    private lateinit var appConfig: AppConfig
    private lateinit var repository: AppSupportRepository
    /**
     * This is optional; when it is null, the metadata carries an empty remote-update file list.
     */
    private var remoteUpdateProvider: RemoteUpdateProvider? = null
    private lateinit var restConfig: RestConfig

    fun initialize(appConfig: AppConfig, remoteUpdateProvider: RemoteUpdateProvider?) {
        this.repository = AppSupportRepository(
            AppSupportLocalDataSource(
                TicketInfoDaoMaster(),
            ),
            AppSupportRemoteDataSource()
        )
        this.appConfig = appConfig
        this.restConfig = appConfig.restConfig
        this.remoteUpdateProvider = remoteUpdateProvider
    }

    /**
     * Every AppSupportRemoteDataSource request reads this, so it fails with
     * UninitializedPropertyAccessException until initialize has set appConfig.
     */
    fun getBaseUrl() = appConfig.logCampConfig.baseUrl

    /**
     * Collects a fresh snapshot of device and app state on each call and posts it as one metadata
     * command; commands supplies only the command id.
     */
    fun executeMetaDataCommand(
        context: Context,
        commands: Commands?,
        userDetails: UserDetails? = null
    ): CommonResponse {
        val request = prepareMetaDataRequest(context, commands, userDetails)
        return repository.executeMetaData(request)
    }

    private fun prepareMetaDataRequest(
        context: Context,
        commands: Commands?,
        userDetails: UserDetails? = null
    ): MetaDataRequest {
        val applicationMeta = LogCampManager.applicationMeta
        val requestData = RequestData()
        requestData.deviceType = applicationMeta.deviceModel
        requestData.appVersion = applicationMeta.versionName
        requestData.osName = "ANDROID"
        requestData.deviceId = applicationMeta.deviceID
        requestData.osVersion = applicationMeta.osVersion
        // Storage and memory figures are sent as their toString text, in whatever unit OSUtils
        // reports them.
        requestData.totalDiskSpace = OSUtils.getTotalPhoneStorage().toString()
        requestData.freeDiskSpace = OSUtils.getFreePhoneStorage().toString()
        requestData.freeMemory = OSUtils.getFreeMemory().toString()
        requestData.totalMemory = OSUtils.getTotalMemory().toString()
        requestData.pushNotificationToken = appConfig.pushNotificationToken
        addConnectionDetails(context, requestData)
        // User details are attached only during an active session; otherwise the field keeps its
        // RequestData default, even if userDetails was passed.
        if(AuthManager.isSessionActive) {
            requestData.userDetails = userDetails
        }
        addRemoteUpdateFileVersion(requestData)
        addServerUrls(requestData)
        addAppTokens(requestData)
        addTimeZone(requestData)
        return getMetaDataRequest(requestData, commands)
    }

    /**
     * Wraps the data in a single-element command list; when commands is null, the item's commandId
     * is null.
     */
    private fun getMetaDataRequest(requestData: RequestData, commands: Commands?): MetaDataRequest {
        val commandsItemList = arrayListOf<CommandsItem>()
        val commandsItem = CommandsItem()
        commandsItem.data = requestData
        commandsItem.commandId = commands?.commandId
        commandsItemList.add(commandsItem)
        val metaDataRequest = MetaDataRequest()
        metaDataRequest.commands = commandsItemList
        return metaDataRequest
    }

    private fun addTimeZone(requestData: RequestData) {
        val tz = TimeZone.getDefault()
        // daylight=false selects the standard-time short name, so a default zone of Europe/Berlin
        // yields "Europe/Berlin CET" even in summer.
        requestData.timeZone = tz.id + " " + tz.getDisplayName(false, TimeZone.SHORT)
    }

    private fun addConnectionDetails(context: Context, requestData: RequestData) {
        // Any connection type other than Wi-Fi or mobile is reported as "Not Connected".
        when (OSUtils.getDataConnectionType(context)) {
            ConnectivityManager.TYPE_WIFI -> {
                requestData.connectivity = "WI-FI"
            }
            ConnectivityManager.TYPE_MOBILE -> {
                requestData.connectivity = "Mobile"
            }
            else -> {
                requestData.connectivity = "Not Connected"
            }
        }
        requestData.isGPSEnabled = OSUtils.checkGPSStatus(context)
    }

    fun updateTicketInfo(serviceLog: Boolean) = repository.updateTicketInfo(serviceLog)

    fun requestCommandPoll(ticketInfo: TicketInfo): CommandPollResponse {
        // The poll is keyed only by the ticket number of the given stored ticket; a null number is
        // sent as it is.
        val request = CommandPollRequest(ticketNumber = ticketInfo.ticketNumber)
        return repository.commandPoll(request)
    }

    fun closeTicket() = repository.closeTicket()

    fun getTicketInfo() = repository.getTicketInfo()

    fun createTicket(emailId: String, bugID: String, description: String): CreateTicketResponse {
        // The arguments are passed by position as description, bug id, email and the configured
        // app id, so their order must follow CreateTicketRequest's constructor.
        val request = CreateTicketRequest(
            description, bugID, emailId,
            LogCampManager.logCampConfig.appId
        )
        return repository.createTicket(request)
    }

    fun saveTicketNumber(response: CreateTicketResponse) = repository.saveTicketNumber(response)

    private fun addRemoteUpdateFileVersion(requestData: RequestData) {
        val remoteUpdateInfoList = remoteUpdateProvider?.remoteUpdateInfo
        val remoteUpdateFileVersionsItems = arrayListOf<RemoteUpdateFileVersionsItem>()
        // Each remote-update entry maps its category id to fileName and its category version to
        // fileVersion.
        remoteUpdateInfoList?.forEach { remoteUpdateInfo ->
            val remoteUpdateFileVersionsItem = RemoteUpdateFileVersionsItem()
            remoteUpdateFileVersionsItem.fileName = remoteUpdateInfo.remoteCategoryId
            remoteUpdateFileVersionsItem.fileVersion = remoteUpdateInfo.remoteCategoryVersion
            remoteUpdateFileVersionsItems.add(remoteUpdateFileVersionsItem)
        }
        requestData.remoteUpdateFileVersions = remoteUpdateFileVersionsItems

        // Installation details are also filled in here, from a newly created AppSupportDaoMaster
        // on every request.
        requestData.appInstallationDetails = AppSupportDaoMaster().getAppInstallDetails()
    }

    private fun addServerUrls(requestData: RequestData) {
        val serverUrlsItems = arrayListOf<ServerURLsItem>()
        // Copies the title and url of each configured server URL, keeping their order.
        restConfig.serverURLs.forEach { serverUrl ->
            val serverUrlItem = ServerURLsItem()
            serverUrlItem.title = serverUrl.title
            serverUrlItem.url = serverUrl.url
            serverUrlsItems.add(serverUrlItem)
        }
        requestData.serverURLs = serverUrlsItems
    }

    /**
     * Tokens are added in the order apiToken, apiRefreshToken, userToken, userRefreshToken. Each
     * pair is added only when its token info is non-null, and the user pair also needs an active
     * session. For example, no default token plus an active session with a session token gives two
     * entries.
     */
    private fun addAppTokens(requestData: RequestData) {
        val apiRefreshTokenInfo = AuthManager.getDefaultToken()
        val appTokens = arrayListOf<AppToken>()
        apiRefreshTokenInfo?.let { token ->
            appTokens.add(
                AppToken(
                    type = "apiToken",
                    value = token.accessToken
                )
            )
            appTokens.add(
                AppToken(
                    type = "apiRefreshToken",
                    value = token.refreshToken
                )
            )
        }
        if (AuthManager.isSessionActive) {
            val userRefreshTokenInfo = AuthManager.getSessionToken()
            userRefreshTokenInfo?.let {
                appTokens.add(
                    AppToken(
                        type = "userToken",
                        value = userRefreshTokenInfo.accessToken
                    )
                )
                appTokens.add(
                    AppToken(
                        type = "userRefreshToken",
                        value = userRefreshTokenInfo.refreshToken
                    )
                )
            }
        }
        // With no tokens, the field is left untouched rather than set to an empty list.
        if (appTokens.isNotEmpty()) {
            requestData.appTokens = appTokens
        }
    }
}
