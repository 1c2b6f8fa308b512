/*
 * Handles a failed Boolean flow by logging the exception and emitting false to the collector
 * instead of rethrowing.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.util.Log
import kotlinx.coroutines.flow.FlowCollector

class ChangePasswordDialogCatch {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, exception: Throwable) {
        Log.logException(exception)
        collector.emit(false)
    }
}
