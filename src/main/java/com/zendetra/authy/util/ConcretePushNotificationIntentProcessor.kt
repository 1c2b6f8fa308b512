/*
 * Handles intents that were opened from push notifications and ignores every other intent. For a
 * notification intent it first dismisses the notification whose id came in the intent's extras and
 * logs the intent. After that it loads the token collection synchronously, but only while that
 * collection is still empty.
 */
package com.zendetra.authy.util

import android.content.Intent

import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper
import com.zendetra.authy.models.tokens.TokensCollection

class ConcretePushNotificationIntentProcessor(
    private val notificationHelper: NotificationHelper,
    private val tokensCollection: TokensCollection
) : PushNotificationIntentProcessor {

    override fun processNotificationIntent(intent: Intent) {
        if (PushNotificationOpenEventHelper.isNotificationIntent(intent)) {
            closeNotification(intent)
            loadToken()
        }
    }

    private fun closeNotification(intent: Intent) {
        // An intent without a notification_id extra falls back to id 0.
        val notificationId = intent.getIntExtra("notification_id", 0)
        notificationHelper.closeNotification(notificationId)
        Log.d(this.javaClass.simpleName, "Received: ${LogHelper.getDescriptiveIntentString(intent)}")
    }

    private fun loadToken() {
        if (tokensCollection.isEmpty) {
            tokensCollection.loadSync()
        }
    }
}
