/*
 * Fetches utility account details for a user name by POSTing the request as JSON to the
 * account-details endpoint, then cleans up the result before returning it. Each account's address
 * list is collapsed to distinct entries. A response that lacks account details or accounts gets an
 * ApiError with code 8001 attached rather than a thrown exception, so callers must check apiError
 * on the returned object.
 */
package org.dalrovio.myla311.remotedatasource

import com.google.gson.Gson
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop
import com.ralvitia.networklib.remoteupdate.Message
import org.dalrovio.myla311.config3.ApiConfig
import org.dalrovio.myla311.model.DeviceInfo
import org.dalrovio.myla311.model.LadwpAccount
import org.dalrovio.myla311.request.LadwpUserNameRequest
import org.dalrovio.myla311.ui.gis.LadwpAccountResponse
import org.dalrovio.myla311.utils.StringUtils

class AccountDetailsApi {
    /**
     * Rewrites each account's address list in place with duplicates removed. Equality comes from
     * the address type's equals and hashCode, and HashSet order replaces the server order, so [a,
     * b, a] becomes a and b in hash order. When the account list is null the response is left
     * untouched.
     */
    private fun removeDuplicateCategories(response: LadwpAccountResponse) {
        val ladwpAccounts: List<LadwpAccount>? = response.ladwpAccountDetails?.ladwpAccounts
        if (ladwpAccounts != null) {
            for (utilityAccount: LadwpAccount in ladwpAccounts ) {
                val utilityAddresses = utilityAccount.ladwpAddresses
                val utilityAddressListWithoutDuplicateCategories = HashSet(utilityAddresses)
                // Clearing and refilling the same list instance means the account keeps the list
                // object it already holds.
                utilityAddresses.clear()
                utilityAddresses.addAll(utilityAddressListWithoutDuplicateCategories)
                utilityAccount.ladwpAddresses = utilityAddresses
            }
        }
    }
    fun getLadwpAccountDetails(requestWrapper: LadwpUserNameRequest): LadwpAccountResponse {
        // Runs on the wrapper before it is passed to body() and sent.
        DeviceInfo.createDeviceInfo(requestWrapper)
        val response = executeLoop(
            networkRequest = NetworkRequest.Builder<LadwpAccountResponse>(
                requestType = Post(
                    endpoint = "myla311router/mylasrbe/1/OVD/getLADWPAccountDetails"
                )
            )
                .setBaseUrl(ApiConfig.baseUrl)
                .body(requestWrapper)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "UTF-8")
                .build(),
            kClass = LadwpAccountResponse::class
        )
        // With no details at all, error 8001 is attached and the method returns early, skipping
        // the dedupe pass.
        if (response.ladwpAccountDetails == null) {
            val apiError = ApiError()
            apiError.response = Gson().toJson(response)
            apiError.status = Message()
            apiError.status.errorCode = 8001
            response.apiError = apiError
            return response
        }
        removeDuplicateCategories(response)
        // Details that are present but hold no accounts also end with error 8001, yet the response
        // is still returned with whatever data it has.
        if (StringUtils.isEmptyList(response.ladwpAccountDetails?.ladwpAccounts)) {
            val apiError = ApiError()
            apiError.response = Gson().toJson(response)
            apiError.status = Message()
            apiError.status.errorCode = 8001
            response.apiError = apiError
        }
        return response
    }
}
