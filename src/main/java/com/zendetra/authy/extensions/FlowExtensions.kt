package com.zendetra.authy.extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion

/**
 * Runs [action] when the given flow completes, delayed by 1 millisecond.
 */
inline fun <T> Flow<T>.onSafeCompletion(
    crossinline action: suspend FlowCollector<T>.() -> Unit
): Flow<T> = onCompletion {
    // delay can be cancelled, so cancelling the collecting coroutine here skips action.
    delay(1)
    action()
}
