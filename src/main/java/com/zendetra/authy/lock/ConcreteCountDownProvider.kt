/*
 * Restarts a single lock countdown whenever start is called, so only the newest timer can fire its
 * callback. Any running timer is cancelled before a new one is created inside
 * mainDispatcher.launch.
 */
package com.zendetra.authy.lock

import com.zendetra.authy.extensions.launch
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher

class ConcreteCountDownProvider
@Inject constructor(@Named("main")private val mainDispatcher: CoroutineDispatcher): CountDownProvider {

    var lockCountDown: LockCountDown? = null

    override fun start(milliseconds: Long, timerCallback: () -> Unit) {
        cancel()
        mainDispatcher.launch {
            // Cancelling again inside the launched block stops a timer that an earlier queued
            // launch created after the outer cancel ran, so two quick calls to start leave just
            // one live timer.
            cancel()
            lockCountDown = LockCountDown(milliseconds, timerCallback).apply { start() }
        }
    }

    private fun cancel() {
        lockCountDown?.cancel()
    }
}
