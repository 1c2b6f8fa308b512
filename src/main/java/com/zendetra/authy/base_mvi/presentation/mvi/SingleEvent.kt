package com.zendetra.authy.base_mvi.presentation.mvi

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Used as a simple wrapper for providing a content which can be consumed once.
 *
 * If it's not consumed and being consumed again or take peek using peekContent it would be
 * handled as a regular content.
 *
 * @param content Target of the wrapper
 */
abstract class SingleEvent<T>(private val content: T) {
    private val isConsumed: AtomicBoolean = AtomicBoolean(false)

    /**
     * Reading here never marks the content as consumed.
     */
    val peekContent
        get() = content

    fun consume(action: (T) -> Unit) {
        // compareAndSet lets the action run at most once, even with concurrent callers, until
        // reset is called.
        if (isConsumed.compareAndSet(false, true)) {
            action(content)
        }
    }

    /**
     * Resets the consumed state
     */
    fun reset() {
        isConsumed.set(false)
    }
}
