/*
 * Adapts a token collection interface onto secure-storage use cases, each of which returns a Flow.
 * Reads take the first emitted value with firstOrNull, and writes drain their flow with collect,
 * so each call finishes its storage work before it returns. A failure inside a use case flow is
 * caught in that call, sent to analytics as a SecureStorageEvent, logged, and replaced by null, an
 * empty list or silent completion. Update and delete failures are reported only once the matching
 * migration flag on the tracker is set; until then they are dropped without a trace. The class
 * keeps no state of its own beyond the injected dependencies.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.SecureStorageEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.storage_coordinator.TokensMigrationTracker
import com.zendetra.authy.util.Log
import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authy_token.AuthyToken
import com.zendetra.domain.authenticator_token.AddAuthenticatorTokensSecureStorageUseCase
import com.zendetra.domain.authenticator_token.DeleteAuthenticatorTokenSecureStorageUseCase
import com.zendetra.domain.authenticator_token.GetAuthenticatorTokenSecureStorageUseCase
import com.zendetra.domain.authenticator_token.GetAuthenticatorTokensSecureStorageUseCase
import com.zendetra.domain.authenticator_token.UpdateAuthenticatorTokensSecureStorageUseCase
import com.zendetra.domain.authy_token.AddAuthyTokensSecureStorageUseCase
import com.zendetra.domain.authy_token.DeleteAuthyTokenSecureStorageUseCase
import com.zendetra.domain.authy_token.GetAuthyTokenSecureStorageUseCase
import com.zendetra.domain.authy_token.GetAuthyTokensSecureStorageUseCase
import com.zendetra.domain.authy_token.UpdateAuthyTokensSecureStorageUseCase

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

/**
 * The two mappers are used only by the lookups at the end of the class, which convert storage
 * records into the older token models.
 */
