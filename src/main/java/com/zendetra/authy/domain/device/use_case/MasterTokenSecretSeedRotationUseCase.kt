package com.zendetra.authy.domain.device.use_case

/**
 * Use case to perform the rotation of the secret seed of the masterToken.
 */
interface MasterTokenSecretSeedRotationUseCase {

    /**
     * Declared suspend, so it must run from a coroutine.
     */
    suspend fun rotateSecretSeed(nonce: String)
}
