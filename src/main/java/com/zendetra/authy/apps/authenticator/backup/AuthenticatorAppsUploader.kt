/*
 * Pushes locally pending authenticator app changes through the repository when the device is
 * online. Deletions always run, but updated and new apps are uploaded only when backups are
 * enabled and a password is set. Each app is handled in its own try, so a failure is logged and
 * the remaining apps are still processed. Uploads are made without saving changes, and uploadApps
 * calls saveChanges once at the end if work was pending.
 */
package com.zendetra.authy.apps.authenticator.backup

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.AccountEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.analytics.events.toAnalyticsToken
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.NetworkConnectionHelper

@OpenAnnotation
class AuthenticatorAppsUploader(
    private val repository: AuthenticatorAppsRepository,
    private val analyticsController: AnalyticsController,
    private val backupManagerCoordinator: BackupManagerCoordinator,
    private val networkConnectionHelper: NetworkConnectionHelper
) {
    suspend fun uploadApps(encrypt: Boolean = true) {
        if (!networkConnectionHelper.isConnected()) return
        // Checked before any deletion or upload, so the save decision reflects the state at the
        // start.
        val pendingApps = pendingAppsForUploading()
        try {
            deleteAppsMarkedForDeletion()
            // Updated and new apps are only uploaded when backups are enabled and protected by a password
            if (backupManagerCoordinator.isEnabled() && backupManagerCoordinator.isPasswordSet()) {
                uploadUpdatedApps(encrypt)
                uploadAddedApps()
            }
        } finally {
            // Runs in finally, so changes are still saved if a step throws partway through.
            if (pendingApps) repository.saveChanges()
        }
    }

    suspend fun pendingAppsForUploading(): Boolean {
        if (repository.appsForDeletion().isNotEmpty()) {
            return true
        } else if (!backupManagerCoordinator.isEnabled() || !backupManagerCoordinator.isPasswordSet()) {
            return false
        } else if (repository.updatedApps().isNotEmpty() || repository.newApps().isNotEmpty()) {
            return true
        }
        return false
    }

    private suspend fun deleteAppsMarkedForDeletion() {
        repository.appsForDeletion().forEach { existingApp ->
            try {
                repository.deleteApp(existingApp)
                sendDeletedEvent(existingApp.token)
            } catch (ex: Exception) {
                Log.logException(ex)
            }
        }
    }

    private suspend fun uploadUpdatedApps(encrypt: Boolean = true) {
        repository.updatedApps().forEach { existingApp ->
            try {
                repository.uploadApp(existingApp, encrypt, false)
            } catch (ex: Exception) {
                Log.logException(ex)
            }
        }
    }

    private suspend fun uploadAddedApps() {
        repository.newApps().forEach { existingApp ->
            try {
                // Uses the repository's default for encrypt, unlike updated apps, which take the
                // caller's flag.
                repository.uploadApp(existingApp, saveChanges = false)
            } catch (ex: Exception) {
                Log.logException(ex)
            }
        }
    }

    private fun sendDeletedEvent(token: AuthenticatorToken) {
        // If the factory returns another type, the cast throws after deleteApp already succeeded,
        // and the caller's catch logs it.
        val event = EventFactory.createEvent(EventType.ACCOUNT_AUTHENTICATOR_DELETE) as AccountEvent
        event.setInfoFromToken(token.toAnalyticsToken())
        analyticsController.sendAccountEvent(event)
    }
}
