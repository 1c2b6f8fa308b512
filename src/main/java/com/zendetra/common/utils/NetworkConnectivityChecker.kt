/*
 * Declares a single check, isConnected, reporting whether internet access is usable.
 */
package com.zendetra.common.utils

interface NetworkConnectivityChecker {
    fun isConnected(): Boolean
}
