/*
 * Wraps the permit schedule source with two independent pass-through calls, a permit number check
 * and a schedule lookup; neither needs the other to be called first.
 */
package org.dalrovio.myla311.repository

import org.dalrovio.myla311.model.CheckPermitNumberResponse
import org.dalrovio.myla311.model.ScheduleDataRequest
import org.dalrovio.myla311.model.ScheduleDataResponse
import org.dalrovio.myla311.remotedatasource.PermitScheduleDataSource

class ServiceLookupRepository(private val remoteDataSource: PermitScheduleDataSource) {

    /**
     * A null name is passed on to checkPermit as is; this method adds no check for it.
     */
    fun findByName(name: String?): CheckPermitNumberResponse {
        return remoteDataSource.checkPermit(name)
    }

    fun submitLookup(request: ScheduleDataRequest): ScheduleDataResponse {
        return remoteDataSource.getSchedule(request)
    }
}
