package com.zendetra.analytics

/**
 * When this implementation is bound, callers cannot rely on any message being recorded.
 */
class AnalyticsLoggerImpl : AnalyticsLogger {

    override fun log(message: String) {
        // No-op logger: messages are discarded.
    }

}
