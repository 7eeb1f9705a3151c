/*
 * Reads and writes TicketInfo rows through the session kept in NetworkManager.tokenDaoSession. The
 * first row returned is the one whose service-log flag gets changed. Unlike the other DAO classes
 * here, getSession is public.
 */
package com.ralvitia.networklib.db

import com.ralvitia.networklib.greendao.DaoSession
import com.ralvitia.networklib.network.NetworkManager

class TicketInfoDaoMaster {

    private var daoSession: DaoSession? = NetworkManager.tokenDaoSession

    fun getSession() : DaoSession? {
        if (daoSession == null) {
            daoSession = NetworkManager.tokenDaoSession
        }
        return daoSession
    }

    /**
     * Returns null when there is no session.
     */
    fun getTicketInfo(): List<TicketInfo>? {
        val session = getSession()
        val queryBuilder = session?.ticketInfoDao?.queryBuilder()

        return queryBuilder?.list()
    }

    fun insertTicketInfo(ticketInfo: TicketInfo){
        getSession()?.ticketInfoDao?.insert(ticketInfo)
    }

    /**
     * With no stored rows or no session, nothing is written, and no row is created to hold the
     * flag.
     */
    fun updateServiceLog(serviceLogEnable: Boolean) {
        val ticketInfoList = getTicketInfo()
        ticketInfoList?.let {
            if (it.isNotEmpty()) {
                val ticketInfo = it[0]
                ticketInfo.serviceLogEnable = serviceLogEnable
                getSession()?.ticketInfoDao?.update(ticketInfo)
            }
        }
    }

    fun deleteTicketInfo(){
        // Removes every ticket row, not just the first one.
        getSession()?.ticketInfoDao?.deleteAll()
    }
}
