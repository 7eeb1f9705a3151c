/*
 * Keeps the current support ticket in the local database through TicketInfoDaoMaster. It serves
 * the storage half of AppSupportDataSource, while the repository sends the network operations to
 * the remote source.
 */
package com.ralvitia.networklib.appsupport

import com.ralvitia.networklib.db.TicketInfo
import com.ralvitia.networklib.db.TicketInfoDaoMaster
import com.ralvitia.networklib.network.CommonResponse

class AppSupportLocalDataSource(
    private val ticketInfoDaoMaster: TicketInfoDaoMaster
) : AppSupportDataSource {

    override fun executeMetaData(metaDataRequest: MetaDataRequest): CommonResponse {
        throw NotImplementedError()
    }

    override fun createTicket(createTicketRequest: CreateTicketRequest): CreateTicketResponse {
        throw NotImplementedError()
    }


    override fun getTicketInfo(): TicketInfo? {
        val ticketInfo = ticketInfoDaoMaster.getTicketInfo()
        // A null or empty result from the DAO yields null; otherwise only the first row counts as
        // the current ticket.
        return if (ticketInfo.isNullOrEmpty()) null else ticketInfo[0]
    }

    override fun saveTicketNumber(response: CreateTicketResponse) {
        // Existing ticket info is cleared first so that the new ticket replaces the old one
        // instead of adding a second row.
        ticketInfoDaoMaster.deleteTicketInfo()
        val ticketInfo = TicketInfo()
        ticketInfo.ticketNumber = response.ticketNumber
        ticketInfo.serviceLogEnable = response.serviceLogEnabled
        ticketInfoDaoMaster.insertTicketInfo(ticketInfo)
    }

    override fun updateTicketInfo(serviceLog: Boolean) {
        ticketInfoDaoMaster.updateServiceLog(serviceLog)
    }

    override fun commandPoll(commandPollRequest: CommandPollRequest): CommandPollResponse {
        throw NotImplementedError()
    }

    override fun closeTicket() {
            ticketInfoDaoMaster.deleteTicketInfo()
    }
}
