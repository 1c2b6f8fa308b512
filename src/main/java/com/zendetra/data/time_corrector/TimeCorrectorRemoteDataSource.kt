/*
 * Contract for fetching current server time as epoch milliseconds, suspending while the request
 * runs.
 */
package com.zendetra.data.time_corrector

interface TimeCorrectorRemoteDataSource {
  suspend fun serverTime(): Long
}
