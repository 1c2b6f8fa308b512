/*
 * Contract for calling back once a given number of milliseconds has passed.
 */
package com.zendetra.authy.app_protection

interface CountDownProvider {

    fun start(milliseconds: Long, timerCallback: () -> Unit)

}
