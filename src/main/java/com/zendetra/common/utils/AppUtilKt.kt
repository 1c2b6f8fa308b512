/*
 * Reports whether this app's process is foreground or visible, by reading its own process
 * importance from ActivityManager.
 */
@file:JvmName("AppUtilKt")

package com.zendetra.common.utils

import android.app.ActivityManager

fun isAppRunningInForeground(): Boolean {
    val appProcessInfo = ActivityManager.RunningAppProcessInfo()
    ActivityManager.getMyMemoryState(appProcessInfo)
    // Visible importance also counts, so a screen that is partly covered still yields true.
    return setOf(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE).contains(appProcessInfo.importance)
}
