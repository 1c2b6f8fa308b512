/*
 * Abstraction for checking whether Google Play services can be used.
 */
package com.zendetra.authy.util

interface GoogleServicesManager {
    fun isPlayServicesAvailable(): Boolean
}
