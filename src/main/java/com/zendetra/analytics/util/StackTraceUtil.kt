package com.zendetra.analytics.util

object StackTraceUtil {
    private const val MAX_STACK_TRACE_LENGTH = 10000

    /**
     * Trims a stack trace to a safe size, adding an indicator if truncated.
     */
    @JvmStatic
    fun trimStackTrace(stackTrace: String?): String? {
        if (stackTrace != null && stackTrace.length > MAX_STACK_TRACE_LENGTH) {
            val indicator = "\n... [stack trace truncated, original length: ${stackTrace.length} chars]"
            // Reserves room for the indicator so a trimmed trace comes out exactly
            // MAX_STACK_TRACE_LENGTH chars long. Null and short traces pass through unchanged.
            val allowedLength = MAX_STACK_TRACE_LENGTH - indicator.length
            return stackTrace.substring(0, allowedLength) + indicator
        }
        return stackTrace
    }
}
