/*
 * Coordinates authenticator app tokens between a local store and a network store, running most
 * work on an injected background dispatcher. Adds and updates touch only the local source, and
 * adding first makes sure a positive password timestamp exists. Uploading may re-encrypt the
 * token, sends it to the network only when backups are enabled, records the upload state locally,
 * and posts bus events around the transfer. On failure it rolls that state back. Deletion removes
 * the server copy only for tokens already uploaded, then removes the local one.
 */
package com.zendetra.authy.apps.authenticator.repository

import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsLocalDataSource
import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsNetworkDataSource
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.apps.entity.NewAuthenticatorApp
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.tokens.TokenUploadedEvent
import com.zendetra.authy.models.tokens.TokenUploadingEvent
import com.zendetra.authy.models.tokens.TokenUploadingFailedEvent
import com.zendetra.authy.util.Log
import com.zendetra.data.authenticator_token.UploadState
import com.squareup.otto.Bus
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AuthenticatorAppsRepository @Inject constructor(
    private val localDataSource: AuthenticatorAppsLocalDataSource,
    private val networkDataSource: AuthenticatorAppsNetworkDataSource,
    private val timeStampStorage: PasswordTimestampProvider,
    private val bus: Bus,
    private val backupManagerCoordinator: BackupManagerCoordinator,
    @Named(value = "background") private val backgroundDispatcher: CoroutineDispatcher
): AuthenticatorAppsRepositoryContract {

    override suspend fun addApp(authenticatorApp: NewAuthenticatorApp): ExistingAuthenticatorApp {
        return withContext(backgroundDispatcher) {
            // A timestamp of zero or less is refreshed first, and the value passed to the local
            // source is read again after that refresh.
            if (timeStampStorage.getPasswordTimestamp() <= 0) {
                timeStampStorage.refreshTimestamp()
            }
            localDataSource.addApp(authenticatorApp, timeStampStorage.getPasswordTimestamp())
        }
    }

    override suspend fun updateApp(authenticatorApp: ExistingAuthenticatorApp): ExistingAuthenticatorApp? {
        return withContext(backgroundDispatcher) {
            localDataSource.updateApp(authenticatorApp)
        }
    }

    override suspend fun getApp(localId: String): ExistingAuthenticatorApp? {
        return withContext(backgroundDispatcher) {
            localDataSource.getApp(localId)
        }
    }

    override suspend fun uploadApp(
        authenticatorApp: ExistingAuthenticatorApp,
        encrypt: Boolean,
        saveChanges: Boolean
    ) {
        withContext(backgroundDispatcher) {
            // Captured before any encryption or upload so the catch block can restore the entry
            // state: notUploaded for a token never uploaded, pendingToUpload for one that was.
            val wasNotUploaded = authenticatorApp.token.isNotUploaded
            // Encrypt when asked to, or when no encrypted secret is stored yet
            if (encrypt || authenticatorApp.token.encryptedSecret.isNullOrEmpty()) {
                localDataSource.encryptApp(authenticatorApp)
                // The freshly encrypted token is re-read from the local store and copied into the
                // caller's object, so the upload sends the new secret. If the app is not found,
                // the old token stays.
                localDataSource.getApp(authenticatorApp.localId)?.let {
                    authenticatorApp.token = it.token
                }

            }

            try {
                // With backups disabled nothing is sent and the upload state is left unchanged,
                // but saveChanges still runs when requested.
                if (backupManagerCoordinator.isEnabled) uploadToNetworkDataSource(authenticatorApp)

                if (saveChanges) localDataSource.saveChanges()
            } catch (e: Exception) {
                bus.post(TokenUploadingFailedEvent(authenticatorApp.token, e))
                Log.logException(e)
                if (wasNotUploaded) {
                    localDataSource.setTokenUploadState(
                        authenticatorApp.token.localId,
                        UploadState.notUploaded
                    )
                } else {
                    localDataSource.setTokenUploadState(
                        authenticatorApp.token.localId,
                        UploadState.pendingToUpload
                    )
                }
            }
        }
    }

    private suspend fun uploadToNetworkDataSource(authenticatorApp: ExistingAuthenticatorApp) {
        bus.post(TokenUploadingEvent(authenticatorApp.token))

        // The uploading state is set before the network call and uploaded only after it returns. A
        // network error therefore leaves uploading in place until uploadApp's catch resets it.
        localDataSource.setTokenUploadState(authenticatorApp.token.localId, UploadState.uploading)
        networkDataSource.uploadAuthenticatorToken(authenticatorApp)
        localDataSource.setTokenUploadState(authenticatorApp.token.localId, UploadState.uploaded)

        bus.post(TokenUploadedEvent(authenticatorApp.token))
    }

    override suspend fun decryptApps(password: String): Int {
        return withContext(backgroundDispatcher) {
            localDataSource.decryptApps(password)
        }
    }

    /**
     * Unlike most methods here, decryptedApps, apps, newApps, updatedApps and saveChanges call the
     * local source on the caller's context without switching to the background dispatcher.
     */
    override suspend fun decryptedApps(): List<ExistingAuthenticatorApp> {
        return localDataSource.decryptedApps()
    }

    override suspend fun apps(): List<ExistingAuthenticatorApp> {
        return localDataSource.apps()
    }

    override suspend fun encryptApps() {
        withContext(backgroundDispatcher) {
            localDataSource.encryptApps()
        }
    }

    /**
     * A null list is handed unchanged to the local source, which decides what null means.
     */
    override suspend fun encryptApps(filteredApps: List<ExistingAuthenticatorApp>?) {
        withContext(backgroundDispatcher) {
            localDataSource.encryptApps(filteredApps)
        }
    }

    override suspend fun deleteApp(account: ExistingAuthenticatorApp) {
        withContext(backgroundDispatcher) {
            // The server delete runs only for uploaded tokens. If it throws, the local delete is
            // skipped and the exception reaches the caller, so the token stays stored locally.
            if (!account.token.isNotUploaded) {
                networkDataSource.deleteAuthenticatorToken(account.token.id)
            }

            localDataSource.deleteAuthenticatorToken(account.token)
        }
    }

    override suspend fun appsForDeletion(): List<ExistingAuthenticatorApp> {
        return withContext(backgroundDispatcher) {
            localDataSource.appsForDeletion()
        }
    }

    override suspend fun newApps(): List<ExistingAuthenticatorApp> {
        return localDataSource.newApps()
    }

    override suspend fun updatedApps(): List<ExistingAuthenticatorApp> {
        return localDataSource.updatedApps()
    }

    override suspend fun saveChanges() {
        localDataSource.saveChanges()
    }
}
