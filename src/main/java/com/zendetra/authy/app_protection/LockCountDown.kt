/*
 * A single-shot Android CountDownTimer. The tick interval equals the total duration, so no ticks
 * fall before the end, and onFinish invokes the callback.
 */
package com.zendetra.authy.app_protection

import android.os.CountDownTimer

@Suppress("MagicNumber")
class LockCountDown(
    millisecondsLeft: Long,
    private val timerCallback: () -> Unit
) : CountDownTimer(millisecondsLeft, millisecondsLeft) {

    override fun onFinish() {
        timerCallback.invoke()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Do nothing
    }

}
