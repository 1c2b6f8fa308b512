/*
 * Supplies analytics device info and is open so that it can be overridden.
 */
package com.zendetra.authy.util

import android.content.Context

import com.zendetra.authy.models.analytics.DeviceInfo

open class DeviceInfoProvider(private val context: Context) {

    open fun getDeviceInfo(): DeviceInfo {
        return DeviceHelper.getAnalyticsDeviceInfo(context)
    }
}
