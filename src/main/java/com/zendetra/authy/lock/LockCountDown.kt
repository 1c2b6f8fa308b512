/*
 * Wraps Android's CountDownTimer to run a callback once when the time runs out.
 */
package com.zendetra.authy.lock

import android.os.CountDownTimer

 /**
  * The interval equals the total duration, so ticks carry nothing useful and onTick ignores them.
  */
 class LockCountDown(millisecondsLeft: Long, private val timerCallback: () -> Unit) :
    CountDownTimer(millisecondsLeft, millisecondsLeft) {

    override fun onFinish() = timerCallback()

    override fun onTick(millisUntilFinished: Long) {
    }
}
