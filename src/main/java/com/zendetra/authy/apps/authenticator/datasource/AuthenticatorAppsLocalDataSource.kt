/*
 * Keeps the authenticator tokens on the device. It creates and edits them, encrypts and decrypts
 * their seeds with the backup password, picks which tokens to upload or delete, and reports
 * encryption timings to analytics. Tokens come from storageCoordinator in one model. The mapper
 * turns them into the older AuthenticatorToken model so they can be changed, then turns them back
 * before each create or update. Those writes are only committed when saveChanges runs, which the
 * batch encrypt and decrypt methods and deleteAuthenticatorToken call. addApp and updateApp write
 * first and then run encryptApps on the single app.
 */
package com.zendetra.authy.apps.authenticator.datasource

import android.content.Context
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EncryptionEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.apps.entity.NewAuthenticatorApp
import com.zendetra.authy.data.token.repository.DeprecatedAuthenticatorTokenMapper
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.util.Log
import com.zendetra.common.cryptography.Cryptography
import com.zendetra.common.feature_flag.entity.Config
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.common.utils.toHex
import com.zendetra.data.authenticator_token.UploadState
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class AuthenticatorAppsLocalDataSource @Inject constructor(
    @StorageCoordinatorQualifier private val storageCoordinator: TokensCollectionAdapter,
    @ApplicationContext private val context: Context,
    private val backupManagerCoordinator: BackupManagerCoordinator,
    private val featureFlagUsecase : FeatureFlagUsecase,
    private val cryptography : Cryptography,
    private val analyticsController: AnalyticsController,
    private val configRepository: RemoteConfigRepository,
    private val mapper: DeprecatedAuthenticatorTokenMapper,
    private val tokenIdGenerator: TokenIdGenerator
) {

    /**
     * Builds a token with a freshly generated id, flagged new and notUploaded, and stores it with
     * the plain seed. It then encrypts only this app. If no backup password is set, encryptApps
     * returns 0 and the stored token stays unencrypted.
     */
    suspend fun addApp(
        authenticatorApp: NewAuthenticatorApp,
        passwordTimestamp: Long
    ): ExistingAuthenticatorApp {
        val authenticatorToken = AuthenticatorToken.Builder(context)
            .setAccountType("authenticator")
            .setId(tokenIdGenerator.generateTokenId())
            .setNew(true)
            .setName(authenticatorApp.name)
            .setOriginalName(authenticatorApp.originalName)
            .setOriginalIssuer(authenticatorApp.originalIssuer)
            .setDecryptedSeed(authenticatorApp.seed)
            .setDigits(authenticatorApp.digits)
            .setPasswordTimestamp(passwordTimestamp)
            .setUploadState(AuthenticatorToken.UploadState.notUploaded)
            .setLogo(authenticatorApp.logo)
            .setKeyDerivationIteration(authenticatorApp.keyDerivationIteration)
            .setUniqueIv(authenticatorApp.iv)
        // The logo check time is stamped only when a non-empty logo is given, so tokens without a
        // logo carry no verification time.
        if (!authenticatorApp.logo.isNullOrEmpty()) {
            authenticatorToken.setLastLogoVerificationTime(Date().time)
        }
        val appToken = authenticatorToken.build()
        storageCoordinator.createAuthenticatorToken(mapper.mapToAuthenticatorToken(appToken))
        val app = ExistingAuthenticatorApp(appToken)
        encryptApps(listOf(app))
        return app
    }

    /**
     * Returns null when the app has no local id or no stored token matches it. Only name and logo
     * are copied from the input; every other stored field is kept.
     */
    suspend fun updateApp(authenticatorApp: ExistingAuthenticatorApp): ExistingAuthenticatorApp? {
        val localId = authenticatorApp.localId ?: return null
        val authenticatorToken =
            storageCoordinator.getAuthenticatorTokenByLocalId(localId)
                ?: return null
        authenticatorToken.setNew(false)
        authenticatorToken.setName(authenticatorApp.name)
        authenticatorToken.setLogo(authenticatorApp.logo)

        // A token counts as changed only if it was already uploaded and backup is on, so the sync
        // code picks up the edit without re-flagging tokens that were never uploaded.
        if (authenticatorToken.isUploaded && backupManagerCoordinator.isEnabled) {
            authenticatorToken.setChanged()
        }
        storageCoordinator.updateAuthenticatorToken(mapper.mapToAuthenticatorToken(authenticatorToken))
        val app = ExistingAuthenticatorApp(authenticatorToken)
        encryptApps(listOf(app))
        return app
    }

    /**
     * A null id is not rejected here; it is passed to the same lookup as an empty id, and a
     * missing token gives null.
     */
    suspend fun getApp(localId: String?): ExistingAuthenticatorApp? {
        val authenticatorToken =
            storageCoordinator.getAuthenticatorTokenByLocalId(localId ?: "")
                ?: return null
        return ExistingAuthenticatorApp(authenticatorToken)
    }

    /**
     * Decrypts every stored encrypted token concurrently inside one coroutineScope. It saves once
     * if at least one succeeded and returns the success count. For example, with three encrypted
     * tokens where two decrypt, it saves, returns 2 and sends a SUCCESS event that reports 3
     * tokens. With no encrypted tokens it returns 0 and sends no event.
     */
    suspend fun decryptApps(password: String): Int {
        return coroutineScope {
            val startTime = System.currentTimeMillis()
            val encryptedAuthenticatorTokens = getEncryptedAuthenticatorApps()
            val deferredOperations = encryptedAuthenticatorTokens.map { app ->
                async {
                    decryptToken(app, password)
                }
            }
            val successfulOperations = deferredOperations.filter { it.await() }
            if (successfulOperations.isNotEmpty()) {
                saveChanges()
            }

            if(encryptedAuthenticatorTokens.isEmpty()){
                return@coroutineScope successfulOperations.size
            }

            val encryptionEventType = if (successfulOperations.isNotEmpty()) EventType.AUTHENTICATOR_TOKENS_DECRYPTION_SUCCESS
            else EventType.AUTHENTICATOR_TOKENS_DECRYPTION_FAILURE
            val noOfTokens = deferredOperations.size
            val timeTakenInMillis = System.currentTimeMillis() - startTime
            // Reports the highest iteration count among the tokens, counting a missing value as
            // 1000. Counts of null and 5000 therefore give 5000.
            val iterationCount = encryptedAuthenticatorTokens.maxOf { it.keyDerivationIteration ?: 1000 }
            // Storage is read again after decryption, so this checks only the tokens still
            // reported as encrypted. It is true if any of them has an IV.
            val ivIsUnique = getEncryptedAuthenticatorApps().any { it.iv != null }
            sendEncryptionEvent(encryptionEventType, noOfTokens, timeTakenInMillis, iterationCount,ivIsUnique)
            return@coroutineScope successfulOperations.size
        }
    }

    /**
     * Reads all stored tokens, keeps the encrypted ones and converts them to the older model used
     * for decryption.
     */
    private suspend fun getEncryptedAuthenticatorApps(): List<AuthenticatorToken> {
        return storageCoordinator
            .getAuthenticatorTokens()
            .filter { it.isEncrypted() }
            .map { authenticatorToken ->
                mapper.mapToDeprecatedAuthenticatorToken(authenticatorToken)
            }
    }

    /**
     * Returns 0 at once when no backup password is set. A null list encrypts every decrypted app.
     * Apps are encrypted one after another rather than concurrently, and changes are saved once if
     * any succeeded. No event is sent when there was nothing to encrypt.
     */
    suspend fun encryptApps(authenticatorApps: List<ExistingAuthenticatorApp>? = null): Int {
        if (!backupManagerCoordinator.isPasswordSet()) return 0
        
        val decryptedAuthenticatorTokens = getDecryptedAppsToEncrypt(authenticatorApps)
        val startTime = System.currentTimeMillis()
        val operations = decryptedAuthenticatorTokens.map { 
           encryptApp(it)
        }
        val successfulOperations = operations.filter { it }
        if (successfulOperations.isNotEmpty()) {
            saveChanges()
        }

        if (decryptedAuthenticatorTokens.isEmpty()) {
            return successfulOperations.size
        }

        val encryptionEventType =
            if (successfulOperations.isNotEmpty()) EventType.AUTHENTICATOR_TOKENS_ENCRYPTION_SUCCESS
            else EventType.AUTHENTICATOR_TOKENS_ENCRYPTION_FAILURE
        val noOfTokens = decryptedAuthenticatorTokens.size
        val timeTakenInMillis = System.currentTimeMillis() - startTime
        // The reported count is the current remote config value, not a value read back from the
        // tokens.
        val iterationCount = getIterationCount()
        // Reads storage again after encryption and checks the tokens that were just encrypted.
        val encryptedLocalIds = decryptedAuthenticatorTokens.map { it.localId }
        // True only when at least one re-read token matches and every match has an IV. An empty
        // match gives false.
        val ivIsUnique = getEncryptedAuthenticatorApps()
            .filter { it.localId in encryptedLocalIds }
            .let { tokens -> tokens.isNotEmpty() && tokens.all { it.iv != null } }
        sendEncryptionEvent(
            encryptionEventType,
            noOfTokens,
            timeTakenInMillis,
            iterationCount,
            ivIsUnique
        )
        return successfulOperations.size
    }

    // A null list selects every decrypted app; otherwise only those whose local id is in the list.
    private suspend fun getDecryptedAppsToEncrypt(authenticatorApps: List<ExistingAuthenticatorApp>? = null): List<ExistingAuthenticatorApp> {
        return decryptedApps()
            .filter { authenticatorApps == null || authenticatorApps.any { app -> app.localId == it.localId } }
    }

    /**
     * Tokens whose seed is not encrypted, wrapped as apps.
     */
    suspend fun decryptedApps(): List<ExistingAuthenticatorApp> {
        return storageCoordinator
            .getAuthenticatorTokens()
            .filter { !it.isEncrypted() }
            .map { authenticatorToken ->
                mapper.mapToDeprecatedAuthenticatorToken(authenticatorToken)
            }
            .map { authenticatorToken ->
                ExistingAuthenticatorApp(authenticatorToken)
            }
    }

    /**
     * Every stored token, whatever its encryption, upload or deletion state.
     */
    suspend fun apps(): List<ExistingAuthenticatorApp> {
        return storageCoordinator
            .getAuthenticatorTokens()
            .map { authenticatorToken ->
                mapper.mapToDeprecatedAuthenticatorToken(authenticatorToken)
            }
            .map { authenticatorToken ->
                ExistingAuthenticatorApp(authenticatorToken)
            }
    }

    /**
     * Reloads the token by local id so it works on the stored state rather than on the caller's
     * object. It returns true even when no stored token is found. Any exception is logged and
     * gives false. It writes the token but does not call saveChanges, which is left to the caller.
     */
    suspend fun encryptApp(app: ExistingAuthenticatorApp): Boolean {

        if (!backupManagerCoordinator.isPasswordSet()) return false
        try {
            val authenticatorToken =
                storageCoordinator.getAuthenticatorTokenByLocalId(app.token.localId)
            if (authenticatorToken != null) {
                val isUniqueIvEnable =
                    featureFlagUsecase.isFeatureEnabled(FeatureFlag.UNIQUE_IV_ANDROID)
                // With the flag on, each token gets a new random IV in hex. With it off, any
                // earlier IV is cleared to null before encrypt is called.
                authenticatorToken.setIv(if (isUniqueIvEnable) cryptography.generateIv().toHex() else null)
                val iterationCount = getIterationCount()
                authenticatorToken.encrypt(
                    backupManagerCoordinator.getPassword(),
                    iterationCount
                )
                // The iteration count used for this encryption is recorded on the token itself.
                authenticatorToken.setKeyDerivationIteration(iterationCount)
                if (authenticatorToken.isUploaded && backupManagerCoordinator.isEnabled) {
                    authenticatorToken.setChanged()
                }
                storageCoordinator.updateAuthenticatorToken(
                    mapper.mapToAuthenticatorToken(authenticatorToken)
                )
            }
            return true
        } catch (e: Exception) {
            Log.logException(e)
            return false
        }
    }

    /**
     * Only tokens that are marked for deletion and whose deletion date is strictly in the past are
     * returned.
     */
    suspend fun appsForDeletion(): List<ExistingAuthenticatorApp> {
        return storageCoordinator
            .getAuthenticatorTokens()
            .filter { it.isMarkedForDeletion() && Date().after(it.deletionDate) }
            .map { token -> mapper.mapToDeprecatedAuthenticatorToken(token) }
            .map { ExistingAuthenticatorApp(it) }
    }

    /**
     * Removes the token by its id and commits at once, unlike the single-token writes elsewhere.
     */
    suspend fun deleteAuthenticatorToken(token: AuthenticatorToken) {
        storageCoordinator.removeAuthenticatorTokens(listOf(token.id))
        saveChanges()
    }

    /**
     * Tokens never uploaded. updatedApps leaves out this state, so the two lists never overlap.
     */
    suspend fun newApps(): List<ExistingAuthenticatorApp> {
        return storageCoordinator
            .getAuthenticatorTokens()
            .filter { it.uploadState == UploadState.notUploaded }
            .map { token -> mapper.mapToDeprecatedAuthenticatorToken(token) }
            .map { ExistingAuthenticatorApp(it) }
    }

    /**
     * Tokens that are uploading or pending upload. notUploaded is excluded even though
     * shouldUpload accepts it, because newApps already returns those.
     */
    suspend fun updatedApps(): List<ExistingAuthenticatorApp> {
        return storageCoordinator
            .getAuthenticatorTokens()
            .filter { shouldUpload(it.uploadState) && it.uploadState != UploadState.notUploaded }
            .map { token -> mapper.mapToDeprecatedAuthenticatorToken(token) }
            .map { ExistingAuthenticatorApp(it) }
    }

    /**
     * A null state, like any state not listed, counts as not needing upload.
     */
    private fun shouldUpload(uploadState: UploadState?): Boolean {
        return when (uploadState) {
            UploadState.notUploaded, UploadState.uploading, UploadState.pendingToUpload -> true
            else -> false
        }
    }

    /**
     * Commits the creates, updates and removals staged through storageCoordinator.
     */
    suspend fun saveChanges() {
        storageCoordinator.saveChanges()
    }

    /**
     * Decrypts the given token in place and stages the update without saving. It returns false on
     * any exception, which lets decryptApps count failures per token.
     */
    internal suspend fun decryptToken(app: AuthenticatorToken, password: String): Boolean {
        try {
            app.decrypt(password)
            storageCoordinator.updateAuthenticatorToken(mapper.mapToAuthenticatorToken(app))
            return true
        } catch (e: Exception) {
            Log.logException(e)
            return false
        }
    }

    /**
     * Assumes EventFactory returns an EncryptionEvent for the four encryption and decryption event
     * types passed in. Any other type would make the cast throw.
     */
    private fun sendEncryptionEvent(
        type: EventType,
        noOfAuthenticatorTokens: Int,
        timeTakenInMillis: Long,
        iterationCount: Int,
        ivIsUnique: Boolean
    ) {
        val event = EventFactory.createEvent(type) as EncryptionEvent
        event.setAuthenticatorTokensCount(noOfAuthenticatorTokens)
        event.setIterationCount(iterationCount)
        event.setEncryptionTimeInMillis(timeTakenInMillis)
        event.setUniqueIv(ivIsUnique)
        analyticsController.sendEncryptionEvent(event)
    }


    /**
     * Reads the key-derivation iteration count from remote config and falls back to 1000 when no
     * value is set.
     */
    private fun getIterationCount(): Int {
        return configRepository.getValue(
            Config.KEY_DERIVATION_ITERATIONS,
            Int::class.java
        ) ?: 1000
    }

    /**
     * Does nothing when no token has this local id. It writes the result of updateState directly,
     * without the mapper, and does not call saveChanges.
     */
    suspend fun setTokenUploadState(localId: String, uploadState: UploadState) {
        val authenticatorToken =
            storageCoordinator.findAuthenticatorTokenByLocalId(localId)
                ?: return
        storageCoordinator.updateAuthenticatorToken(
            authenticatorToken.updateState(uploadState)
        )
    }
}
