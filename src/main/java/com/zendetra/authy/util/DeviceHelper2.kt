/*
 * Builds a device identifier from the secure ANDROID_ID setting, prefixed with "authy::".
 */
package com.zendetra.authy.util

import android.content.Context
import android.provider.Settings

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class DeviceHelper2 @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun getDeviceUuid(): String {
        return "authy::${Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)}"
    }
}
