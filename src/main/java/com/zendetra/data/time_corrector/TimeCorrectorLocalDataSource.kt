/*
 * Contract for the locally kept server-minus-device offset and for raw device time.
 */
package com.zendetra.data.time_corrector

interface TimeCorrectorLocalDataSource {
  fun getMovingFactor(): Long
  fun updateMovingFactor(serverTime: Long)
  fun getDeviceTime(): Long
}
