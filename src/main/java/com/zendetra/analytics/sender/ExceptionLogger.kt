package com.zendetra.analytics.sender

/**
 * Interface for logging exceptions.
 */
interface ExceptionLogger {
    /**
     * Log an exception.
     * @param throwable The exception to log
     */
    fun logException(throwable: Throwable)
}
