/*
 * Builds a cold Flow that counts down whole seconds, emitting the starting value at once and then
 * each lower value after a delay.
 */
package com.zendetra.common.utils

import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class Countdown @Inject constructor() {
    fun initTimer(totalSeconds: Long, periodInMillis: Long = 1000): Flow<Long> {
        // For totalSeconds 3, 3 is emitted immediately, then 2, 1 and 0 each after one period, so
        // the flow runs 3 periods in total.
        val javaFlow =
            (totalSeconds - 1 downTo 0L)
                .asFlow()
                .onEach { delay(periodInMillis) }
                .onStart { emit(totalSeconds) }

        return flow {
          javaFlow.collect { time -> emit(time) }
        }
    }
}
