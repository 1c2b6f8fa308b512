/*
 * Tells Dagger how to build the two backup password use cases that the presentation layer injects.
 * The strength calculator takes no dependencies. The sync use case is assembled from four injected
 * collaborators, which Dagger must be able to provide from elsewhere in the graph. Neither
 * provider is scoped, so each injection point receives a fresh instance.
 */
package com.zendetra.authy.presentation.backup_password.di

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository
import com.zendetra.authy.domain.backup_password.usecase.BackupPasswordStrengthCalculatorUsecase
import com.zendetra.authy.domain.backup_password.usecase.ConcreteBackupPasswordStrengthCalculatorUsecase
import com.zendetra.authy.domain.backup_password.usecase.ConcreteSyncBackupPasswordUseCase
import com.zendetra.authy.domain.backup_password.usecase.SyncBackupPasswordUseCase
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.workers.AppsWorker

import dagger.Module
import dagger.Provides

@Module
object BackupPasswordPresentationModule {
    @Provides
    fun provideBackupPasswordUseCase(): BackupPasswordStrengthCalculatorUsecase {
        return ConcreteBackupPasswordStrengthCalculatorUsecase()
    }

    @Provides
    fun providesSyncBackupPasswordUseCase(
        backupManagerCoordinator: BackupManagerCoordinator,
        passwordTimestampProvider: PasswordTimestampProvider,
        authenticatorAppsRepository: AuthenticatorAppsRepository,
        appsWorker: AppsWorker): SyncBackupPasswordUseCase{
        // Arguments are passed by position, so their order must match the constructor parameter
        // order of the concrete class.
        return ConcreteSyncBackupPasswordUseCase(
            backupManagerCoordinator,
            passwordTimestampProvider,
            authenticatorAppsRepository,
            appsWorker)
    }
}
