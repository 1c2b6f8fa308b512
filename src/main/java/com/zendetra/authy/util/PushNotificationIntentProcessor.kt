/*
 * Declares one step that takes an Intent opened from a push notification.
 */
package com.zendetra.authy.util

import android.content.Intent

interface PushNotificationIntentProcessor {
    fun processNotificationIntent(intent: Intent)
}
