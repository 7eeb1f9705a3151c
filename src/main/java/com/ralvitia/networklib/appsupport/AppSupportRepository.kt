/*
 * Routes each AppSupportDataSource call to one source. Ticket creation, command polling and
 * metadata go to the remote source, while reading, saving, updating and closing the stored ticket
 * go to the local one.
 */
package com.ralvitia.networklib.appsupport

import com.ralvitia.networklib.db.TicketInfo
import com.ralvitia.networklib.network.CommonResponse

class AppSupportRepository(
    private val localDataSource: AppSupportLocalDataSource,
    private val remoteDataSource: AppSupportRemoteDataSource
): AppSupportDataSource {

    override fun commandPoll(commandPollRequest: CommandPollRequest): CommandPollResponse =
        remoteDataSource.commandPoll(commandPollRequest)

    override fun createTicket(createTicketRequest: CreateTicketRequest): CreateTicketResponse =
        remoteDataSource.createTicket(createTicketRequest)

    /**
     * Closing a ticket only removes the local record; no request reaches the server.
     */
    override fun closeTicket() = localDataSource.closeTicket()

    override fun executeMetaData(metaDataRequest: MetaDataRequest): CommonResponse =
        remoteDataSource.executeMetaData(metaDataRequest)

    override fun getTicketInfo(): TicketInfo? = localDataSource.getTicketInfo()

    override fun saveTicketNumber(response: CreateTicketResponse) =
        localDataSource.saveTicketNumber(response)

    override fun updateTicketInfo(serviceLog: Boolean) = localDataSource.updateTicketInfo(serviceLog)

}
