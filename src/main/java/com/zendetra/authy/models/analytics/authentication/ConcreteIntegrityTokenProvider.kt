/*
 * Caches the last integrity token fetched from DeviceAttestationManager. getToken only reads this
 * cache without fetching, so it returns null until renewToken has finished once.
 */
package com.zendetra.authy.models.analytics.authentication

import com.zendetra.analytics.sender.IntegrityTokenProvider
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManager

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ConcreteIntegrityTokenProvider(
    private val deviceAttestationManager: DeviceAttestationManager
) : IntegrityTokenProvider {
    private var integrityToken: String? = null
    private val mutex = Mutex()

    override fun getToken(): String? = integrityToken

    /**
     * The mutex makes concurrent renewals run one after another, each requesting a fresh token. If
     * the request throws, the cached token is not changed.
     */
    override suspend fun renewToken(): String = mutex.withLock {
        deviceAttestationManager.requestIntegrityToken().also { integrityToken = it }
    }
}
