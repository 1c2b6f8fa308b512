/*
 * Dagger module that wires three storage coordinators: one for token collections, one for the
 * master token and one for backup data. Each coordinator receives a legacy and a secure
 * implementation, along with the feature-flag use case, analytics and the secure-preferences
 * availability source. The secure implementations are built either from per-operation use cases or
 * from encrypted-preferences adapters over app-private SharedPreferences files. Qualifiers decide
 * which of several bindings of the same type each parameter receives. Only the migration tracker
 * is scoped as a singleton, so every other provider here builds a new instance for each injection.
 */
package com.zendetra.authy.di.modules

import android.content.Context

import com.zendetra.analytics.AnalyticsController
import com.zendetra.authy.data.device.repository.MasterTokenAdapter
import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator
import com.zendetra.authy.data.device.repository.SecureMasterTokenAdapterImpl
import com.zendetra.authy.data.token.repository.AuthyTokenMapper
import com.zendetra.authy.data.token.repository.DeprecatedAuthenticatorTokenMapper
import com.zendetra.authy.data.token.repository.SecureBackupManagerStorage
import com.zendetra.authy.data.token.repository.SecureStorageAdapter
import com.zendetra.authy.data.token.repository.StorageCoordinator
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.storage.migrations.EncryptedPreferencesAdapter
import com.zendetra.authy.storage.migrations.EncryptedPreferencesAdapterImpl
import com.zendetra.authy.storage_coordinator.TokensMigrationTracker
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.domain.authenticator_token.AddAuthenticatorTokensSecureStorageUseCase
import com.zendetra.domain.authenticator_token.DeleteAuthenticatorTokenSecureStorageUseCase
import com.zendetra.domain.authenticator_token.GetAuthenticatorTokenSecureStorageUseCase
import com.zendetra.domain.authenticator_token.GetAuthenticatorTokensSecureStorageUseCase
import com.zendetra.domain.authenticator_token.UpdateAuthenticatorTokensSecureStorageUseCase
import com.zendetra.domain.authy_token.AddAuthyTokensSecureStorageUseCase
import com.zendetra.domain.authy_token.DeleteAuthyTokenSecureStorageUseCase
import com.zendetra.domain.authy_token.GetAuthyTokenSecureStorageUseCase
import com.zendetra.domain.authy_token.GetAuthyTokensSecureStorageUseCase
import com.zendetra.domain.authy_token.UpdateAuthyTokensSecureStorageUseCase
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
object StorageCoordinatorModule {

    /**
     * The coordinator is bound as TokensCollectionAdapter under its own qualifier. This keeps it
     * apart from the legacy and secure adapters, which share that type and are injected into it
     * under their own qualifiers.
     */
    @Provides
    @StorageCoordinatorQualifier
    fun provideStorageCoordinator(
        featureFlagUsecase: FeatureFlagUsecase,
        @LegacyStorageQualifier legacyStorageAdapter: TokensCollectionAdapter,
        @SecureStorageQualifier secureStorageAdapter: TokensCollectionAdapter,
        analyticsController: AnalyticsController,
        availabilityLocalDataSource: SecurePreferencesAvailabilityLocalDataSource
    ): TokensCollectionAdapter = StorageCoordinator(
        featureFlagUsecase,
        legacyStorageAdapter,
        secureStorageAdapter,
        analyticsController,
        availabilityLocalDataSource
    )

    /**
     * Singleton scope makes every SecureStorageAdapter built below share one tracker over the same
     * preferences file.
     */
    @Provides
    @Singleton
    fun provideTokensMigrationTracker(
        @ApplicationContext context: Context
    ): TokensMigrationTracker {
        // MODE_PRIVATE limits the file to this app. The !! turns a null return into a
        // NullPointerException at injection time rather than handing a nullable value to the
        // tracker.
        val prefs = context.getSharedPreferences("tokens_migration_prefs", Context.MODE_PRIVATE)
        return TokensMigrationTracker(prefs!!)
    }

    /**
     * The adapter takes ten storage use cases: add, get-all, get-one, update and delete, for
     * authenticator tokens and for Authy tokens. It also takes two mappers and the shared
     * migration tracker. Arguments are passed by position, so their order must follow the
     * SecureStorageAdapter constructor.
     */
    @Provides
    @SecureStorageQualifier
    fun provideSecureStorageAdapter(
        addAuthenticatorTokensSecureStorageUseCase: AddAuthenticatorTokensSecureStorageUseCase,
        addAuthyTokensSecureStorageUseCase: AddAuthyTokensSecureStorageUseCase,
        getAuthenticatorTokensSecureStorageUseCase: GetAuthenticatorTokensSecureStorageUseCase,
        getAuthenticatorTokenSecureStorageUseCase: GetAuthenticatorTokenSecureStorageUseCase,
        getAuthyTokensSecureStorageUseCase: GetAuthyTokensSecureStorageUseCase,
        getAuthyTokenSecureStorageUseCase: GetAuthyTokenSecureStorageUseCase,
        updateAuthenticatorTokensSecureStorageUseCase: UpdateAuthenticatorTokensSecureStorageUseCase,
        updateAuthyTokensSecureStorageUseCase: UpdateAuthyTokensSecureStorageUseCase,
        deleteAuthenticatorTokenSecureStorageUseCase: DeleteAuthenticatorTokenSecureStorageUseCase,
        deleteAuthyTokenSecureStorageUseCase: DeleteAuthyTokenSecureStorageUseCase,
        analyticsController: AnalyticsController,
        deprecatedAuthenticatorTokenMapper: DeprecatedAuthenticatorTokenMapper,
        deprecatedAuthyTokenMapper: AuthyTokenMapper,
        tokensMigrationTracker: TokensMigrationTracker
    ): TokensCollectionAdapter = SecureStorageAdapter(
        addAuthenticatorTokensSecureStorageUseCase,
        addAuthyTokensSecureStorageUseCase,
        getAuthenticatorTokensSecureStorageUseCase,
        getAuthenticatorTokenSecureStorageUseCase,
        getAuthyTokensSecureStorageUseCase,
        getAuthyTokenSecureStorageUseCase,
        updateAuthenticatorTokensSecureStorageUseCase,
        updateAuthyTokensSecureStorageUseCase,
        deleteAuthenticatorTokenSecureStorageUseCase,
        deleteAuthyTokenSecureStorageUseCase,
        analyticsController,
        deprecatedAuthenticatorTokenMapper,
        deprecatedAuthyTokenMapper,
        tokensMigrationTracker
    )

