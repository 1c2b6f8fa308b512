/*
 * Builds the token screens' dependencies: the user-info client and repository, use cases for email
 * validation, device invalidation, token deletion and counting, backup reminders, view preferences
 * and custom logos, plus the Play Core app update manager. Most providers take interfaces bound
 * elsewhere, wrap them in a concrete implementation and return it under its interface type, so
 * callers depend only on the contract. The two reminder storages are built here from private
 * SharedPreferences files and then reach the reminder use cases through Dagger. No provider is
 * scoped, so each injection gets a fresh object.
 */
package com.zendetra.authy.presentation.token.di

import android.content.Context

import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract
import com.zendetra.authy.data.device.repository.MasterTokenAdapter
import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator
import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.data.user.info.UserInfoApi
import com.zendetra.authy.data.user.info.repository.ConcreteUserInfoRepository
import com.zendetra.authy.data.user.info.repository.UserInfoRepository
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import com.zendetra.authy.domain.backup_password.usecase.BackupPasswordStrengthCalculatorUsecase
import com.zendetra.authy.domain.backup_password.usecase.ChangeBackupPasswordReminderUseCase
import com.zendetra.authy.domain.backup_password.usecase.ConcreteChangeBackupPasswordReminderUseCase
import com.zendetra.authy.domain.backup_password.usecase.ConcreteEnableBackupReminderUseCase
import com.zendetra.authy.domain.backup_password.usecase.EnableBackupReminderUseCase
import com.zendetra.authy.domain.device_invalidation.ConcreteDeviceInvalidationUseCase
import com.zendetra.authy.domain.device_invalidation.DeviceInvalidationUseCase
import com.zendetra.authy.domain.token.use_case.VerifyNewerCustomLogoUseCase
import com.zendetra.authy.domain.tokens.ConcreteDeleteTokensUseCase
import com.zendetra.authy.domain.tokens.ConcreteTokensCountUseCase
import com.zendetra.authy.domain.tokens.DeleteTokensUseCase
import com.zendetra.authy.domain.tokens.TokensCountUseCase
import com.zendetra.authy.domain.user.ConcreteUserViewPreferencesUseCase
import com.zendetra.authy.domain.user.UserViewPreferencesUseCase
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.LockStorageAdapter
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import com.zendetra.authy.models.tokens.TokenSelector
import com.zendetra.authy.models.tokens.TokensPositionStorage
import com.zendetra.authy.presentation.token.ConcreteEmailValidationReminderUseCase
import com.zendetra.authy.presentation.token.EmailValidationReminderUseCase
import com.zendetra.authy.storage.AnalyticsInfoStorage
import com.zendetra.authy.storage.ChangeBackupPasswordReminderStorage
import com.zendetra.authy.storage.DeletionDetailsStorage
import com.zendetra.authy.storage.DevicesStorage
import com.zendetra.authy.storage.EmailValidationReminderStorage
import com.zendetra.authy.storage.EnableBackupReminderStorage
import com.zendetra.authy.storage.UserInfoStorage
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager
import com.zendetra.data.time_corrector.CurrentTimeProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.twilio.verification.internal.storage.VerificationStorageManager

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import okhttp3.OkHttpClient

@Module
object TokensPresentationModule {

    /**
     * The user-info client is assembled by its own builder from the application Context and the
     * unqualified OkHttpClient binding, not from one of the Retrofit instances used for the other
     * APIs.
     */
    @Provides
    fun provideUserInfoApi(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient
    ): UserInfoApi {
        return UserInfoApi.Builder(context, okHttpClient).create()
    }

    @Provides
    fun provideUserInfoRepository(
        userInfoApi: UserInfoApi,
    ): UserInfoRepository {
        return ConcreteUserInfoRepository(userInfoApi)
    }

    @Provides
    fun provideEmailValidationReminderUseCase(
        userInfoRepository: UserInfoRepository,
        emailValidationReminderStorage: EmailValidationReminderStorage,
        userIdProvider: UserIdProvider,
        currentTimeProvider: CurrentTimeProvider,
        masterTokenAdapter: MasterTokenStorageCoordinator,
    ): EmailValidationReminderUseCase {
        // masterTokenId is read from the coordinator once, when this provider runs, and handed to
        // the use case; the use case never receives the coordinator itself.
        return ConcreteEmailValidationReminderUseCase(
            userInfoRepository,
            emailValidationReminderStorage,
            userIdProvider,
            currentTimeProvider,
            masterTokenAdapter.masterTokenId
        )
    }

