/*
 * Adapts the analytics ExceptionLogger to the app's Log utility by passing each throwable to
 * Log.logException.
 */
package com.zendetra.authy.models.analytics.authentication

import com.zendetra.analytics.sender.ExceptionLogger
import com.zendetra.common.utils.Log

import javax.inject.Inject

class ConcreteExceptionLogger @Inject constructor() : ExceptionLogger {
    override fun logException(throwable: Throwable) {
        Log.logException(throwable)
    }
}
