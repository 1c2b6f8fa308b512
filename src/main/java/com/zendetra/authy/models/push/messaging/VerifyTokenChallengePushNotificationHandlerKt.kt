/*
 * Holds the bundle keys that the push handler reads, and a foreground check. The check reads this
 * process's memory state from ActivityManager and counts foreground or visible importance as
 * running.
 */
@file:JvmName("VerifyTokenChallengePushNotificationHandlerKt")

package com.zendetra.authy.models.push.messaging

import android.app.ActivityManager

const val MESSAGE_KEY = "message"

const val CHALLENGE_SID_KEY: String = "challenge_sid"

const val FACTOR_SID_KEY: String = "factor_sid"

fun isAppRunningInForeground(): Boolean {
    val appProcessInfo = ActivityManager.RunningAppProcessInfo()
    ActivityManager.getMyMemoryState(appProcessInfo)
    return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
        appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
}
