/*
 * Runs a health check over the stored Authy tokens and saves the ones that pass. A token is
 * checked only when the check is forced or the repository reports it as due. Tokens lacking a
 * secret seed, and tokens that fail, are logged and reported to analytics. Passing tokens get a
 * fresh verification time and are written back together in one update at the end.
 */
package com.zendetra.authy.domain.device.use_case

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.ErrorEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.device.repository.DeviceRepository
import com.zendetra.authy.data.token.repository.AuthyTokenRepository
import com.zendetra.authy.util.Log
import com.zendetra.data.authy_token.AuthyToken
import kotlinx.coroutines.flow.first
import java.util.Date

class ConcreteAuthyTokensHealthCheckUseCase(
    private val authyTokensRepository: AuthyTokenRepository,
    private val deviceRepository: DeviceRepository,
    private val analyticsController: AnalyticsController,
    private val healthCheckUseCase: HealthCheckUseCase,
) : AuthyTokensHealthCheckUseCase {

    override suspend fun performHealthCheck(force: Boolean) {
        // Collects the tokens that passed, so the repository is written once at the end rather
        // than once per token.
        val verifiedTokens = mutableListOf<AuthyToken>()
        getTokensWithSecretSeed().forEach { token ->
            if (force || authyTokensRepository.shouldVerifyToken(token)) {
                val secretSeed = token.secretSeed
                // A token without a seed cannot be checked, so it is reported instead and left out
                // of the update.
                if (secretSeed == null) {
                    val error = "Missing secret seed for Authy token ${token.name} with id ${token.id}"
                    Log.e(AuthyTokensHealthCheckUseCase::class.java, error)
                    trackErrorEvent(error)
                } else {
                    // Only the first event emitted by the check is used; any event other than
                    // verified or verification error is ignored and leaves the token unchanged.
                    healthCheckUseCase.checkAuthyToken(deviceRepository.getDeviceId(), token.tokenId, secretSeed, true)
                        .first()
                        .also { healthCheckEvent ->
                            when(healthCheckEvent) {
                                is HealthCheckEvent.HealthCheckVerified -> {
                                    // The timestamp is set on the in-memory token and reaches
                                    // storage only through the batch update below.
                                    token.lastVerification = Date()
                                    verifiedTokens.add(token)
                                }
                                is HealthCheckEvent.HealthCheckVerificationError -> {
                                    Log.e(AuthyTokensHealthCheckUseCase::class.java, "Authy token ${token.id} failed health check", healthCheckEvent.exception)
                                    trackErrorEvent(android.util.Log.getStackTraceString(healthCheckEvent.exception))
                                }
                                else -> {}
                            }
                        }
                }
            }
        }
        // Example: of three due tokens, where one is verified, one fails and one has no seed, only
        // the verified one is passed to the update. If none are verified, the repository is not
        // written.
        if (verifiedTokens.isNotEmpty()) {
            authyTokensRepository.updateAuthyTokens(verifiedTokens)
        }
    }

    /**
     * Returns every stored token, including ones whose seed is null; the loop above skips those.
     */
    private suspend fun getTokensWithSecretSeed(): List<AuthyToken> = authyTokensRepository.getAuthyTokens()

    private fun trackErrorEvent(errorMessage: String) {
        (EventFactory.createEvent(EventType.APP_ERROR) as ErrorEvent).apply {
            this.errorMessage = errorMessage
            this.errorType = ErrorEvent.ErrorType.AUTHY_TOKENS_HEALTH_CHECK_ERROR
            analyticsController.sendErrorEvent(this)
        }
    }

}
