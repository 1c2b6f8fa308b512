/*
 * Sends app analytics to Firebase Analytics, which defaults to the Firebase.analytics instance.
 * Three event types go through logEvent: the two fixed-name events and generic FirebaseEvent
 * objects. The device anonymous id is stored as a user property.
 */
package com.zendetra.authy.models.analytics.firebase

import com.zendetra.analytics.repository.FirebaseEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase

class ConcreteFirebaseAnalytics(
    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
) : FirebaseAnalyticsController {
    /**
     * The fixed-name events are logged with no parameter bundle.
     */
    override fun logPinEnabledAndAndroidAboveLollipop() {
        firebaseAnalytics.logEvent("pin_enabled_and_android_above_lollipop", null)
    }

    override fun logRegistrationEmailSuccessfulEvent() {
        firebaseAnalytics.logEvent("registration_email_succeeded", null)
    }

    /**
     * This sets a user property instead of logging an event.
     */
    override fun logDeviceAnonymousId(deviceAnonymousId: String) {
        firebaseAnalytics.setUserProperty(DEVICE_ANONYMOUS_ID_USER_PROPERTY, deviceAnonymousId)
    }

    override fun sendEvent(event: FirebaseEvent) {
        firebaseAnalytics.logEvent(event.event, event.bundle)
    }
}
