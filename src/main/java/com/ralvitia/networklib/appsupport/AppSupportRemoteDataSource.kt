/*
 * Sends the three help-desk network calls as POST requests to the base URL from AppSupportManager,
 * so AppSupportManager.initialize must have run first. Each builder takes the request object as
 * its body and adds the header token only when that token is non-null and non-empty. The built
 * request then goes with the expected response class to executeLoop. The ticket-storage methods do
 * nothing here, and getTicketInfo always returns null.
 */
package com.ralvitia.networklib.appsupport

import com.ralvitia.networklib.db.TicketInfo
import com.ralvitia.networklib.log.LogCampManager
import com.ralvitia.networklib.network.CommonResponse
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop

class AppSupportRemoteDataSource: AppSupportDataSource {

    override fun commandPoll(commandPollRequest: CommandPollRequest): CommandPollResponse {
        val networkRequestBuilder =
            NetworkRequest.Builder<CommandPollResponse>(Post("datarepo/v1/helpdesk/command/poll"))
                .setBaseUrl(AppSupportManager.getBaseUrl())
                .body(commandPollRequest)
        // Without braces, this check guards only the addHeaders line below; an absent or empty
        // token sends the request without that header.
        if(!LogCampManager.logCampConfig.logCampHeaderToken.isNullOrEmpty())
        networkRequestBuilder.addHeaders(LogCampManager.logCampConfig.logCampHeaderToken)
        // The response class is passed along with the request so that executeLoop can produce the
        // typed result.
        return executeLoop(networkRequestBuilder.build(), CommandPollResponse::class)
    }

    override fun createTicket(createTicketRequest: CreateTicketRequest): CreateTicketResponse {
        val networkRequestBuilder =
            NetworkRequest.Builder<CreateTicketResponse>(Post("datarepo/v1/helpdesk/ticket/generate"))
                .setBaseUrl(AppSupportManager.getBaseUrl())
                .body(createTicketRequest)
        if (!LogCampManager.logCampConfig.logCampHeaderToken.isNullOrEmpty())
            networkRequestBuilder.addHeaders(LogCampManager.logCampConfig.logCampHeaderToken)
        return executeLoop(networkRequestBuilder.build(), CreateTicketResponse::class)

    }

    override fun executeMetaData(metaDataRequest: MetaDataRequest): CommonResponse {
        val networkRequestBuilder =
            NetworkRequest.Builder<CommonResponse>(Post("datarepo/v1/helpdesk/command/log"))
                .setBaseUrl(AppSupportManager.getBaseUrl())
                .body(metaDataRequest)
        if (!LogCampManager.logCampConfig.logCampHeaderToken.isNullOrEmpty())
            networkRequestBuilder.addHeaders(LogCampManager.logCampConfig.logCampHeaderToken)
        return executeLoop(
            networkRequestBuilder.build(),
            CommonResponse::class
        )
    }

    /**
     * Ticket state is kept by AppSupportLocalDataSource; the repository never routes the storage
     * calls here.
     */
    override fun closeTicket() {
        //Do Nothing
    }

    override fun getTicketInfo(): TicketInfo? {
        return null
    }

    override fun saveTicketNumber(response: CreateTicketResponse) {
        //Do Nothing
    }

    override fun updateTicketInfo(serviceLog: Boolean) {
        //Do Nothing
    }

}
