/*
 * Promotes a CoroutineWorker to foreground with a helper-built notification and reports the
 * outcome as a Boolean.
 */
package com.zendetra.authy.extensions

import androidx.work.CoroutineWorker
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.NotificationHelper

suspend fun CoroutineWorker.startForeground(
    notificationHelper: NotificationHelper,
    message: String,
    notificationId: Int
) = try {
    setForeground(notificationHelper.getForegroundNotification(message, notificationId))
    true
} catch (e: Exception) {
    val exception = Exception("Failed to start foreground.", e)
    Log.logException(exception)
    false
}
