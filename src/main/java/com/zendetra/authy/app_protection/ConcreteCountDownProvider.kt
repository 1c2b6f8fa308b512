/*
 * Runs a one-shot countdown for CountDownProvider callers. Each start first cancels the stored
 * LockCountDown, then builds, starts and stores a new one inside a coroutine on the "main"
 * dispatcher.
 */
package com.zendetra.authy.app_protection

import com.zendetra.authy.extensions.launch
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher

class ConcreteCountDownProvider @Inject constructor(
    @Named("main") private val mainDispatcher: CoroutineDispatcher
    ) : CountDownProvider {

    var lockCountDown: LockCountDown? = null

    override fun start(milliseconds: Long, timerCallback: () -> Unit) {
        // Stops the previously stored countdown before a new one is scheduled.
        cancel()
        mainDispatcher.launch {
            val countDown = LockCountDown(milliseconds, timerCallback)
            countDown.start()
            lockCountDown = countDown
        }
    }

    private fun cancel() {
        lockCountDown?.cancel()
    }
}
