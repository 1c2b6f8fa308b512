/*
 * Extends the library's Firebase controller with app-specific events and the device anonymous id
 * property.
 */
package com.zendetra.authy.models.analytics.firebase

interface FirebaseAnalyticsController: com.zendetra.analytics.repository.FirebaseAnalyticsController {
    fun logPinEnabledAndAndroidAboveLollipop()
    fun logRegistrationEmailSuccessfulEvent()
    fun logDeviceAnonymousId(deviceAnonymousId: String)
}
