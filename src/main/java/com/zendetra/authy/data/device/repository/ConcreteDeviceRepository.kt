/*
 * Provides device-level operations by combining a device ID source, remote device and RSA-key
 * APIs, and local storage for the private key and master token seed. Every remote call reads the
 * device ID from deviceIdProvider at call time, so setDeviceId changes which device later requests
 * target. Responses are either mapped to domain types or reduced to a single field before being
 * returned. Locally, the RSA key is read from and written to rsaKeyLocalDataSource, and the secret
 * seed is handed to masterTokenAdapter.
 */
package com.zendetra.authy.data.device.repository

import com.zendetra.authy.data.device.DeviceApi
import com.zendetra.authy.data.device.RsaKeyApi
import com.zendetra.authy.data.token.ApiMessageResponseMapper
import com.zendetra.authy.data.token.repository.AddDeviceInfoMapper
import com.zendetra.authy.domain.device.use_case.ApiMessage
import com.zendetra.authy.domain.token.AddDeviceInfo
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.RsaKeyLocalDataSource
import com.zendetra.authy.util.Log

class ConcreteDeviceRepository(
        private val deviceIdProvider: DeviceIdProvider,
        private val deviceApi: DeviceApi,
        private val rsaKeyApi: RsaKeyApi,
        private val addDeviceMapper: AddDeviceInfoMapper,
        private val masterTokenAdapter: MasterTokenAdapter,
        private val rsaKeyLocalDataSource: RsaKeyLocalDataSource,
        private val apiMessageResponseMapper: ApiMessageResponseMapper
) : DeviceRepository {

    override fun getDeviceId(): String = deviceIdProvider.deviceId

    override fun setDeviceId(deviceId: String) {
            deviceIdProvider.setDeviceId(deviceId)
        }

    override suspend fun getPendingAddDeviceRequest(userId: String): AddDeviceInfo {
        val deviceId = getDeviceId()
        val response = deviceApi.getPendingAddDeviceRequest(userId, deviceId)
        return addDeviceMapper.toAddDeviceInfo(response)
    }

    /**
     * A key counts as configured when a locally stored key exists and is non-empty; no remote
     * check is made.
     */
    override fun isRsaKeyConfigured(): Boolean {
            val privateRsaKey = getPrivateRsaKey()
            return privateRsaKey != null && privateRsaKey.isNotEmpty()
        }

    override suspend fun downloadPrivateRsaKey(): String {
        val response = rsaKeyApi.fetchPrivateRsaKey(getDeviceId())
        return response.privateRsaKey
    }

    /**
     * Only the hash and the device ID are sent. The mapped message's success flag is the answer,
     * and its text is only logged.
     */
    override suspend fun checkPrivateRsaKey(sha256: String): Boolean {
        val response = rsaKeyApi.checkPrivateRsaKey(getDeviceId(), sha256)
        val apiMessage = apiMessageResponseMapper.mapToApiMessage(response)
        Log.d(DeviceRepository::class.java, "Check private rsa key: " + apiMessage.message)
        return apiMessage.success
    }

    override fun getPrivateRsaKey(): String? = rsaKeyLocalDataSource.getPrivateKey()

    override fun savePrivateRsaKey(key: String) {
        rsaKeyLocalDataSource.savePrivateKey(key)
    }

    /**
     * The fixed true argument is sent with every registration.
     */
    override suspend fun registerPush(deviceToken: String, client: String, userId: String): ApiMessage {
        return apiMessageResponseMapper.mapToApiMessage(
                deviceApi.registerPush(deviceToken, client, true, userId, getDeviceId())
        )
    }

    /**
     * Exchanges the encrypted nonce for an encrypted seed, which is returned as received and not
     * decrypted here.
     */
    override suspend fun getNewMasterTokenSecretSeed(encryptedNonce: String): String {
        return rsaKeyApi.rotateSecretSeed(getDeviceId(), encryptedNonce)
                .encryptedSecretSeed
    }

    override suspend fun storeMasterTokenSecretSeed(secretSeed: String) {
        masterTokenAdapter.masterTokenSecretSeed = secretSeed
    }
}
