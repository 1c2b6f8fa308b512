/*
 * One-shot CountDownTimer that ignores ticks and invokes the callback when it finishes.
 */
package com.zendetra.common.utils

import android.os.CountDownTimer

/**
 * The interval equals the total time, so ticks are irrelevant and only the finish matters.
 */
class LockCountDown(millisecondsLeft: Long, private val timerCallback: () -> Unit) : CountDownTimer(millisecondsLeft, millisecondsLeft) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        timerCallback.invoke()
    }
}
