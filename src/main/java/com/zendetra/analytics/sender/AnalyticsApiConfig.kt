package com.zendetra.analytics.sender

/**
 * Configuration for analytics API calls.
 */
data class AnalyticsApiConfig(
    val authyApiUrl: String,
    val gatewayUrl: String,
    val deviceUuid: String,
    val integrityTokenProvider: IntegrityTokenProvider,
    val exceptionLogger: ExceptionLogger,
    val isDebugBuild: Boolean
)
