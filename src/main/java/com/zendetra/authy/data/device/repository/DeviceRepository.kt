/*
 * Declares device-level data operations: the device id, pending add-device requests, push
 * registration, the private RSA key and the master token secret seed. Suspend members must be
 * called from a coroutine; the rest are ordinary synchronous calls.
 */
package com.zendetra.authy.data.device.repository

import com.zendetra.authy.domain.device.use_case.ApiMessage
import com.zendetra.authy.domain.token.AddDeviceInfo

interface DeviceRepository  {
  fun getDeviceId(): String
  fun setDeviceId(deviceId: String)

  suspend fun getPendingAddDeviceRequest(userId: String): AddDeviceInfo
  suspend fun registerPush(
    deviceToken: String,
    client: String,
    userId: String
  ): ApiMessage

  fun savePrivateRsaKey(key: String)
  suspend fun downloadPrivateRsaKey(): String
  suspend fun checkPrivateRsaKey(sha256: String): Boolean
  fun isRsaKeyConfigured(): Boolean
  /**
   * Nullable, unlike downloadPrivateRsaKey, so callers must handle an absent key.
   */
  fun getPrivateRsaKey(): String?

  suspend fun getNewMasterTokenSecretSeed(encryptedNonce: String): String
  suspend fun storeMasterTokenSecretSeed(secretSeed: String)
}
