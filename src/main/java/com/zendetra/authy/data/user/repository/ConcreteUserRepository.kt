/*
 * Implements UserRepository by delegating to two injected collaborators and holds no state of its
 * own.
 */
package com.zendetra.authy.data.user.repository

import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.UserIdProvider

class ConcreteUserRepository(
    private val userIdProvider: UserIdProvider,
    private val backupManagerCoordinator: BackupManagerCoordinator
) : UserRepository {

    /**
     * Asks the provider on each call, and nothing is cached here.
     */
    override fun getUserId(): String = userIdProvider.getId()

    override fun changeBackupKeyEnrollment(needsEnrollment: Boolean) {
        backupManagerCoordinator.changeBackupKeyEnrollment(needsEnrollment)
    }

}
