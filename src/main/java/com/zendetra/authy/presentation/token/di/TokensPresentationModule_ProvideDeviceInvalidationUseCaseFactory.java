/*
 * Wires the DeviceInvalidationUseCase from thirteen dependencies: key management, device and user
 * storage, token selection and ordering, deletion details, backup coordination, analytics storage,
 * a Context, and device and user id providers. get() resolves every provider in a fixed order and
 * passes the results to the static provide method, which calls TokensPresentationModule's INSTANCE
 * and checks the result for null. The fields, constructor, create, get() and the provide method
 * all use the same order, so adding or removing a dependency means changing all five together.
 */
package com.zendetra.authy.presentation.token.di;

import android.content.Context;

import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator;
import com.zendetra.authy.domain.device_invalidation.DeviceInvalidationUseCase;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.tokens.TokenSelector;
import com.zendetra.authy.models.tokens.TokensPositionStorage;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.storage.DeletionDetailsStorage;
import com.zendetra.authy.storage.DevicesStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensPresentationModule_ProvideDeviceInvalidationUseCaseFactory implements Factory<DeviceInvalidationUseCase> {
  /**
   * The providers are stored unresolved, and none is called until get() runs, so building this
   * factory does not build any of the thirteen dependencies.
   */
  private final Provider<SecretKeyManager> secretKeyManagerProvider;

  /**
   * passwordTimestampProvider, userIdProvider and deviceIdProvider have no extra Provider suffix
   * because their types already end in Provider. Each one is still a javax.inject.Provider that
   * wraps that type.
   */
  private final Provider<PasswordTimestampProvider> passwordTimestampProvider;

  private final Provider<DevicesStorage> devicesStorageProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<TokenSelector> tokenSelectorProvider;

  private final Provider<DeletionDetailsStorage> deletionDetailsStorageProvider;

  /**
   * Named masterTokenAdapterProvider but holds a MasterTokenStorageCoordinator provider; the same
   * name is used for the module argument.
   */
  private final Provider<MasterTokenStorageCoordinator> masterTokenAdapterProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  private final Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider;

  /**
   * The Context is resolved with the other dependencies on each get() call, eleventh in the order.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<TokensPositionStorage> tokensPositionStorageProvider;

  public TokensPresentationModule_ProvideDeviceInvalidationUseCaseFactory(
      Provider<SecretKeyManager> secretKeyManagerProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider,
      Provider<DevicesStorage> devicesStorageProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<TokenSelector> tokenSelectorProvider,
      Provider<DeletionDetailsStorage> deletionDetailsStorageProvider,
      Provider<MasterTokenStorageCoordinator> masterTokenAdapterProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<Context> contextProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<TokensPositionStorage> tokensPositionStorageProvider) {
    // Each provider is stored without a null check, so a null provider fails only when get() calls
    // it.
    this.secretKeyManagerProvider = secretKeyManagerProvider;
    this.passwordTimestampProvider = passwordTimestampProvider;
    this.devicesStorageProvider = devicesStorageProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
    this.userIdProvider = userIdProvider;
    this.tokenSelectorProvider = tokenSelectorProvider;
    this.deletionDetailsStorageProvider = deletionDetailsStorageProvider;
    this.masterTokenAdapterProvider = masterTokenAdapterProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.analyticsInfoStorageProvider = analyticsInfoStorageProvider;
    this.contextProvider = contextProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.tokensPositionStorageProvider = tokensPositionStorageProvider;
  }

  @Override
  public DeviceInvalidationUseCase get() {
    // All thirteen get() calls run in field order before the module method runs. The factory keeps
    // no instance, so a second call repeats the whole resolution and runs the module method again.
    return provideDeviceInvalidationUseCase(secretKeyManagerProvider.get(), passwordTimestampProvider.get(), devicesStorageProvider.get(), userInfoStorageProvider.get(), userIdProvider.get(), tokenSelectorProvider.get(), deletionDetailsStorageProvider.get(), masterTokenAdapterProvider.get(), backupManagerCoordinatorProvider.get(), analyticsInfoStorageProvider.get(), contextProvider.get(), deviceIdProvider.get(), tokensPositionStorageProvider.get());
  }

  /**
   * Only passes the providers to the constructor; it adds no checks or defaults.
   */
  public static TokensPresentationModule_ProvideDeviceInvalidationUseCaseFactory create(
      Provider<SecretKeyManager> secretKeyManagerProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider,
      Provider<DevicesStorage> devicesStorageProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<TokenSelector> tokenSelectorProvider,
      Provider<DeletionDetailsStorage> deletionDetailsStorageProvider,
      Provider<MasterTokenStorageCoordinator> masterTokenAdapterProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<Context> contextProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<TokensPositionStorage> tokensPositionStorageProvider) {
    return new TokensPresentationModule_ProvideDeviceInvalidationUseCaseFactory(secretKeyManagerProvider, passwordTimestampProvider, devicesStorageProvider, userInfoStorageProvider, userIdProvider, tokenSelectorProvider, deletionDetailsStorageProvider, masterTokenAdapterProvider, backupManagerCoordinatorProvider, analyticsInfoStorageProvider, contextProvider, deviceIdProvider, tokensPositionStorageProvider);
  }

  /**
   * For a caller that already holds every collaborator and wants the use case without going
   * through providers.
   */
  public static DeviceInvalidationUseCase provideDeviceInvalidationUseCase(
      SecretKeyManager secretKeyManager, PasswordTimestampProvider passwordTimestampProvider,
      DevicesStorage devicesStorage, UserInfoStorage userInfoStorage, UserIdProvider userIdProvider,
      TokenSelector tokenSelector, DeletionDetailsStorage deletionDetailsStorage,
      MasterTokenStorageCoordinator masterTokenAdapter,
      BackupManagerCoordinator backupManagerCoordinator,
      AnalyticsInfoStorage analyticsInfoStorage, Context context,
      DeviceIdProvider deviceIdProvider, TokensPositionStorage tokensPositionStorage) {
    // Passes all thirteen values to the module in the same order and throws a NullPointerException
    // if the module returns null.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideDeviceInvalidationUseCase(secretKeyManager, passwordTimestampProvider, devicesStorage, userInfoStorage, userIdProvider, tokenSelector, deletionDetailsStorage, masterTokenAdapter, backupManagerCoordinator, analyticsInfoStorage, context, deviceIdProvider, tokensPositionStorage));
  }
}
