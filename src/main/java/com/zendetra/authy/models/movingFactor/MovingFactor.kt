/*
 * Tracks the offset between a network-supplied time and the device clock, and returns clock
 * readings corrected by it. The offset lives in the companion, so one value is shared across the
 * process. Until updateMovingFactorCorrection runs, the offset stays zero and corrected time
 * equals System.currentTimeMillis.
 */
package com.zendetra.authy.models.movingFactor

import com.zendetra.authy.util.Utility

import java.util.concurrent.TimeUnit

import kotlin.math.abs

class MovingFactor {
    companion object Corrector {
        private var movingFactorCorrection: Long = 0

        private val movingFactorSignificantCorrection: Int = 180

        fun updateMovingFactorCorrection(networkTimeInMillis: Long) {
            // The offset is positive when the network clock is ahead. For example, network 10,000
            // ms and local 9,000 ms give 1,000.
            movingFactorCorrection = networkTimeInMillis - getLocalTime()
        }

        fun getCurrentTime(): Long {
            return getCurrentTime(TimeUnit.MILLISECONDS)
        }

        fun getCurrentTimeInServerUnits(): Long {
            return getTimeInServerUnits(getCurrentTime())
        }

        fun getCurrentTime(timeUnit: TimeUnit): Long {
            val currentTime: Long = getLocalTime() + movingFactorCorrection
            return timeUnit.convert(currentTime, TimeUnit.MILLISECONDS)
        }

        fun getMovingFactor(): Long {
            return getMovingFactor(TimeUnit.MILLISECONDS)
        }

        fun getMovingFactor(timeUnit: TimeUnit): Long {
            return timeUnit.convert(movingFactorCorrection, TimeUnit.MILLISECONDS)
        }

        fun isTimeCorrectionSignificant(): Boolean {
            // The offset is compared in whole seconds, and the conversion truncates. So 180,999 ms
            // becomes 180 and is not significant, while 181,000 ms is.
            return abs(getMovingFactor(TimeUnit.SECONDS)) > movingFactorSignificantCorrection
        }

        private fun getLocalTime(): Long {
            return System.currentTimeMillis()
        }

        private fun getTimeInServerUnits(
            time: Long,
            timeUnit: TimeUnit = TimeUnit.MILLISECONDS
        ): Long {
            return Utility.getFirstNDigits(TimeUnit.MILLISECONDS.convert(time, timeUnit), 9)
        }
    }
}
