/*
 * Mirrors every token operation across a legacy store and a secure store while the secure one is
 * switched on, and reconciles reads between them. Writes always reach the legacy adapter first and
 * reach the secure adapter only when `secureStorageFlag` holds at that moment. Reads return the
 * legacy result alone when the flag is off; otherwise both stores are read and the
 * storage_coordinator helpers decide the returned value. Removals hit both stores regardless of
 * the flag, while `saveChanges` touches only legacy. List mismatches are turned into analytics
 * events and logged exceptions only after `setReportFlag(true)`.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.SecureStorageEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.storage_coordinator.areTokensDifferent
import com.zendetra.authy.storage_coordinator.compareAuthenticatorListsAndReturn
import com.zendetra.authy.storage_coordinator.compareAuthyListsAndReturn
import com.zendetra.authy.storage_coordinator.compareValuesAndReturn
import com.zendetra.authy.storage_coordinator.getListDifferenceCount
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.common.utils.Log
import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authy_token.AuthyToken
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource

/**
 * Implements `TokensCollectionAdapter` itself, so it can be used wherever a single adapter is
 * expected while hiding the two backing adapters.
 */
class StorageCoordinator(
    private val featureFlagUsecase: FeatureFlagUsecase,
    private val legacyStorageAdapter: TokensCollectionAdapter,
    private val secureStorageAdapter: TokensCollectionAdapter,
    private val analyticsController: AnalyticsController,
    private val securePreferencesAvailability: SecurePreferencesAvailabilityLocalDataSource
) : TokensCollectionAdapter, StorageDifferencesReporter {

    /**
     * Defaults to false, so no analytics or logs are produced until `setReportFlag(true)`; it
     * gates reporting only, never the comparison itself.
     */
    private var reportDifferencesFlag = false
    /**
     * A getter, so it is re-evaluated on every access and a change in the feature flag or
     * availability applies from the next call; `isAvailable` is consulted only when the feature
     * flag is enabled.
     */
    private val secureStorageFlag: Boolean
        get() = (featureFlagUsecase.isFeatureEnabled(FeatureFlag.SECURE_STORAGE_ANDROID) &&
                securePreferencesAvailability.isAvailable())

    /**
     * Legacy is written first; if that call throws, the secure write never happens.
     */
    override suspend fun createAuthenticatorToken(authenticatorToken: AuthenticatorToken) {
        legacyStorageAdapter.createAuthenticatorToken(authenticatorToken)

        if (!secureStorageFlag) return

        secureStorageAdapter.createAuthenticatorToken(authenticatorToken)
    }

    override suspend fun updateAuthenticatorTokens(authenticatorTokens: List<AuthenticatorToken>) {
        legacyStorageAdapter.updateAuthenticatorTokens(authenticatorTokens)

        if (!secureStorageFlag) return

        secureStorageAdapter.updateAuthenticatorTokens(authenticatorTokens)
    }

    /**
     * With the flag on, both lookups run and `areTokensDifferent` is handed to the helper to judge
     * whether the two results disagree.
     */
    override suspend fun findAuthenticatorTokenByLocalId(localId: String): AuthenticatorToken? {
        val authenticatorTokenFromLegacy = legacyStorageAdapter.findAuthenticatorTokenByLocalId(localId)

        if (!secureStorageFlag) return authenticatorTokenFromLegacy

        val authenticatorTokenFromSecure = secureStorageAdapter.findAuthenticatorTokenByLocalId(localId)

        return compareValuesAndReturn(
            { authenticatorTokenFromLegacy },
            { authenticatorTokenFromSecure },
            areDifferent = ::areTokensDifferent
        )
    }

    /**
     * Not gated by the flag, so tokens deleted while secure storage is off are still removed from
     * the secure store.
     */
    override suspend fun removeAuthenticatorTokens(ids: List<String>) {
        legacyStorageAdapter.removeAuthenticatorTokens(ids)
        secureStorageAdapter.removeAuthenticatorTokens(ids)
    }

    override suspend fun getAuthenticatorTokens(): List<AuthenticatorToken> {
        val authenticatorTokensFromLegacy = legacyStorageAdapter.getAuthenticatorTokens()

        if (!secureStorageFlag) return authenticatorTokensFromLegacy

        val authenticatorTokensFromSecure = secureStorageAdapter.getAuthenticatorTokens()

        // Both lambdas check `reportDifferencesFlag` when they are invoked, so a comparison still
        // runs and returns a value even when nothing is reported.
        return compareAuthenticatorListsAndReturn(
            authenticatorTokensFromLegacy,
            authenticatorTokensFromSecure,
            warning = {
                if (reportDifferencesFlag) {
                    sendAuthenticatorTokensDifferencesFoundEvent(
                        authenticatorTokensFromLegacy,
                        authenticatorTokensFromSecure
                    )
                }
            },
            logDifference = {
                if (reportDifferencesFlag) Log.logException(IllegalStateException(it))
            },
        )
    }

    /**
     * The cast assumes `EventFactory` returns a `SecureStorageEvent` for this event type; any
     * other type makes it throw `ClassCastException`.
     */
    private fun sendAuthenticatorTokensDifferencesFoundEvent(
        authenticatorTokensFromLegacy: List<AuthenticatorToken>,
        authenticatorTokensFromSecure: List<AuthenticatorToken>
    ) {
        (EventFactory.createEvent(EventType.SECURE_STORAGE_TOKENS_COMPARISON_DIFFERENCES)
                as SecureStorageEvent).apply {
            setTokensDifference(getListDifferenceCount(
                authenticatorTokensFromLegacy,
                authenticatorTokensFromSecure
            ))
            // Raw sizes go alongside the difference count, e.g. 5 legacy and 3 secure tokens are
            // sent as 5 and 3.
            setTokensInLegacyStorage(authenticatorTokensFromLegacy.size)
            setTokensInSecureStorage(authenticatorTokensFromSecure.size)
            // This label separates this event from the authy variant, which shares the same event
            // type.
            tokenType = "authenticator"
            analyticsController.sendSecureStorageEvent(this)
        }
    }

    override suspend fun updateAuthyTokens(authyTokens: List<AuthyToken>) {
        legacyStorageAdapter.updateAuthyTokens(authyTokens)

        if (!secureStorageFlag) return

        secureStorageAdapter.updateAuthyTokens(authyTokens)
    }

    override suspend fun updateAuthyToken(authyToken: AuthyToken) {
        legacyStorageAdapter.updateAuthyToken(authyToken)

        if (!secureStorageFlag) return

        secureStorageAdapter.updateAuthyToken(authyToken)
    }

    override suspend fun createAuthyToken(authyToken: AuthyToken) {
        legacyStorageAdapter.createAuthyToken(authyToken)

        if (!secureStorageFlag) return

        secureStorageAdapter.createAuthyToken(authyToken)
    }

    override suspend fun findAuthyTokenById(id: String): AuthyToken? {
        val authyTokenFromLegacy = legacyStorageAdapter.findAuthyTokenById(id)

        if (!secureStorageFlag) return authyTokenFromLegacy

        val authyTokenFromSecure = secureStorageAdapter.findAuthyTokenById(id)

        // No `areDifferent` is passed here, so the helper's default comparison applies.
        return compareValuesAndReturn({ authyTokenFromLegacy }, { authyTokenFromSecure })
    }

    override suspend fun removeAuthyTokens(ids: List<String>) {
        legacyStorageAdapter.removeAuthyTokens(ids)
        secureStorageAdapter.removeAuthyTokens(ids)
    }

    override suspend fun getAuthyTokens(): List<AuthyToken> {
        val authyTokensFromLegacy = legacyStorageAdapter.getAuthyTokens()

        if (!secureStorageFlag) return authyTokensFromLegacy

        val authyTokensFromSecure = secureStorageAdapter.getAuthyTokens()

        // Same flow as the authenticator list read, with the authy-specific comparison helper.
        return compareAuthyListsAndReturn(
            authyTokensFromLegacy,
            authyTokensFromSecure,
            warning = {
                if (reportDifferencesFlag) {
                    sendAuthyTokensDifferencesFoundEvent(
                        authyTokensFromLegacy,
                        authyTokensFromSecure
                    )
                }
            },
            logDifference = {
                if (reportDifferencesFlag) Log.logException(IllegalStateException(it))
            }
        )
    }

    /**
     * Same as the authenticator event builder, but tagged "authy"; a mismatched event type causes
     * the same cast failure.
     */
    private fun sendAuthyTokensDifferencesFoundEvent(
        authyTokensFromLegacy: List<AuthyToken>,
        authyTokensFromSecure: List<AuthyToken>
    ) {
        (EventFactory.createEvent(EventType.SECURE_STORAGE_TOKENS_COMPARISON_DIFFERENCES)
                as SecureStorageEvent).apply {
            setTokensDifference(getListDifferenceCount(authyTokensFromLegacy, authyTokensFromSecure))
            setTokensInLegacyStorage(authyTokensFromLegacy.size)
            setTokensInSecureStorage(authyTokensFromSecure.size)
            tokenType = "authy"
            analyticsController.sendSecureStorageEvent(this)
        }
    }

    override suspend fun getTokenById(id: String): Token? {
        val tokenFromLegacy = legacyStorageAdapter.getTokenById(id)

        if (!secureStorageFlag) return tokenFromLegacy

        val tokenFromSecure = secureStorageAdapter.getTokenById(id)

        return compareValuesAndReturn({ tokenFromLegacy }, { tokenFromSecure })
    }

    /**
     * Returns the models-package `AuthenticatorToken`, written fully qualified because the
     * imported name refers to the data-layer type.
     */
    override suspend fun getAuthenticatorTokenByLocalId(id: String): com.zendetra.authy.models.AuthenticatorToken? {
        val authenticatorTokenFromLegacy = legacyStorageAdapter.getAuthenticatorTokenByLocalId(id)

        if (!secureStorageFlag) return authenticatorTokenFromLegacy

        val authenticatorTokenFromSecure = secureStorageAdapter.getAuthenticatorTokenByLocalId(id)

        return compareValuesAndReturn({ authenticatorTokenFromLegacy }, { authenticatorTokenFromSecure })
    }

    /**
     * Commits only the legacy adapter; the secure adapter's `saveChanges` is never called here.
     */
    override suspend fun saveChanges() { legacyStorageAdapter.saveChanges() }

    override suspend fun updateAuthenticatorToken(token: AuthenticatorToken) {
        legacyStorageAdapter.updateAuthenticatorToken(token)

        if (!secureStorageFlag) return

        secureStorageAdapter.updateAuthenticatorToken(token)
    }

    /**
     * Toggles reporting for every later list comparison made by this instance.
     */
    override fun setReportFlag(flag: Boolean) {
        reportDifferencesFlag = flag
    }

}
