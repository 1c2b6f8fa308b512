/*
 * Contract for starting a countdown that invokes a callback once it finishes.
 */
package com.zendetra.common.utils

interface CountDownProvider {
    fun start(milliseconds: Long, timerCallback: () -> Unit)
}
