/*
 * Re-encrypts authenticator apps whose stored encryption no longer matches current settings. It
 * reads the key-derivation iteration count from remote config and decrypts all apps. It selects
 * those whose iteration count differs, or whose IV presence disagrees with the UNIQUE_IV_ANDROID
 * flag, then re-encrypts them and sends an analytics event. Each path emits exactly one Int before
 * completing.
 */
package com.zendetra.authy.domain.tokens

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EncryptionEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository
import com.zendetra.common.feature_flag.entity.Config
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MigrateWeakEncryptedTokensUseCaseImpl(
    private val configRepository: RemoteConfigRepository,
    private val authenticatorAppsRepository: AuthenticatorAppsRepository,
    private val featureFlagUsecase: FeatureFlagUsecase,
    private val analyticsController: AnalyticsController,
    private val eventFactory: EventFactory
) : MigrateWeakEncryptedTokensUseCase {

    override fun migrateToStrongerEncryption(): Flow<Int> {
        return flow {
            val iterationCount =
                configRepository.getValue(
                    remoteConfigProperty = Config.KEY_DERIVATION_ITERATIONS,
                    type = Int::class.java
                ) ?: run {
                    // With no configured iteration count, no app is examined, and the flow emits
                    // 0, the same value as having nothing to migrate.
                    emit(0)
                    return@flow
                }

            val apps = authenticatorAppsRepository.decryptedApps()
            val oldEncryptedApps = apps.filter {
                // With the flag on, apps lacking an IV are selected; with it off, apps that have
                // one are. Example: count 1000, flag on, an app at 1000 with a null iv is
                // selected, while one at 1000 with an iv is not.
                it.keyDerivationIteration != iterationCount ||
                        (if (featureFlagUsecase.isFeatureEnabled(FeatureFlag.UNIQUE_IV_ANDROID)) it.iv == null
                        else it.iv != null)
            }

            if (oldEncryptedApps.isNotEmpty()) {
                authenticatorAppsRepository.encryptApps(oldEncryptedApps)
                sendEncryptionMigrationEvent(
                    oldEncryptedApps.size,
                    iterationCount,
                    featureFlagUsecase.isFeatureEnabled(FeatureFlag.UNIQUE_IV_ANDROID)
                )
            }

            // This is emitted even when the list is empty, so collectors receive the number of
            // apps selected.
            emit(oldEncryptedApps.size)
        }
    }

    private fun sendEncryptionMigrationEvent(
        noOfAuthenticatorTokens: Int,
        iterationCount: Int,
        isUniqueIv: Boolean
    ) {
        // The cast throws ClassCastException if this event type does not produce an
        // EncryptionEvent.
        val encryptionEvent =
            EventFactory.createEvent(EventType.AUTHENTICATOR_TOKENS_ENCRYPTION_MIGRATION) as EncryptionEvent

        encryptionEvent.apply {
            setAuthenticatorTokensCount(noOfAuthenticatorTokens)
            setIterationCount(iterationCount)
            setUniqueIv(isUniqueIv)
        }

        analyticsController.sendEncryptionEvent(encryptionEvent)
    }
}
