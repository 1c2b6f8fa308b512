/*
 * Synchronises authenticator tokens with the server and merges the result into local storage. The
 * sync flow first builds a comma-separated list of local token ids that are already uploaded or
 * pending and whose encryption settings match the current configuration. It sends that list with
 * the user and device ids, removes server-deleted tokens locally only when backups are enabled
 * with a password, and then merges each returned token. A returned token either becomes a new,
 * possibly decrypted, local token or overwrites an existing one. Any exception is reported to
 * analytics and logged, and the flow then completes without emitting.
 */
package com.zendetra.authy.domain.token.use_case

import android.util.Log
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.ErrorEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.device.repository.DeviceRepository
import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository
import com.zendetra.authy.data.token.repository.StorageDifferencesReporter
import com.zendetra.authy.data.user.repository.UserRepository
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.common.cryptography.Cryptography
import com.zendetra.common.cryptography.DEFAULT_IV
import com.zendetra.common.feature_flag.entity.Config
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.common.utils.decodeHex
import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authenticator_token.UploadState
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The dispatcher defaults to Dispatchers.IO and is applied with flowOn, so the whole flow body,
 * including repository and cryptography calls, runs on it; callers such as tests can pass a
 * different one.
 */
class ConcreteSyncAuthenticatorTokensUseCase(
    private val authenticatorTokenRepository: AuthenticatorTokenRepository,
    private val userRepository: UserRepository,
    private val deviceRepository: DeviceRepository,
    private val backupManagerCoordinator: BackupManagerCoordinator,
    private val cryptography: Cryptography,
    private val passwordTimestampProvider: PasswordTimestampProvider,
    private val analyticsController: AnalyticsController,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val featureFlagUseCase: FeatureFlagUsecase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SyncAuthenticatorTokensUseCase {
    /**
     * The returned flow is cold, so every collection runs a full sync again; it emits exactly one
     * Unit on success and nothing when an exception is caught, so collectors see failure only as
     * the absence of an emission.
     */
    override fun syncAuthenticatorTokens(): Flow<Unit> {
        return flow {
            // Tokens filtered out here are not named in the id list sent to the server.
            val ids = getLocalAuthenticatorTokenIds()
            val userId = userRepository.getUserId()
            val deviceId = deviceRepository.getDeviceId()
            val syncAuthenticatorTokensResponse =
                authenticatorTokenRepository.syncAuthenticatorTokens(userId, ids, deviceId)

            (backupManagerCoordinator as? StorageDifferencesReporter)?.setReportFlag(true)
            // Server-side deletions are applied only when backups are enabled and the password is
            // neither null nor empty; otherwise deletedIds is ignored for this sync.
            if (backupManagerCoordinator.isEnabled) {
                val password = backupManagerCoordinator.password
                if (!password.isNullOrEmpty()) {
                    //Check If something has been deleted from server
                    val deletedIds = syncAuthenticatorTokensResponse.deletedIds
                    if (!deletedIds.isNullOrEmpty()) {
                        //Delete local data
                        authenticatorTokenRepository.removeAuthenticatorTokens(deletedIds)
                    }
                }
            }

            (backupManagerCoordinator as? StorageDifferencesReporter)?.setReportFlag(false)

            // Returned tokens are merged one after another, each looked up by localId; the save
            // call is skipped when the server returned none.
            val preparedAuthenticatorToken = syncAuthenticatorTokensResponse.authenticatorTokens
                .map { prepareAuthenticatorToken(it) }

            if (preparedAuthenticatorToken.isNotEmpty()) {
                authenticatorTokenRepository.saveAuthenticatorTokens(preparedAuthenticatorToken)
            }

            emit(Unit)
        }.catch {
            // The full stack trace string becomes the analytics error message before the error is
            // logged.
            trackErrorEvent(Log.getStackTraceString(it))
            com.zendetra.authy.util.Log.e(SyncAuthenticatorTokensUseCase::class.java, "Error syncing Authenticator Tokens", it)
        }.flowOn(dispatcher)
    }

    /**
     * For two qualifying tokens with uniqueIds a1 and b2 this returns "a1,b2"; with none it
     * returns an empty string.
     */
    private suspend fun getLocalAuthenticatorTokenIds(): String {
        (authenticatorTokenRepository as? StorageDifferencesReporter)?.setReportFlag(true)
        val ids = authenticatorTokenRepository.getAuthenticatorTokens()
            .filter { shouldIncludeLocalTokenForNotSyncing(it) }
            .joinToString(",") {
                it.uniqueId
            }
        (authenticatorTokenRepository as? StorageDifferencesReporter)?.setReportFlag(false)
        return ids
    }

    // Uploaded or pending tokens are reported as known, unless their encryption settings are out of date
    private fun shouldIncludeLocalTokenForNotSyncing(authenticatorToken: AuthenticatorToken): Boolean {
        // An uploaded, unencrypted token is always included; an encrypted one needs both matching
        // iterations and a matching IV state; a token in any other upload state is excluded.
        return listOf(UploadState.uploaded, UploadState.pendingToUpload).contains(authenticatorToken.uploadState) &&
            (!authenticatorToken.isEncrypted()
                || areIterationsSynced(authenticatorToken) && isIvSynced(authenticatorToken))
    }

    private fun isIvSynced(authenticatorToken: AuthenticatorToken): Boolean {
        // The IV counts as synced when its presence matches the flag: with UNIQUE_IV_ANDROID on
        // the token must carry a uniqueIv, with it off it must carry none.
        return if(featureFlagUseCase.isFeatureEnabled(FeatureFlag.UNIQUE_IV_ANDROID)) {
            authenticatorToken.uniqueIv != null
        } else {
            authenticatorToken.uniqueIv == null
        }
    }

    /**
     * A token whose iteration count differs from the remote config value is treated as out of date
     * and left out of the id list.
     */
    private fun areIterationsSynced(authenticatorToken: AuthenticatorToken) =
        remoteConfigRepository.getValue(Config.KEY_DERIVATION_ITERATIONS, Int::class.java) ==
            authenticatorToken.keyDerivationIterations

    private suspend fun prepareAuthenticatorToken(authenticatorToken: AuthenticatorToken): AuthenticatorToken {
        val existingAuthenticatorToken =
            authenticatorTokenRepository.findAuthenticatorTokenByLocalId(authenticatorToken.localId)
        // A token with no local match by localId is rebuilt from the server copy; otherwise the
        // stored object is updated in place.
        return if (existingAuthenticatorToken == null) {
            //new Item
            val newAuthenticatorToken = AuthenticatorToken(
                authenticatorToken.uniqueId,
                accountType = authenticatorToken.accountType,
                name = authenticatorToken.name,
                username = authenticatorToken.username,
                digits = authenticatorToken.digits,
                encryptedSeed = authenticatorToken.encryptedSeed,
                salt = authenticatorToken.salt,
                logo = authenticatorToken.logo,
                originalName = authenticatorToken.originalName,
                issuer = authenticatorToken.issuer,
                uploadState = authenticatorToken.uploadState,
                isNew = authenticatorToken.isNew,
                passwordTimestamp = authenticatorToken.passwordTimestamp,
                keyDerivationIterations = authenticatorToken.keyDerivationIterations,
                uniqueIv = authenticatorToken.uniqueIv,
            )
            // Decryption runs only when a password is set and the token is encrypted; a missing
            // encryptedSeed or salt, or a failed decrypt, leaves decryptedSeed null, a missing
            // uniqueIv falls back to DEFAULT_IV and missing iterations to 1_000.
            if (backupManagerCoordinator.isPasswordSet && newAuthenticatorToken.isEncrypted()) {
                newAuthenticatorToken.decryptedSeed =
                    newAuthenticatorToken.encryptedSeed?.let { encryptedSeed ->
                        newAuthenticatorToken.salt?.let { salt ->
                            decrypt(
                                salt,
                                encryptedSeed,
                                newAuthenticatorToken.uniqueIv?.decodeHex()
                                    ?: DEFAULT_IV,
                                newAuthenticatorToken.keyDerivationIterations ?: 1_000,
                            )
                        }
                    }
            }

            //Save password timestamp
            if (newAuthenticatorToken.passwordTimestamp == null) {
                // A new token without a password timestamp refreshes the provider's timestamp
                // instead of saving one.
                passwordTimestampProvider.refreshTimestamp()
            } else {
                passwordTimestampProvider.save(newAuthenticatorToken.passwordTimestamp)
            }

            //Save Logo verification Timestamp
            if (!newAuthenticatorToken.logo.isNullOrEmpty()) {
                // Only new tokens with a non-empty logo get a verification time, set to the
                // current time in milliseconds.
                newAuthenticatorToken.lastLogoVerificationTime = Date().time
            }
            newAuthenticatorToken
        } else {
            //Update Item
            existingAuthenticatorToken.name = authenticatorToken.name
            existingAuthenticatorToken.accountType = authenticatorToken.accountType
            existingAuthenticatorToken.encryptedSeed = authenticatorToken.encryptedSeed
            existingAuthenticatorToken.salt = authenticatorToken.salt
            existingAuthenticatorToken.passwordTimestamp = authenticatorToken.passwordTimestamp
            existingAuthenticatorToken.digits = authenticatorToken.digits
            existingAuthenticatorToken.originalName = authenticatorToken.originalName
            existingAuthenticatorToken.logo = authenticatorToken.logo
            existingAuthenticatorToken.keyDerivationIterations =
                authenticatorToken.keyDerivationIterations
            existingAuthenticatorToken.uniqueIv = authenticatorToken.uniqueIv
            // Unlike the new-token branch, this saves the server timestamp even when it is null
            // rather than refreshing.
            passwordTimestampProvider.save(existingAuthenticatorToken.passwordTimestamp)
            existingAuthenticatorToken
        }
    }

    /**
     * The coordinator's current password is read at call time; the result is null when that
     * password is null or aesDecrypt throws, and the failure is logged at debug level without the
     * exception.
     */
    private fun decrypt(
        salt: String,
        encryptedSeed: String,
        iv: ByteArray,
        derivationIterations: Int,
    ): String? {
        return try {
            val password = backupManagerCoordinator.password
            password?.let {
                cryptography.aesDecrypt(
                    it,
                    salt,
                    iv,
                    encryptedSeed,
                    derivationIterations,
                )
            }
        } catch (e: Exception) {
            com.zendetra.authy.util.Log.d(
                SyncAuthenticatorTokensUseCase::class.java.name,
                "Failed to decrypt authenticator token",
            )
            null
        }
    }

    private fun trackErrorEvent(errorMessage: String) {
        // The cast relies on the factory returning an ErrorEvent for APP_ERROR; an exception
        // thrown here, inside the flow's catch operator, would propagate to the collector.
        val errorEvent = (EventFactory.createEvent(EventType.APP_ERROR) as ErrorEvent).apply {
            this.errorMessage = errorMessage
            errorType = ErrorEvent.ErrorType.SYNC_AUTHENTICATOR_TOKENS_ERROR
        }
        analyticsController.sendErrorEvent(errorEvent)
    }
}
