/*
 * Starts a countdown that calls timerCallback when the given time has passed.
 */
package com.zendetra.authy.lock

interface CountDownProvider {
    fun start(milliseconds: Long, timerCallback: () -> Unit)
}
