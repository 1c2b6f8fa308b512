/*
 * Verifies a token's secret seed against the server by sending only its SHA-256 hash, through
 * either an authenticated or a non-authenticated API client. checkAuthyToken builds a flow that
 * emits HealthCheckVerified when the API call returns without throwing. Any exception, including
 * one from a null argument, is logged and emitted as HealthCheckVerificationError instead of
 * propagating, so a collector receives one event either way. Hashing and the network call run on
 * the injected dispatcher.
 */
package com.zendetra.authy.domain.device.use_case

import com.zendetra.authy.data.token.CheckSecretSeedApi
import com.zendetra.authy.presentation.token.di.AuthenticatedCheckSecretSeedApi
import com.zendetra.authy.presentation.token.di.NonAuthenticatedCheckSecretSeedApi
import com.zendetra.authy.util.Log
import com.zendetra.common.cryptography.Cryptography
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConcreteHealthCheckUseCase(
    private val cryptography: Cryptography,
    @AuthenticatedCheckSecretSeedApi
    private val authCheckSecretSeedApi: @JvmSuppressWildcards CheckSecretSeedApi,
    @NonAuthenticatedCheckSecretSeedApi
    private val nonAuthCheckSecretSeedApi: @JvmSuppressWildcards CheckSecretSeedApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : HealthCheckUseCase {

    override suspend fun checkAuthyToken(
        deviceId: String?,
        tokenId: String?,
        tokenSecretSeed: String?,
        usingAuthenticatedApiCall: Boolean,
    ): Flow<HealthCheckEvent> = flow<HealthCheckEvent> {
        // The non-null assertions throw NullPointerException for any null argument, and the catch
        // below turns that into an error event rather than a crash.
        check(deviceId!!, tokenId!!, tokenSecretSeed!!, usingAuthenticatedApiCall)
        emit(HealthCheckEvent.HealthCheckVerified)
    }.catch { exception ->
        Log.d(HealthCheckUseCase::class.java.name, exception)
        Log.logException(exception)
        emit(HealthCheckEvent.HealthCheckVerificationError(exception))
    }.flowOn(dispatcher)

    private suspend fun check(
        deviceId: String,
        tokenId: String,
        tokenSecretSeed: String,
        usingAuthenticatedApiCall: Boolean,
    ) {
        val secretSeedSha256 = getSecretSeedSha256(tokenSecretSeed)
        // The flag only selects which qualified API instance is called; the arguments are
        // identical in both branches.
        if (usingAuthenticatedApiCall) {
            authCheckSecretSeedApi.checkSecretSeed(deviceId, tokenId, secretSeedSha256)
        } else {
            nonAuthCheckSecretSeedApi.checkSecretSeed(deviceId, tokenId, secretSeedSha256)
        }
    }

    private fun getSecretSeedSha256(
        tokenSecretSeed: String,
    ): String = cryptography.generateSha256(tokenSecretSeed)
}
