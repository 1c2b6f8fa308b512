/*
 * Keeps the server-minus-device offset in memory per instance, computed from a server timestamp
 * against the injected clock. It also copies the offset into MovingFactorCorrector, so code
 * reading that corrector sees the same value.
 */
package com.zendetra.data.time_corrector

import javax.inject.Inject

class TimeCorrectorLocalDataSourceImpl @Inject constructor(
  private val currentTimeProvider: CurrentTimeProvider,
  private val movingFactorCorrector: MovingFactorCorrector
) : TimeCorrectorLocalDataSource {

  /**
   * Zero until updateMovingFactor runs, so corrected time equals device time before a sync.
   */
  private var movingFactor: Long = 0L

  override fun getMovingFactor(): Long = movingFactor

  override fun updateMovingFactor(serverTime: Long) {
    movingFactor = serverTime - getDeviceTime()
    movingFactorCorrector.updateMovingFactor(movingFactor)
  }

  override fun getDeviceTime(): Long = currentTimeProvider.currentTimeMillis()
}
