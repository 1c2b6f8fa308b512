/*
 * Contract for syncing with server time and reading corrected time and the offset, which defaults
 * to milliseconds.
 */
package com.zendetra.data.time_corrector

import java.util.concurrent.TimeUnit

interface TimeCorrectorRepository {
  suspend fun syncDeviceTime()
  fun getCorrectedTime(): Long
  fun getMovingFactor(timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Long
}
