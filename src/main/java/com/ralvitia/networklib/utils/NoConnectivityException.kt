package com.ralvitia.networklib.utils

import java.io.IOException

/**
 * Stands for a request that was not sent because the device has no active network.
 */
class NoConnectivityException : IOException("No internet connection")
