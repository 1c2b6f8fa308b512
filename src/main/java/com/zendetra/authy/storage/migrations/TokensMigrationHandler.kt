/*
 * Moves authenticator and authy tokens from the legacy collection adapter into secure storage and
 * reports each step as an analytics event. An inherited availability check gates the run. The
 * migration use case then receives both legacy token lists and two comparison function references,
 * and emits a flow of states. Each state is turned into a SecureStorageEvent of the matching type
 * by one of the private senders and passed to the inherited sendMigrationEvent. When the flow
 * finishes collecting, both completion flags on the migration tracker are set.
 */
package com.zendetra.authy.storage.migrations

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.SecureStorageEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.storage_coordinator.TokensMigrationTracker
import com.zendetra.authy.storage_coordinator.authenticatorTokensDifferent
import com.zendetra.authy.storage_coordinator.authyTokensDifferent
import com.zendetra.authy.util.Log
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.domain.migration_tokens_secure_storage.MigrateTokensSecureStorageUseCase
import com.zendetra.domain.migration_tokens_secure_storage.MigrateTokensState
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource

class TokensMigrationHandler(
    private val legacyStorageAdapter: TokensCollectionAdapter,
    private val migrateTokensSecureStorageUseCase: MigrateTokensSecureStorageUseCase,
    private val migrationTracker: TokensMigrationTracker,
    featureFlagUsecase: FeatureFlagUsecase,
    analyticsController: AnalyticsController,
    securePreferencesAvailability: SecurePreferencesAvailabilityLocalDataSource,
) : SecureStorageMigrationHandler(
    featureFlagUsecase,
    analyticsController,
    FeatureFlag.SECURE_STORAGE_ANDROID,
    securePreferencesAvailability,

){
    /**
     * Suspends until the use case's flow completes, and handles states one at a time in the order
     * they are emitted.
     */
    override suspend fun performMigration() {
        // If migration is unavailable, this returns before the use case runs, so the tracker flags
        // stay as they were.
        if(!isMigrationAvailable())
            return

        // Both legacy token lists are read once, here, before collection starts. The two function
        // references are handed to the use case to call as it needs.
        migrateTokensSecureStorageUseCase(
            legacyStorageAdapter.getAuthenticatorTokens(),
            legacyStorageAdapter.getAuthyTokens(),
            ::authenticatorTokensDifferent,
            ::authyTokensDifferent
        ).collect { state ->
            when (state) {
                is MigrateTokensState.Started -> {
                    sendMigrationStartedEvent(state)
                }
                is MigrateTokensState.Success -> {
                    sendMigrationSucceededEvent(state)
                }
                is MigrateTokensState.Missing -> {
                    sendMigrationMissingEvent(state)
                }
                is MigrateTokensState.Extra -> {
                    sendMigrationExtraEvent(state)
                }
                is MigrateTokensState.Different -> {
                    sendMigrationDifferentEvent(state)
                }
                is MigrateTokensState.Failed -> {
                    // A Failed state is reported and its error logged, but collection goes on and
                    // the tracker is still marked below.
                    sendMigrationFailedEvent(state)
                    Log.logException(state.error)
                }
            }
        }
        // Reached only when collect returns normally, so an exception thrown out of the flow skips
        // it. Both flags are set even if Failed, Missing, Extra or Different states were seen.
        migrationTracker.apply {
            isAuthyTokensMigrationComplete = true
            isAuthenticatorTokensMigrationComplete = true
        }
    }

    /**
     * Every sender follows the same steps: create an event for one event type, copy the state's
     * token type and one state field into it, then hand it to sendMigrationEvent.
     */
    private fun sendMigrationStartedEvent(state: MigrateTokensState.Started){
        val migrationStartedEvent = EventFactory.createEvent(EventType.SECURE_STORAGE_TOKENS_MIGRATION_STARTED) as SecureStorageEvent
        migrationStartedEvent.tokenType= state.type
        migrationStartedEvent.setTokensToBeMigrated(state.tokensToBeMigrated)
        sendMigrationEvent(migrationStartedEvent)
    }

    private fun sendMigrationSucceededEvent(state: MigrateTokensState.Success){
        val event = EventFactory.createEvent(EventType.SECURE_STORAGE_TOKENS_MIGRATION_SUCCEEDED) as SecureStorageEvent
        event.tokenType= state.type
        event.setTokensMigrated(state.tokensMigrated)
        sendMigrationEvent(event)
    }

    private fun sendMigrationFailedEvent(state: MigrateTokensState.Failed){
        val event = EventFactory.createEvent(EventType.SECURE_STORAGE_TOKENS_MIGRATION_FAILED) as SecureStorageEvent
        // A null message becomes the literal text "null" through Kotlin's toString on a nullable
        // value.
        event.errorMessage = state.error.message.toString()
        event.tokenType= state.type
        event.setPendingTokens(state.tokensPending)
        sendMigrationEvent(event)
    }

    private fun sendMigrationDifferentEvent(state: MigrateTokensState.Different){
        val event = EventFactory.createEvent(EventType.SECURE_STORAGE_TOKENS_MIGRATION_DIFFERENT) as SecureStorageEvent
        event.tokenType= state.type
        event.setTokensDifference(state.tokensDifferent)
        sendMigrationEvent(event)
    }

    private fun sendMigrationExtraEvent(state: MigrateTokensState.Extra){
        val event = EventFactory.createEvent(EventType.SECURE_STORAGE_TOKENS_MIGRATION_EXTRA) as SecureStorageEvent
        event.tokenType= state.type
        // Extra, Missing and Different all fill setTokensDifference, so only the event type tells
        // these three reports apart.
        event.setTokensDifference(state.tokensExtra)
        sendMigrationEvent(event)
    }

    private fun sendMigrationMissingEvent(state: MigrateTokensState.Missing){
        val event = EventFactory.createEvent(EventType.SECURE_STORAGE_TOKENS_MIGRATION_MISSING) as SecureStorageEvent
        event.tokenType= state.type
        event.setTokensDifference(state.tokensMissing)
        sendMigrationEvent(event)
    }
}
