/*
 * Fetches sync data for a device without user authentication. It calls the device API with the
 * device id and version and converts the response through the sync mapper. HTTP failures are
 * turned into exceptions built by the exception helper.
 */
package com.zendetra.authy.data.device.repository

import com.zendetra.authy.data.device.DeviceApi
import com.zendetra.authy.data.device.entity.NonAuthenticatedSyncResponse
import com.zendetra.authy.data.device.entity.SyncData
import com.zendetra.authy.models.exceptions.ExceptionHelper
import retrofit2.HttpException

class ConcreteNonAuthenticatedSyncRepository(
  private val deviceApi: DeviceApi,
  private val syncMapper: SyncMapper,
  private val exceptionHelper: ExceptionHelper = ExceptionHelper
) : NonAuthenticatedSyncRepository {

  override suspend fun nonAuthSync(deviceId: String, gaVersion: String): SyncData {
    try {
      val response = deviceApi.nonAuthSync(deviceId, gaVersion)
      return mapToSync(response)
    } catch (e: Exception) {
      // Only Retrofit HTTP errors are converted; any other exception, including one thrown while
      // mapping, is rethrown unchanged.
      if (e is HttpException) {
        throw exceptionHelper.create(e)
      } else {
        throw e
      }
    }
  }

  private fun mapToSync(nonAuthenticatedSyncResponse: NonAuthenticatedSyncResponse) =
    syncMapper.nonAuthenticatedSyncResponseToSyncData(nonAuthenticatedSyncResponse)

}
