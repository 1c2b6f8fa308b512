/*
 * Answers isConnected by inspecting the capabilities of Android's current default network.
 */
package com.zendetra.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkConnectivityCheckerImpl(private val context: Context) :
    NetworkConnectivityChecker {
    override fun isConnected(): Boolean {
        // Each lookup that yields null (service, active network or capabilities) returns false
        // instead of throwing.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // INTERNET is only the network's claim of internet access, while VALIDATED means the
        // system's check passed, so a captive portal returns false.
        return (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
    }
}
