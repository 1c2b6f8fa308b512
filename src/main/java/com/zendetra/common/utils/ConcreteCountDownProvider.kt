/*
 * Runs a single one-shot timer at a time, on the main dispatcher, and fires a callback when it
 * ends.
 */
package com.zendetra.common.utils

import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher

class ConcreteCountDownProvider @Inject constructor(@Named("main") private val mainDispatcher: CoroutineDispatcher) : CountDownProvider {

    var lockCountDown: LockCountDown? = null

    override fun start(milliseconds: Long, timerCallback: () -> Unit) {
        // Cancels right away, then again inside the launch, because a start queued earlier may
        // have set a newer timer in the meantime.
        cancel()

        mainDispatcher.launch {
            cancel()
            // Created on the main dispatcher because CountDownTimer needs a Looper thread.
            lockCountDown = LockCountDown(milliseconds, timerCallback).also {
                it.start()
            }
        }
    }

    private fun cancel() {
        lockCountDown?.cancel()
    }
}
