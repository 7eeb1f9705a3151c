package com.ralvitia.networklib.network

/**
 * Listener for network actions.
 */

interface OnNetworkActionListener {

    /**
     * Function to receive network action.
     *
     * @param action The received [NetworkAction].
     */
    fun onNetworkActionReceived(action: NetworkAction)
}
