package org.dalrovio.myla311.utils

import com.ralvitia.networklib.network.ApiError
import org.dalrovio.myla311.model.photo.RequestData

/**
 * Results of an AddressLookup: the matched address name first, then (for an exact match) the
 * whole location; onError after the error dialog has been shown.
 */
interface AddressLookupCallback {

    fun onAddressFound(address: String?)

    /**
     * Called only for an exact match, after onAddressFound has had that location's name.
     */
    fun onLocationResolved(locationWrapper: RequestData?)

    fun onError(error: ApiError?)
}
