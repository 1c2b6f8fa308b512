/*
 * Coordinates time correction: syncDeviceTime fetches server time remotely and stores the
 * resulting offset locally, and reads add that offset to the current device time.
 */
package com.zendetra.data.time_corrector

import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TimeCorrectorRepositoryImpl @Inject constructor(
  private val timeCorrectorLocalDataSource: TimeCorrectorLocalDataSource,
  private val timeCorrectorRemoteDataSource: TimeCorrectorRemoteDataSource
) : TimeCorrectorRepository {

  override suspend fun syncDeviceTime() {
    // Any exception from the remote call propagates before the update, leaving the previous offset
    // in place.
    val serverTime = requestServerTime()
    timeCorrectorLocalDataSource.updateMovingFactor(serverTime)
  }

  override fun getMovingFactor(timeUnit: TimeUnit): Long {
    val moving = timeCorrectorLocalDataSource.getMovingFactor()
    // TimeUnit.convert truncates, so an offset of 1999 ms reads as 1 second.
    return timeUnit.convert(moving, TimeUnit.MILLISECONDS)
  }

  override fun getCorrectedTime(): Long {
    // For example, device time 1000 ms plus an offset of 250 ms gives 1250 ms.
    return timeCorrectorLocalDataSource.getDeviceTime() + getMovingFactor()
  }

  private suspend fun requestServerTime(): Long {
    return timeCorrectorRemoteDataSource.serverTime()
  }
}