    /**
     * Analytics arrives as a dagger Lazy, so no AnalyticsController is created until the
     * coordinator first calls get(). The secure parameter asks for the concrete
     * SecureMasterTokenAdapterImpl, which is the exact type bound by the provider below.
     */
    @Provides
    fun providesMasterTokenStorageCoordinator(
        @SecureStorageQualifier secureStorageAdapter: SecureMasterTokenAdapterImpl,
        @LegacyStorageQualifier legacyStorageAdapter: MasterTokenAdapter,
        analyticsController: Lazy<AnalyticsController>,
        featureFlagUsecase: FeatureFlagUsecase,
        securePreferencesAvailability: SecurePreferencesAvailabilityLocalDataSource
    ): MasterTokenStorageCoordinator =
        MasterTokenStorageCoordinator(
            secureStorageAdapter,
            legacyStorageAdapter,
            analyticsController,
            featureFlagUsecase,
            securePreferencesAvailability,
        )

    /**
     * This binds the implementation type rather than an interface, so the master-token coordinator
     * above must request SecureMasterTokenAdapterImpl. Its preferences come from the
     * master-token-qualified adapter.
     */
    @Provides
    @SecureStorageQualifier
    fun providesSecureMasterTokenAdapter(
        @MasterTokenStorageQualifier encryptedPreferencesAdapter: EncryptedPreferencesAdapter,
    ): SecureMasterTokenAdapterImpl = SecureMasterTokenAdapterImpl(
        encryptedPreferencesAdapter
    )

    /**
     * The argument order differs from the master-token coordinator: the feature flag comes first
     * and the legacy manager comes before the secure one. The secure manager is the
     * SecureBackupStorageQualifier binding built from the backup-key preferences.
     */
    @Provides
    fun providesBackupManagerStorageCoordinator(
        featureFlagUsecase: FeatureFlagUsecase,
        @LegacyStorageQualifier legacyBackupManager: BackupManager,
        @SecureBackupStorageQualifier secureBackupManager: BackupManager,
        analyticsController: AnalyticsController,
        securePreferencesAvailability: SecurePreferencesAvailabilityLocalDataSource
    ): BackupManagerCoordinator =
        BackupManagerCoordinator(
            featureFlagUsecase,
            legacyBackupManager,
            secureBackupManager,
            analyticsController,
            securePreferencesAvailability
        )

    /**
     * The same string is passed as the SharedPreferences file name and as the adapter's second
     * argument, so the two values match.
     */
    @Provides
    @BackupKeyStorageQualifier
    fun provideBackupKeyEncryptedPreferencesAdapter(
        @ApplicationContext context: Context
    ): EncryptedPreferencesAdapter {
        val prefs = context.getSharedPreferences("com.zendetra.storage.backup", Context.MODE_PRIVATE)
        return EncryptedPreferencesAdapterImpl(prefs, "com.zendetra.storage.backup")
    }

    /**
     * Binding chain: application context, then the backup preferences file, then the encrypted
     * adapter, then SecureBackupManagerStorage. The result is exposed as BackupManager for the
     * backup coordinator.
     */
    @Provides
    @SecureBackupStorageQualifier
    fun provideSecureBackupStorage(
        @BackupKeyStorageQualifier encryptedPreferencesAdapter: EncryptedPreferencesAdapter,
    ): BackupManager =
        SecureBackupManagerStorage(encryptedPreferencesAdapter)

    /**
     * The master token gets its own preferences file, separate from the backup one. Each
     * EncryptedPreferencesAdapter binding is kept apart by its qualifier.
     */
    @Provides
    @MasterTokenStorageQualifier
    fun provideMasterTokenEncryptedPreferencesAdapter(
        @ApplicationContext context: Context
    ): EncryptedPreferencesAdapter {
        val prefs =
            context.getSharedPreferences("com.zendetra.storage.master_token", Context.MODE_PRIVATE)
        return EncryptedPreferencesAdapterImpl(prefs, "com.zendetra.storage.master_token")
    }

}
