/*
 * Builds the SyncAuthenticatorTokensUseCase from ten collaborators: token, user and device
 * repositories, backup coordination, cryptography, a password timestamp source, analytics, remote
 * configuration, feature flags and master token storage. The constructor and create() only store
 * the ten providers, so nothing is resolved until get(). Each get() resolves all ten in argument
 * order and passes them to SyncModule through the static provide method, which null-checks the
 * result. No instance is cached, so every call repeats the lookups and the module call.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.device.repository.DeviceRepository;
import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator;
import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository;
import com.zendetra.authy.data.user.repository.UserRepository;
import com.zendetra.authy.domain.token.use_case.SyncAuthenticatorTokensUseCase;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.common.cryptography.Cryptography;
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_ProvideSyncAuthenticatorTokenUseCaseFactory implements Factory<SyncAuthenticatorTokensUseCase> {
  private final Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  private final Provider<Cryptography> cryptographyProvider;

  /**
   * This field lacks the usual Provider suffix, so its name matches the static method's
   * passwordTimestampProvider parameter. That parameter holds a resolved
   * PasswordTimestampProvider, not a javax.inject.Provider.
   */
  private final Provider<PasswordTimestampProvider> passwordTimestampProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  /**
   * The master token storage coordinator is resolved last in get(), after the other nine
   * dependencies.
   */
  private final Provider<MasterTokenStorageCoordinator> masterTokenStorageCoordinatorProvider;

  /**
   * All ten types differ, and Provider is invariant in its type argument. Passing providers in the
   * wrong order here or to create() therefore fails to compile instead of silently swapping
   * dependencies.
   */
  public SyncModule_ProvideSyncAuthenticatorTokenUseCaseFactory(
      Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<Cryptography> cryptographyProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<MasterTokenStorageCoordinator> masterTokenStorageCoordinatorProvider) {
    this.authenticatorTokenRepositoryProvider = authenticatorTokenRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.cryptographyProvider = cryptographyProvider;
    this.passwordTimestampProvider = passwordTimestampProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.masterTokenStorageCoordinatorProvider = masterTokenStorageCoordinatorProvider;
  }

  @Override
  public SyncAuthenticatorTokensUseCase get() {
    // Lookups run left to right, from the token repository to the master token storage
    // coordinator. If any provider throws, the later ones are not asked and no use case is built.
    return provideSyncAuthenticatorTokenUseCase(authenticatorTokenRepositoryProvider.get(), userRepositoryProvider.get(), deviceRepositoryProvider.get(), backupManagerCoordinatorProvider.get(), cryptographyProvider.get(), passwordTimestampProvider.get(), analyticsControllerProvider.get(), remoteConfigRepositoryProvider.get(), featureFlagUsecaseProvider.get(), masterTokenStorageCoordinatorProvider.get());
  }

  public static SyncModule_ProvideSyncAuthenticatorTokenUseCaseFactory create(
      Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<Cryptography> cryptographyProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<MasterTokenStorageCoordinator> masterTokenStorageCoordinatorProvider) {
    // create() simply passes through to the constructor and builds a new factory on every call,
    // unlike the shared holder in the no-argument RSA key storage factory.
    return new SyncModule_ProvideSyncAuthenticatorTokenUseCaseFactory(authenticatorTokenRepositoryProvider, userRepositoryProvider, deviceRepositoryProvider, backupManagerCoordinatorProvider, cryptographyProvider, passwordTimestampProvider, analyticsControllerProvider, remoteConfigRepositoryProvider, featureFlagUsecaseProvider, masterTokenStorageCoordinatorProvider);
  }

  public static SyncAuthenticatorTokensUseCase provideSyncAuthenticatorTokenUseCase(
      AuthenticatorTokenRepository authenticatorTokenRepository,
      UserRepository userRepository, DeviceRepository deviceRepository,
      BackupManagerCoordinator backupManagerCoordinator, Cryptography cryptography,
      PasswordTimestampProvider passwordTimestampProvider,
      AnalyticsController analyticsController, RemoteConfigRepository remoteConfigRepository,
      FeatureFlagUsecase featureFlagUsecase,
      MasterTokenStorageCoordinator masterTokenStorageCoordinator) {
    // Callers that already hold all ten objects can call this directly and skip the providers. A
    // null from SyncModule is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.provideSyncAuthenticatorTokenUseCase(authenticatorTokenRepository, userRepository, deviceRepository, backupManagerCoordinator, cryptography, passwordTimestampProvider, analyticsController, remoteConfigRepository, featureFlagUsecase, masterTokenStorageCoordinator));
  }
}
