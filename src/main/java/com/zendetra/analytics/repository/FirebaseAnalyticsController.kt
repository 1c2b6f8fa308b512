/*
 * Contract for passing a prepared Firebase event name and bundle onward.
 */
package com.zendetra.analytics.repository

interface FirebaseAnalyticsController {
    fun sendEvent(event: FirebaseEvent)
}
