/*
 * Syncs the locally stored Authy tokens with the repository's sync call, then merges, checks,
 * verifies and saves the returned tokens. It reads the user, device and lock state and the local
 * token list, and hands them to syncAuthyTokens. From the result it drops deleted tokens, checks
 * that new tokens carry a seed, removes one-touch where needed, verifies tokens, and saves the
 * list. The flow emits nothing. A missing seed makes it retry, the one-touch sync always follows,
 * and a final error is logged and sent to analytics rather than passed to the collector.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.ErrorEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.app_protection.LockManager
import com.zendetra.authy.data.device.repository.DeviceRepository
import com.zendetra.authy.data.one_touch.repository.OneTouchCollectionAdapter
import com.zendetra.authy.data.token.repository.AuthyTokenRepository
import com.zendetra.authy.data.token.repository.StorageDifferencesReporter
import com.zendetra.authy.data.user.repository.UserRepository
import com.zendetra.authy.domain.device.use_case.HealthCheckEvent
import com.zendetra.authy.domain.device.use_case.HealthCheckUseCase
import com.zendetra.authy.util.Log
import com.zendetra.data.authy_token.AuthyToken
import com.zendetra.data.authy_token.PublicKeyStatus
import java.util.Date
import kotlin.math.pow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.Flow

class ConcreteSyncAuthyTokenUseCase(
    private val authyTokenRepository: AuthyTokenRepository,
    private val deviceRepository: DeviceRepository,
    private val userRepository: UserRepository,
    private val lockManager: LockManager,
    private val healthCheckUseCase: HealthCheckUseCase,
    private val oneTouchCollectionAdapter: OneTouchCollectionAdapter,
    private val analyticsController: AnalyticsController,
    private val syncOneTouchAccountsUseCase: SyncOneTouchAccountsUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SyncAuthyTokenUseCase {

    /**
     * Each retry runs this whole block again from the top, so user, device and lock state and the
     * local tokens are read afresh on every attempt.
     */
    override fun syncAuthyTokens(): Flow<Unit> =
        flow<Unit> {
            val userId = userRepository.getUserId()
            val deviceId = deviceRepository.getDeviceId()
            val lastUnlockMethod = lockManager.getLastUnlockMethod().name
            val enabledUnlockMethods = lockManager.getEnabledUnlockMethods()
            val lastUnlockDate = lockManager.getLastUnlockDate()
            
            // Storage differences are reported only while reading the local tokens
            val reporter = authyTokenRepository as? StorageDifferencesReporter
            reporter?.setReportFlag(true)
            
            val localAuthyTokens = authyTokenRepository.getAuthyTokens()
            
            reporter?.setReportFlag(false)
            
            val result =
                authyTokenRepository.syncAuthyTokens(
                    userId,
                    deviceId,
                    lastUnlockMethod,
                    enabledUnlockMethods,
                    lastUnlockDate,
                    localAuthyTokens,
                )

            val deletedTokensIds = result.deletedTokenIds
            // A null or empty list of deleted IDs skips removal.
            if (deletedTokensIds?.isNotEmpty() == true) {
                removeAuthyTokens(deletedTokensIds)
            }
            val authyTokens = result.authyTokens
            if (authyTokens.isEmpty()) {
                // An empty result ends the block normally, so nothing is saved, but onCompletion
                // still runs the one-touch sync.
                return@flow
            }

            /**
             * For tokens already stored locally: when the synced token has no secret seed,
             * the local secret seed and last verification are kept; otherwise the last
             * verification is reset.
             */
            authyTokens.forEach { authyToken ->
                authyTokenRepository.findAuthyTokenById(authyToken.id)?.let {
                    if (authyToken.secretSeed == null) {
                        authyToken.lastVerification = it.lastVerification
                        authyToken.secretSeed = it.secretSeed
                    } else {
                        authyToken.lastVerification = null
                    }
                }
            }

            val hasTokensWithInvalidSecretSeeds = areSecretSeedsInvalid(authyTokens)
            if (hasTokensWithInvalidSecretSeeds) {
                // Only this exception leads to a retry in retryWhen; any other exception goes
                // straight on to catch.
                throw InvalidSecretSeedException()
            }

            removeOneTouchIfNeeded(authyTokens)

            verifyAuthyTokens(authyTokens)

            authyTokenRepository.saveAuthyTokens(authyTokens)
        }.retryWhen { cause, attempt ->
            if (attempt < 3L && cause is InvalidSecretSeedException) {
                // Calculate the delay with exponential backoff
                val delayTimeMillis = 2.0.pow(attempt.toDouble()).times(1000)
                delay(delayTimeMillis.toLong())
                true
            } else {
                false
            }
        }.onCompletion {
            // This runs after success, after the early return, or after the retries fail.
            // Collecting here is what drives the one-touch sync.
            syncOneTouchAccountsUseCase.syncOneTouchAccounts().collect()
        }.catch { e ->
            Log.e(SyncAuthyTokenUseCase::class.java, "Error syncing Authy tokens", e)
            Log.logException(e)
            trackErrorEvent(errorMessage = android.util.Log.getStackTraceString(e))
        }.flowOn(dispatcher)

    /**
     * One-touch is removed for each token whose public key status is not LOCKED and for which the
     * adapter reports one-touch as enabled.
     */
    private fun removeOneTouchIfNeeded(authyTokens: List<AuthyToken>) {
        authyTokens.forEach {
            if (it.publicKeyStatus != PublicKeyStatus.LOCKED && oneTouchCollectionAdapter.isOneTouchEnabled(it)) {
                oneTouchCollectionAdapter.remove(it.id)
            }
        }
    }

    /**
     * Deleted IDs are passed on to the repository unchanged.
     */
    private suspend fun removeAuthyTokens(authyTokensIds: List<String>) {
        authyTokenRepository.removeAuthyTokens(authyTokensIds)
    }

    /**
     * Only tokens with no local copy are checked, so an existing token was already given its local
     * seed by the merge. Because `any` stops at the first match, only the first invalid token is
     * logged.
     */
    private suspend fun areSecretSeedsInvalid(authyTokens: List<AuthyToken>): Boolean {
        val anyAuthyTokenWithoutSecret =
            authyTokens.any { authyToken ->
                val hasAuthyTokenToSave = authyTokenRepository.findAuthyTokenById(authyToken.id) == null
                val isInvalid =
                    if (hasAuthyTokenToSave) {
                        val secretSeed = authyToken.secretSeed
                        // A seed that is null, empty or only whitespace counts as invalid.
                        secretSeed == null || secretSeed.isBlank()
                    } else {
                        false
                    }
                if (isInvalid) {
                    Log.e(
                        SyncAuthyTokenUseCase::class.java.name,
                        "Invalid secret seed for Authy token with" +
                                " tokenId=${authyToken.tokenId}" +
                                " and appId=${authyToken.id}",
                    )
                }
                isInvalid
            }
        return anyAuthyTokenWithoutSecret
    }

    /**
     * The repository decides for each token whether it needs verifying. This runs before
     * saveAuthyTokens, so any new lastVerification is saved too.
     */
    private suspend fun verifyAuthyTokens(authyTokens: List<AuthyToken>) {
        authyTokens.forEach { authyToken ->
            val shouldVerify = authyTokenRepository.shouldVerifyToken(authyToken)
            
            if (shouldVerify) {
                verifyAuthyToken(authyToken)
            }
        }
    }

    /**
     * A token without a secret seed is skipped. The device ID is read again for each token that is
     * verified.
     */
    private suspend fun verifyAuthyToken(authyToken: AuthyToken) {
        val secretSeed = authyToken.secretSeed ?: return
        val deviceId = deviceRepository.getDeviceId()

        val event =
            healthCheckUseCase.checkAuthyToken(
                deviceId,
                authyToken.tokenId,
                secretSeed,
                true,
            ).first()
        if (event == HealthCheckEvent.HealthCheckVerified) {
            // lastVerification is set to the current time only when that first event is
            // HealthCheckVerified, and any other event leaves it unchanged.
            authyToken.lastVerification = Date()
        }
    }

    /**
     * Builds an APP_ERROR event, sets the stack trace as its message and the sync error type, then
     * sends it through the analytics controller.
     */
    private fun trackErrorEvent(errorMessage: String) {
        EventFactory.createEvent<ErrorEvent>(EventType.APP_ERROR).apply {
            this.let {
                it.errorMessage = errorMessage
                it.errorType = ErrorEvent.ErrorType.SYNC_AUTHY_TOKENS_ERROR
                analyticsController.sendErrorEvent(it)
            }
        }
    }
}
