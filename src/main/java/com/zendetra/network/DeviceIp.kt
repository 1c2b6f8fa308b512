/*
 * Returns the device's first non-loopback IP address as text by walking every network interface
 * and each of its addresses, or an empty string if none qualifies or enumeration throws.
 */
package com.zendetra.network

import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

object DeviceIp {
    fun getLocalIpAddress(): String {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    val sAddr = addr.hostAddress

                    if (!addr.isLoopbackAddress) {
                        if (InetAddressUtils.isIPv4Address(sAddr) || InetAddressUtils.isIPv6Address(sAddr)) {
                            // The first match ends both loops, so the result follows the
                            // platform's enumeration order and may be IPv6 rather than IPv4.
                            return sAddr ?: ""
                        }
                    }
                }
            }
        } catch (e: SocketException) {
        }
        return ""
    }
}
