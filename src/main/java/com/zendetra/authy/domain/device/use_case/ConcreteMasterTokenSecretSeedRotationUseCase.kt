/*
 * Fetches a fresh master-token secret seed and stores it. The stored private RSA key and the
 * caller's nonce go through cryptography.rsaEncrypt, the repository exchanges that result for an
 * encrypted seed, and the same key decrypts it. A missing key or an empty decrypted seed ends the
 * call silently with nothing stored.
 */
package com.zendetra.authy.domain.device.use_case

import com.zendetra.authy.data.device.repository.DeviceRepository
import com.zendetra.common.cryptography.Cryptography

class ConcreteMasterTokenSecretSeedRotationUseCase(
    private val deviceRepository: DeviceRepository,
    private val masterTokenHealthCheckUseCase: MasterTokenHealthCheckUseCase,
    private val cryptography: Cryptography,
) : MasterTokenSecretSeedRotationUseCase {
    override suspend fun rotateSecretSeed(nonce: String) {
        val rsaKey = deviceRepository.getPrivateRsaKey()
        if (rsaKey.isNullOrEmpty()) {
            return
        }
        val encryptedRsaKey = cryptography.rsaEncrypt(rsaKey, nonce)
        val encryptedNewSecretSeed = deviceRepository.getNewMasterTokenSecretSeed(encryptedRsaKey)
        val secretSeed = cryptography.rsaDecrypt(rsaKey, encryptedNewSecretSeed)
        if (secretSeed.isNullOrEmpty()) {
            return
        }
        deviceRepository.storeMasterTokenSecretSeed(secretSeed)
        masterTokenHealthCheckUseCase.performHealthCheck(true)
    }
}