    @Provides
    fun provideDeviceInvalidationUseCase(
        secretKeyManager: SecretKeyManager,
        passwordTimestampProvider: PasswordTimestampProvider,
        devicesStorage: DevicesStorage,
        userInfoStorage: UserInfoStorage,
        userIdProvider: UserIdProvider,
        tokenSelector: TokenSelector,
        deletionDetailsStorage: DeletionDetailsStorage,
        masterTokenAdapter: MasterTokenStorageCoordinator,
        backupManagerCoordinator: BackupManagerCoordinator,
        analyticsInfoStorage: AnalyticsInfoStorage,
        @ApplicationContext context: Context,
        deviceIdProvider: DeviceIdProvider,
        tokensPositionStorage: TokensPositionStorage
    ): DeviceInvalidationUseCase {
        // Arguments are positional and follow the constructor, not the parameter list above
        // (backupManagerCoordinator comes second here), so keep them in constructor order when
        // editing. The coordinator is cast down to MasterTokenAdapter because the constructor
        // needs that type, so the MasterTokenStorageCoordinator binding must supply a
        // MasterTokenAdapter or this provider throws ClassCastException.
        // VerificationStorageManager and LockStorageAdapter are built here from the application
        // Context, a new one on each call, instead of being injected.
        return ConcreteDeviceInvalidationUseCase(
            secretKeyManager,
            backupManagerCoordinator,
            userIdProvider,
            passwordTimestampProvider,
            devicesStorage,
            userInfoStorage,
            tokenSelector,
            deletionDetailsStorage,
            masterTokenAdapter as MasterTokenAdapter,
            analyticsInfoStorage,
            VerificationStorageManager(context),
            deviceIdProvider,
            LockStorageAdapter(context),
            tokensPositionStorage
        )
    }

    /**
     * Deletion and counting (next provider) both work on the token collection bound under
     * StorageCoordinatorQualifier; deletion also takes the OneTouchAccountCollection.
     */
    @Provides
    fun provideDeleteTokenUseCase(
        oneTouchAccountCollection: OneTouchAccountCollection,
        @StorageCoordinatorQualifier storageCoordinator: TokensCollectionAdapter
    ): DeleteTokensUseCase {
        return ConcreteDeleteTokensUseCase(oneTouchAccountCollection, storageCoordinator)
    }

    @Provides
    fun provideTokensCountUseCase(
        @StorageCoordinatorQualifier storageCoordinator: TokensCollectionAdapter
    ): TokensCountUseCase {
        return ConcreteTokensCountUseCase(storageCoordinator)
    }

    /**
     * Play Core's factory builds the manager from the application Context; with no scope, each
     * injection site gets its own manager.
     */
    @Provides
    fun provideAppUpdateManager(
        @ApplicationContext context: Context
    ): AppUpdateManager {
        return AppUpdateManagerFactory.create(context)
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. The storage wraps that
     * SharedPreferences file, and provideEnableBackupReminderUseCase receives it only through this
     * binding.
     */
    @Provides
    fun provideEnableBackupReminderStorage(
        @ApplicationContext context: Context
    ): EnableBackupReminderStorage {
        val sharedPreferences = context.getSharedPreferences("com.zendetra.authy.enable_backup_reminder", 0)
        return EnableBackupReminderStorage(sharedPreferences)
    }

    @Provides
    fun provideEnableBackupReminderUseCase(
        enableBackupReminderStorage: EnableBackupReminderStorage,
        backupManagerCoordinator: BackupManagerCoordinator,
        currentTimeProvider: CurrentTimeProvider
    ): EnableBackupReminderUseCase {
        return ConcreteEnableBackupReminderUseCase(enableBackupReminderStorage, backupManagerCoordinator, currentTimeProvider)
    }

    /**
     * Uses its own preferences file, separate from the enable-backup reminder, so clearing one
     * reminder's state leaves the other untouched.
     */
    @Provides
    fun provideChangeBackupPasswordReminderStorage(
        @ApplicationContext context: Context
    ): ChangeBackupPasswordReminderStorage {
        val sharedPreferences = context.getSharedPreferences("com.zendetra.authy.change_backup_password_reminder", 0)
        return ChangeBackupPasswordReminderStorage(sharedPreferences)
    }

    @Provides
    fun provideChangeBackupPasswordUseCase(
        changeBackupPasswordReminderStorage: ChangeBackupPasswordReminderStorage,
        backupPasswordUsecase: BackupPasswordStrengthCalculatorUsecase,
        backupManagerCoordinator: BackupManagerCoordinator
    ): ChangeBackupPasswordReminderUseCase {
        return ConcreteChangeBackupPasswordReminderUseCase(
            changeBackupPasswordReminderStorage,
            backupPasswordUsecase,
            backupManagerCoordinator
        )
    }

    @Provides
    fun provideUserViewPreferencesUseCase(
        userPreferencesRepository: UserPreferencesRepositoryContract
    ): UserViewPreferencesUseCase {
        return ConcreteUserViewPreferencesUseCase(userPreferencesRepository)
    }

    /**
     * Built as a concrete class rather than behind an interface, so consumers inject
     * VerifyNewerCustomLogoUseCase directly.
     */
    @Provides
    fun provideVerifyNewerCustomLogoUseCase(
        configRepository: ConfigRepositoryContract,
        authenticatorTokenRepository: AuthenticatorTokenRepository
    ): VerifyNewerCustomLogoUseCase {
        return VerifyNewerCustomLogoUseCase(configRepository, authenticatorTokenRepository)
    }
}
