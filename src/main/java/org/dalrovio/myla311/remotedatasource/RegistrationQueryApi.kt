/*
 * Loads a user's registration record from QueryRegistration and marks doubtful results with
 * responseStatus "ERROR". It then stores the first contact's personal addresses locally through
 * PersonalAddressDao. The ERROR checks only ever set the flag and never clear it, so one failing
 * check is enough. The address write happens afterward regardless of that flag.
 */
package org.dalrovio.myla311.remotedatasource

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.dao.PersonalAddressDao
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.request.ContactSpecificRequest
import org.dalrovio.myla311.ui.gis.UserAccountResponse
import org.dalrovio.myla311.utils.StringUtils

class RegistrationQueryApi {
    fun queryRegistration(requestWrapper: ContactSpecificRequest): UserAccountResponse {
        DeviceInfo.createDeviceInfo(requestWrapper)
        val response1 = executeLoop(
            networkRequest = NetworkRequest.Builder<UserAccountResponse>(
                requestType = Post(
                    endpoint = "myla311router/mylasrbe/1/QueryRegistration"
                )
            )
                .setBaseUrl(ApiConfig.baseUrl)
                .body(requestWrapper)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build(),
            kClass = UserAccountResponse::class
        )
        // A null userAccountResponse gives null == 0, which is false, so this check alone does not
        // flag it.
        if (response1.userAccountResponse?.numOutputObjects == 0) {
            response1.responseStatus = "ERROR"
        }
        if (StringUtils.isEmptyList(response1.userAccountResponse?.contactInfoList?.contactList )) {
            response1.responseStatus = "ERROR"
        }
        // Flags only when both names are blank; a contact with just a first name passes.
        if (StringUtils.isBlank(response1.userAccountResponse?.contactInfoList?.contactList?.firstOrNull()?.firstName)
            && StringUtils.isBlank(response1.userAccountResponse?.contactInfoList?.contactList?.firstOrNull()?.lastName)
        ) {
            response1.responseStatus = "ERROR"
        }
        // Also true when there is no first contact or userGroup is null, but then the let below
        // finds no address list and writes nothing. Users in the LADWP group skip the local store
        // entirely.
        if(response1.userAccountResponse?.contactInfoList?.contactList?.firstOrNull()?.userGroup != "LADWP") {
            val personalAddressDao = PersonalAddressDao()
            response1.userAccountResponse?.contactInfoList?.contactList?.firstOrNull()?.personalAddressList?.personalAddressList?.let {
                personalAddressDao.replaceAll(it)
            }
        }
        return response1
    }
}
