/*
 * Binds the user repository, built from the user id provider and the backup coordinator, and the
 * change-backup-key use case. The use case receives that repository through Dagger, together with
 * a BackupKeyEnrollment. Neither binding is scoped, so each injection builds a new repository and
 * a new use case.
 */
package com.zendetra.authy.presentation.token.di

import com.zendetra.authy.data.user.repository.ConcreteUserRepository
import com.zendetra.authy.data.user.repository.UserRepository
import com.zendetra.authy.domain.token.use_case.ChangeBackupKeyUseCase
import com.zendetra.authy.domain.token.use_case.ConcreteChangeBackupKeyUseCase
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.util.BackupKeyEnrollment

import dagger.Module
import dagger.Provides

@Module
object UserModule {

    @Provides
    fun provideUserRepository(
        userIdProvider: UserIdProvider,
        backupManagerCoordinator: BackupManagerCoordinator
    ): UserRepository {
        return ConcreteUserRepository(userIdProvider, backupManagerCoordinator)
    }

    @Provides
    fun provideChangeBackupKeyUseCase(
        userRepository: UserRepository,
        backupKeyEnrollment: BackupKeyEnrollment
    ): ChangeBackupKeyUseCase {
        return ConcreteChangeBackupKeyUseCase(userRepository, backupKeyEnrollment)
    }
}
