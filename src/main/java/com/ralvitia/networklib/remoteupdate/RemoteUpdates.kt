/*
 * Shared constants for remote updates: status strings placed in download results, and an integer
 * result code per downloaded item kind.
 */
package com.ralvitia.networklib.remoteupdate

class RemoteUpdates {
    companion object{

        val REMOTE_UPDATE_SUCCESS = "SUCCESS"
        val REMOTE_UPDATE_FAIL = "FAIL"

        /**
         * Each fail code is the negated success code, e.g. 1001 and -1001.
         */
        val FILE_URL_DOWNLOAD_SUCCESS = 1001
        val FILE_URL_DOWNLOAD_FAIL = -1001

        val ERROR_CODE_DOWNLOAD_SUCCESS = 2001
        val ERROR_CODE_DOWNLOAD_FAIL = -2001

        val APP_MESSAGES_DOWNLOAD_SUCCESS = 3001
        val APP_MESSAGES_DOWNLOAD_FAIL = -3001

        val HOME_SCREEN_DOWNLOAD_SUCCESS = 4001
        val HOME_SCREEN_DOWNLOAD_FAIL = -4001

        val APP_CONFIG_DOWNLOAD_SUCCESS = 5001
        val APP_CONFIG_DOWNLOAD_FAIL = -5001

        val REMOTE_UPDATE_STARTED = 122
    }
}
