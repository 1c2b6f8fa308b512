/*
 * Derives server time from the date header of the network time client's response, parsing it with
 * an HTTP-style date pattern and returning epoch milliseconds.
 */
package com.zendetra.data.time_corrector

import com.zendetra.common.utils.toDate
import com.zendetra.network.NetworkTimeClient
import javax.inject.Inject

class TimeCorrectorRemoteDataSourceImpl @Inject constructor(
  private val networkTimeClient: NetworkTimeClient
) : TimeCorrectorRemoteDataSource {

  override suspend fun serverTime(): Long {
    val date = networkTimeClient.getApiHeaders().get(HEADER_DATE)?.toDate(
      datePattern = "EEE, dd MMM yyyy HH:mm:ss zzz",
    ) ?: throw NullPointerException("Server date can't be null")
    return date.time
  }
}
