/*
 * Sets the backup password and keeps the encryption of authenticator apps in step with it.
 * saveBackupPassword stores a new password, refreshes its timestamp and encrypts apps.
 * syncBackupPassword stores a given password and timestamp, then decrypts apps with that password.
 */
package com.zendetra.authy.domain.backup_password.usecase

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.workers.AppsWorker
import kotlinx.coroutines.flow.flow

class ConcreteSyncBackupPasswordUseCase(
    private val backupManagerCoordinator: BackupManagerCoordinator,
    private val passwordTimestampProvider: PasswordTimestampProvider,
    private val authenticatorAppsRepository: AuthenticatorAppsRepository,
    private val appsWorker: AppsWorker,
) : SyncBackupPasswordUseCase {

    override fun saveBackupPassword(password: String) = flow {
        backupManagerCoordinator.setPassword(password)
        backupManagerCoordinator.changeBackupKeyEnrollment(true)
        passwordTimestampProvider.refreshTimestamp()
        authenticatorAppsRepository.encryptApps()
        emit(Unit)
    }

    override fun syncBackupPassword(password: String, passwordTimestamp: Long) = flow {
        // Unlike saveBackupPassword, this saves the passed-in timestamp instead of refreshing it.
        passwordTimestampProvider.save(passwordTimestamp)
        backupManagerCoordinator.setPassword(password)
        backupManagerCoordinator.changeBackupKeyEnrollment(true)
        authenticatorAppsRepository.decryptApps(password)
        emit(Unit)
    }

    override fun syncAndUploadApps() = flow {
        appsWorker.syncAndUploadTokensWork()
        emit(Unit)
    }

    /**
     * Gives an empty string when no password is set, and runs at once rather than as a flow.
     */
    override fun getBackupPassword() = backupManagerCoordinator.getPassword().orEmpty()
}
