/*
 * Small helpers: joining a base URL with a path, finding the first non-loopback IP address of a
 * chosen family, and a null-or-empty check.
 */
package com.ralvitia.networklib.log

import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

object LogcampUtils {

    fun buildUrl(baseUrl: String?, path: String?): String? {
        // Plain concatenation with no slash handling: "a" and "/b" give "a/b", and a null argument
        // gives null.
        return if (baseUrl != null && path != null) baseUrl + path
        else null
    }

    /**
     * Get IP address from first non-localhost interface
     * @param useIPv4  true=return ipv4, false=return ipv6
     * @return  address or null
     */
    fun getIPAddress(useIPv4: Boolean): String? {
        try {
            // Interfaces and their addresses are walked in enumeration order, and the first match
            // returns, so the result depends on that order.
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        val isIPv4 = addr is Inet4Address
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr
                        } else {
                            if (!isIPv4) {
                                // Any scope suffix after % is cut off; a string with no % is
                                // returned whole.
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                return if (delim < 0) sAddr else sAddr.substring(0, delim)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is printed, and control falls through to return null, the same result
            // as when no address matches.
            e.printStackTrace()
        }
        return null
    }

    fun isNullOrEmpty(string: String?): Boolean {
        return null == string || string.isEmpty()
    }

}