class SecureStorageAdapter(
    private val addAuthenticatorTokensSecureStorageUseCase: AddAuthenticatorTokensSecureStorageUseCase,
    private val addAuthyTokensSecureStorageUseCase: AddAuthyTokensSecureStorageUseCase,
    private val getAuthenticatorTokensSecureStorageUseCase: GetAuthenticatorTokensSecureStorageUseCase,
    private val getAuthenticatorTokenSecureStorageUseCase: GetAuthenticatorTokenSecureStorageUseCase,
    private val getAuthyTokensSecureStorageUseCase: GetAuthyTokensSecureStorageUseCase,
    private val getAuthyTokenSecureStorageUseCase: GetAuthyTokenSecureStorageUseCase,
    private val updateAuthenticatorTokensSecureStorageUseCase: UpdateAuthenticatorTokensSecureStorageUseCase,
    private val updateAuthyTokensSecureStorageUseCase: UpdateAuthyTokensSecureStorageUseCase,
    private val deleteAuthenticatorTokenSecureStorageUseCase: DeleteAuthenticatorTokenSecureStorageUseCase,
    private val deleteAuthyTokenSecureStorageUseCase: DeleteAuthyTokenSecureStorageUseCase,
    private val analyticsController: AnalyticsController,
    private val deprecatedAuthenticatorTokenMapper: DeprecatedAuthenticatorTokenMapper,
    private val deprecatedAuthyTokenMapper: AuthyTokenMapper,
    private val migrationTracker: TokensMigrationTracker,
) : TokensCollectionAdapter {

    /**
     * Every write method below collects its flow before returning, so nothing is left pending here
     * to flush.
     */
    override suspend fun saveChanges() {
        // No-op
    }

    /**
     * Looks the token up by local id rather than by id. If the flow throws, catch reports the
     * error and ends the flow without emitting, so firstOrNull yields null, the same result as a
     * token that is not there.
     */
    override suspend fun findAuthenticatorTokenByLocalId(localId: String): AuthenticatorToken? =
        getAuthenticatorTokenSecureStorageUseCase.getAuthenticatorTokenByLocal(localId)
            .catch {
                // it is the Throwable caught from the upstream flow; the factory result is cast so
                // the storage-specific fields below can be set.
                val event = (EventFactory.createEvent(EventType.SECURE_STORAGE_TOKENS_FETCH_FAILURE)
                        as SecureStorageEvent).apply {
                    errorMessage = it.stackTraceToString()
                    tokenType = "authenticator"
                    // A Throwable with no message is reported with an empty string rather than
                    // null.
                    secureStorageError = it.message ?: ""
                }
                analyticsController.sendSecureStorageEvent(event)
                Log.logException(it)
            }.firstOrNull()

    /**
     * Only the first emitted list is used. A failed or empty flow makes firstOrNull return null,
     * which becomes emptyList, so callers cannot tell a failed read from an empty store.
     */
    override suspend fun getAuthenticatorTokens(): List<AuthenticatorToken> =
        getAuthenticatorTokensSecureStorageUseCase()
            .catch {
                val event = (EventFactory.createEvent(EventType.SECURE_STORAGE_TOKENS_FETCH_FAILURE)
                        as SecureStorageEvent).apply {
                    errorMessage = it.stackTraceToString()
                    tokenType = "authenticator"
                    secureStorageError = it.message ?: ""
                }
                analyticsController.sendSecureStorageEvent(event)
                Log.logException(it)
            }.firstOrNull() ?: emptyList()

    /**
     * Same pattern as the authenticator lookup, but keyed by id and tagged with the authy token
     * type in analytics.
     */
    override suspend fun findAuthyTokenById(id: String): AuthyToken? =
        getAuthyTokenSecureStorageUseCase(id)
            .catch {
                val event = (EventFactory.createEvent(EventType.SECURE_STORAGE_TOKENS_FETCH_FAILURE)
                        as SecureStorageEvent).apply {
                    errorMessage = it.stackTraceToString()
                    tokenType = "authy"
                    secureStorageError = it.message ?: ""
                }
                analyticsController.sendSecureStorageEvent(event)
                Log.logException(it)
            }.firstOrNull()

    override suspend fun getAuthyTokens(): List<AuthyToken> =
        getAuthyTokensSecureStorageUseCase()
            .catch {
                val event = (EventFactory.createEvent(EventType.SECURE_STORAGE_TOKENS_FETCH_FAILURE)
                        as SecureStorageEvent).apply {
                    errorMessage = it.stackTraceToString()
                    tokenType = "authy"
                    secureStorageError = it.message ?: ""
                }
                analyticsController.sendSecureStorageEvent(event)
                Log.logException(it)
            }.firstOrNull() ?: emptyList()


    /**
     * The flow is cold, so without collect the add would never run. Save failures are reported
     * whatever the migration state, unlike the update and delete failures further down.
     */
    override suspend fun createAuthenticatorToken(authenticatorToken: AuthenticatorToken) {
        addAuthenticatorTokensSecureStorageUseCase(authenticatorToken)
            .catch {
                val event = (EventFactory.createEvent(EventType.SAVE_TOKEN_IN_SECURE_STORAGE_FAILED)
                        as SecureStorageEvent).apply {
                    tokenType = "authenticator"
                    errorMessage = it.stackTraceToString()
                    secureStorageError = it.message ?: ""
                }
                analyticsController.sendSecureStorageEvent(event)
                Log.logException(it)
            }.collect()
    }

    /**
     * Goes through the list variant so that a single update follows the same migration-gated
     * reporting.
     */
    override suspend fun updateAuthenticatorToken(token: AuthenticatorToken) {
        updateAuthenticatorTokens(listOf(token))
    }

    /**
     * Ids are deleted one at a time, in list order. Each delete has its own catch, so a failure on
     * one id does not stop the rest. For example, if the second of three deletes throws, the third
     * still runs. An empty list makes no calls.
     */
    override suspend fun removeAuthenticatorTokens(ids: List<String>) {
        ids.forEach {
            deleteAuthenticatorTokenSecureStorageUseCase(it)
                .catch {
                    /**
                     * Delete failures are only reported once the authenticator tokens migration
                     * has completed (see [TokensMigrationTracker.isAuthenticatorTokensMigrationComplete]).
                     */
                    if (migrationTracker.isAuthenticatorTokensMigrationComplete) {
                        // Built only inside the migration check; before the migration completes,
                        // the failure is swallowed without logging.
                        val event = (EventFactory.createEvent(
                            EventType.SECURE_STORAGE_TOKENS_DELETE_FAILURE
                        ) as SecureStorageEvent).apply {
                            tokenType = "authenticator"
                            errorMessage = it.stackTraceToString()
                            secureStorageError = it.message ?: ""
                        }
                        analyticsController.sendSecureStorageEvent(event)
                        Log.logException(it)
                    }
                }.collect()
        }
    }

    override suspend fun createAuthyToken(authyToken: AuthyToken) {
        addAuthyTokensSecureStorageUseCase(authyToken)
            .catch {
                val event = (EventFactory.createEvent(EventType.SAVE_TOKEN_IN_SECURE_STORAGE_FAILED)
                        as SecureStorageEvent).apply {
                    tokenType = "authy"
                    errorMessage = it.stackTraceToString()
                    secureStorageError = it.message ?: ""
                }
                analyticsController.sendSecureStorageEvent(event)
                Log.logException(it)
            }.collect()
    }

    override suspend fun updateAuthyToken(token: AuthyToken) {
        updateAuthyTokens(listOf(token))
    }

    /**
     * All tokens go to the use case in one batched call, so one failure covers the whole list and
     * the exception does not say which token failed.
     */
    override suspend fun updateAuthenticatorTokens(authenticatorTokens: List<AuthenticatorToken>) {
        updateAuthenticatorTokensSecureStorageUseCase(authenticatorTokens)
            .catch {
                /**
                 * Only report this failure once the migration to secure storage has completed
                 * (see [TokensMigrationTracker]).
                 */
                if (migrationTracker.isAuthenticatorTokensMigrationComplete) {
                    val event = (EventFactory.createEvent(
                        EventType.SECURE_STORAGE_TOKENS_UPDATE_FAILURE
                    ) as SecureStorageEvent).apply {
                        errorMessage = it.stackTraceToString()
                        tokenType = "authenticator"
                        secureStorageError = it.message ?: ""
                    }
                    analyticsController.sendSecureStorageEvent(event)
                    Log.logException(it)
                }
            }.collect()
    }

    /**
     * Mirrors the authenticator batch update, with reporting gated on the authy migration flag
     * instead.
     */
    override suspend fun updateAuthyTokens(authyTokens: List<AuthyToken>) {
        updateAuthyTokensSecureStorageUseCase(authyTokens)
            .catch {
                /**
                 * Only report this failure once the migration to secure storage has completed
                 * (see [TokensMigrationTracker]).
                 */
                if (migrationTracker.isAuthyTokensMigrationComplete) {
                    val event = (EventFactory.createEvent(
                        EventType.SECURE_STORAGE_TOKENS_UPDATE_FAILURE
                    ) as SecureStorageEvent).apply {
                        tokenType = "authy"
                        errorMessage = it.stackTraceToString()
                        secureStorageError = it.message ?: ""
                    }
                    analyticsController.sendSecureStorageEvent(event)
                    Log.logException(it)
                }
            }.collect()
    }

    /**
     * Same sequential delete-per-id loop as removeAuthenticatorTokens, gated on the authy
     * migration flag.
     */
    override suspend fun removeAuthyTokens(ids: List<String>) {
        ids.forEach {
            deleteAuthyTokenSecureStorageUseCase(it)
                .catch {
                    // While the authy migration is incomplete, a failed delete leaves no analytics
                    // event and no log entry.
                    if (migrationTracker.isAuthyTokensMigrationComplete) {
                        val event = (EventFactory.createEvent(
                            EventType.SECURE_STORAGE_TOKENS_DELETE_FAILURE
                        ) as SecureStorageEvent).apply {
                            tokenType = "authy"
                            errorMessage = it.stackTraceToString()
                            secureStorageError = it.message ?: ""
                        }
                        analyticsController.sendSecureStorageEvent(event)
                        Log.logException(it)
                    }
                }.collect()
        }
    }

    /**
     * Searches the authenticator store by id first and the authy store second. The authenticator
     * read reports its own failures and yields null, so a failed read still moves on to the authy
     * lookup.
     */
    override suspend fun getTokenById(id: String): Token? {
        // This uses getAuthenticatorToken by id, unlike findAuthenticatorTokenByLocalId, which
        // queries by local id.
        val authenticatorToken = getAuthenticatorTokenSecureStorageUseCase.getAuthenticatorToken(id)
            .catch {
                val event = (EventFactory.createEvent(EventType.SECURE_STORAGE_TOKENS_FETCH_FAILURE)
                        as SecureStorageEvent).apply {
                    errorMessage = it.stackTraceToString()
                    tokenType = "authenticator"
                    secureStorageError = it.message ?: ""
                }
                analyticsController.sendSecureStorageEvent(event)
                Log.logException(it)
            }.firstOrNull()
        // The authenticator result takes priority. If both stores hold a token with the same id,
        // the authy token is never read; for example, id "x" found in the authenticator store
        // returns its mapped form straight away.
        return authenticatorToken?.let {
            deprecatedAuthenticatorTokenMapper.mapToDeprecatedAuthenticatorToken(it)
        } ?: findAuthyTokenById(id)?.let {
            deprecatedAuthyTokenMapper.mapToDeprecatedAuthyToken(it)
        }
    }

    /**
     * Returns the model from com.zendetra.authy.models instead of the data-layer AuthenticatorToken.
     * It is null when the token is missing or the read failed.
     */
    override suspend fun getAuthenticatorTokenByLocalId(id: String): com.zendetra.authy.models.AuthenticatorToken? =
        findAuthenticatorTokenByLocalId(id)?.let {
            // A missing or failed lookup already yielded null above, so the mapper runs only on a
            // token that was found.
            deprecatedAuthenticatorTokenMapper.mapToDeprecatedAuthenticatorToken(it)
        }
}
