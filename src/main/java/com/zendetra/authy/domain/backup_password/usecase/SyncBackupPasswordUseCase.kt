/*
 * Contract for setting, syncing and reading the backup password and starting an app upload; only
 * getBackupPassword is synchronous.
 */
package com.zendetra.authy.domain.backup_password.usecase

import kotlinx.coroutines.flow.Flow

interface SyncBackupPasswordUseCase {

    fun saveBackupPassword(password: String): Flow<Unit>

    fun syncBackupPassword(password: String, passwordTimestamp: Long): Flow<Unit>

    fun getBackupPassword(): String

    fun syncAndUploadApps(): Flow<Unit>
}
