/*
 * Network action signalling logout, optionally carrying an Android Bundle.
 */
package com.ralvitia.networklib.network

import android.os.Bundle

data class Logout (val bundle: Bundle? = null): NetworkAction()
