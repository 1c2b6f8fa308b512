/*
 * Process-wide holder of a millisecond offset between server and device clock, added to
 * System.currentTimeMillis to give corrected time in any unit. The offset is set from a network
 * timestamp or assigned directly, and stays zero until one of those calls runs. Corrected time can
 * also be cut to its leading nine decimal digits, and offsets above 180 seconds are flagged as
 * significant.
 */
package com.zendetra.data.time_corrector

import java.util.concurrent.TimeUnit

@Deprecated(
  message = "Legacy time corrector",
  replaceWith = ReplaceWith("TimeCorrectorLocalDataSource", "com.zendetra.data.time_corrector.TimeCorrectorLocalDataSource")
)
object MovingFactorCorrector {
  private const val movingFactorSignificantCorrection = 180 //seconds
  private const val TIME_LENGTH = 9

  private var movingFactorCorrection: Long = 0

  fun updateMovingFactorCorrection(networkTimeInMillis: Long) {
    // The offset is positive when the network clock is ahead of the device, so adding it back
    // yields network time.
    movingFactorCorrection = networkTimeInMillis - localTime
  }

  fun updateMovingFactor(movingFactor: Long) {
    movingFactorCorrection = movingFactor
  }

  fun getCurrentTime(): Long {
    return getCurrentTime(TimeUnit.MILLISECONDS)
  }

  fun getCurrentTimeInServerUnits(): Long {
    return getTimeInServerUnits(getCurrentTime())
  }

  private fun getTimeInServerUnits(
    time: Long,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS
  ): Long {
    val timeInMillis = TimeUnit.MILLISECONDS.convert(time, timeUnit)
    return getFirstNDigits(timeInMillis, TIME_LENGTH)
  }

  fun getCurrentTime(timeUnit: TimeUnit): Long {
    return timeUnit.convert(localTime + movingFactorCorrection, TimeUnit.MILLISECONDS)
  }

  val movingFactor: Long
    get() = getMovingFactor(TimeUnit.MILLISECONDS)

  fun getMovingFactor(timeUnit: TimeUnit): Long {
    return timeUnit.convert(movingFactorCorrection, TimeUnit.MILLISECONDS)
  }

  val isTimeCorrectionSignificant: Boolean
    get() = Math.abs(getMovingFactor(TimeUnit.SECONDS)) > MovingFactorCorrector.movingFactorSignificantCorrection

  // Keeps the leading nDigits of the decimal representation
  private fun getFirstNDigits(numb: Long, nDigits: Int): Long {
    val digits = numb.toString()
    // For example, 1700000000123 ms becomes 170000000, while a value with fewer than nine digits
    // is returned whole.
    if (digits.length < nDigits) {
      return digits.toLong()
    }
    return digits.substring(0, nDigits).toLong()
  }

  private val localTime: Long
    get() = System.currentTimeMillis()
}
