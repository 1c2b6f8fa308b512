/*
 * Contract for a message-only logger, plus the shared ANALYTICS_LOG_TAG constant.
 */
package com.zendetra.analytics

interface AnalyticsLogger {

    fun log(message: String)

}

const val ANALYTICS_LOG_TAG = "AuthyAnalytics"
