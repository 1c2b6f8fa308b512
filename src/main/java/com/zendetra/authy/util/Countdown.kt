/*
 * Produces a per-second countdown flow. The starting value is emitted at once, and each lower
 * value down to 0 is emitted after a one-second delay, so 3 gives 3, 2, 1, 0.
 */
package com.zendetra.authy.util

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class Countdown @Inject constructor() {

    fun initTimer(totalSeconds: Int): Flow<Int> {
        // With 0 the range is empty and only 0 is emitted.
        return (totalSeconds - 1 downTo 0)
            .asFlow()
            .onEach { delay(1_000) }
            .onStart { emit(totalSeconds) }
    }
}
