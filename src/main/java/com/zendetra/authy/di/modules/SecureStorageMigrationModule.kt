/*
 * Builds the migration handlers for the backup key, the master token and the tokens. Each provider
 * takes a legacy source marked with LegacyStorageQualifier, plus shared feature flag, analytics
 * and secure-preferences availability inputs. The first two providers also take a qualified
 * EncryptedPreferencesAdapter. Each provider passes its arguments positionally to the handler's
 * constructor. None of the providers is scoped, so every injection site gets a fresh handler.
 */
package com.zendetra.authy.di.modules

import com.zendetra.analytics.AnalyticsController
import com.zendetra.authy.data.device.repository.MasterTokenAdapter
import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.storage.migrations.BackupKeyMigrationHandler
import com.zendetra.authy.storage.migrations.EncryptedPreferencesAdapter
import com.zendetra.authy.storage.migrations.MasterTokenMigrationHandler
import com.zendetra.authy.storage.migrations.TokensMigrationHandler
import com.zendetra.authy.storage_coordinator.TokensMigrationTracker
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.domain.migration_tokens_secure_storage.MigrateTokensSecureStorageUseCase
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource

import dagger.Module
import dagger.Provides

/**
 * A Kotlin object, so Dagger calls its providers without needing a module instance.
 */
@Module
object SecureStorageMigrationModule {

    /**
     * The qualifiers decide which BackupManager and which EncryptedPreferencesAdapter arrive here.
     * Dropping one would make Dagger look for an unqualified binding instead.
     */
    @Provides
    fun provideBackupKeyMigrationHandler(
        featureFlagUsecase: FeatureFlagUsecase,
        analyticsController: AnalyticsController,
        @LegacyStorageQualifier backupManager: BackupManager,
        @BackupKeyStorageQualifier encryptedPreferencesAdapter: EncryptedPreferencesAdapter,
        backupManagerCoordinator: BackupManagerCoordinator,
        securePreferencesAvailability: SecurePreferencesAvailabilityLocalDataSource,
    ): BackupKeyMigrationHandler {
        // Arguments follow the constructor's order, not this parameter list; for example,
        // securePreferencesAvailability goes third here.
        return BackupKeyMigrationHandler(
            featureFlagUsecase,
            analyticsController,
            securePreferencesAvailability,
            backupManager,
            encryptedPreferencesAdapter,
            backupManagerCoordinator
        )
    }

    /**
     * Requests the same EncryptedPreferencesAdapter type as the backup-key provider, and only
     * MasterTokenStorageQualifier keeps the two bindings apart.
     */
    @Provides
    fun provideMasterTokenMigrationHandler(
        featureFlagUsecase: FeatureFlagUsecase,
        analyticsController: AnalyticsController,
        @LegacyStorageQualifier masterTokenAdapter: MasterTokenAdapter,
        @MasterTokenStorageQualifier encryptedPreferencesAdapter: EncryptedPreferencesAdapter,
        masterTokenStorageCoordinator: MasterTokenStorageCoordinator,
        securePreferencesAvailability: SecurePreferencesAvailabilityLocalDataSource,
    ): MasterTokenMigrationHandler {
        return MasterTokenMigrationHandler(
            featureFlagUsecase,
            analyticsController,
            securePreferencesAvailability,
            masterTokenAdapter,
            encryptedPreferencesAdapter,
            masterTokenStorageCoordinator
        )
    }

    /**
     * Unlike the other two providers, this one takes no EncryptedPreferencesAdapter. It takes
     * MigrateTokensSecureStorageUseCase and TokensMigrationTracker instead.
     */
    @Provides
    fun provideTokensMigrationHandler(
        @LegacyStorageQualifier legacyStorageAdapter: TokensCollectionAdapter,
        migrateTokensSecureStorageUseCase: MigrateTokensSecureStorageUseCase,
        tokensMigrationTracker: TokensMigrationTracker,
        featureFlagUsecase: FeatureFlagUsecase,
        analyticsController: AnalyticsController,
        securePreferencesAvailability: SecurePreferencesAvailabilityLocalDataSource,
    ): TokensMigrationHandler {
        // Here the legacy adapter comes first in the argument list, matching this constructor's
        // own order.
        return TokensMigrationHandler(
            legacyStorageAdapter,
            migrateTokensSecureStorageUseCase,
            tokensMigrationTracker,
            featureFlagUsecase,
            analyticsController,
            securePreferencesAvailability
        )
    }

}
