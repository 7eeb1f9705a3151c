/*
 * Declares the help-desk operations that the local store and the remote client share: creating,
 * polling and closing tickets, uploading metadata, and keeping the stored ticket and its
 * service-log flag.
 */
package com.ralvitia.networklib.appsupport

import com.ralvitia.networklib.db.TicketInfo
import com.ralvitia.networklib.network.CommonResponse

interface AppSupportDataSource {
    fun commandPoll(commandPollRequest : CommandPollRequest) : CommandPollResponse

    fun createTicket(createTicketRequest: CreateTicketRequest) : CreateTicketResponse

    fun closeTicket()

    fun executeMetaData(metaDataRequest: MetaDataRequest) : CommonResponse

    fun getTicketInfo() : TicketInfo?

    fun saveTicketNumber(response : CreateTicketResponse)

    fun updateTicketInfo(serviceLog: Boolean)

}
