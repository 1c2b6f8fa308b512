/*
 * Builds a SyncAuthyTokenUseCase by pulling eight collaborators from their providers and handing
 * them to SyncModule's provider method. The instance path (get) reads each provider at call time.
 * The static create and provideSyncAuthyTokenUseCase let callers either wrap providers or pass
 * ready objects directly. Both paths end in the same module call and the same null check, so a
 * null from the module surfaces as an exception here rather than later in sync code.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.data.device.repository.DeviceRepository;
import com.zendetra.authy.data.one_touch.repository.OneTouchCollectionAdapter;
import com.zendetra.authy.data.token.repository.AuthyTokenRepository;
import com.zendetra.authy.data.user.repository.UserRepository;
import com.zendetra.authy.domain.device.use_case.HealthCheckUseCase;
import com.zendetra.authy.domain.token.use_case.SyncAuthyTokenUseCase;
import com.zendetra.authy.domain.token.use_case.SyncOneTouchAccountsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_ProvideSyncAuthyTokenUseCaseFactory implements Factory<SyncAuthyTokenUseCase> {
  /**
   * Providers are stored rather than their values, so nothing is resolved when the factory is
   * built; each dependency is looked up only when get runs.
   */
  private final Provider<AuthyTokenRepository> authyTokenRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<HealthCheckUseCase> healthCheckUseCaseProvider;

  private final Provider<OneTouchCollectionAdapter> oneTouchCollectionAdapterProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<SyncOneTouchAccountsUseCase> syncOneTouchAccountsUseCaseProvider;

  public SyncModule_ProvideSyncAuthyTokenUseCaseFactory(
      Provider<AuthyTokenRepository> authyTokenRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<HealthCheckUseCase> healthCheckUseCaseProvider,
      Provider<OneTouchCollectionAdapter> oneTouchCollectionAdapterProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<SyncOneTouchAccountsUseCase> syncOneTouchAccountsUseCaseProvider) {
    // The constructor only stores references and does no null checks, so a null provider fails
    // only when get calls it.
    this.authyTokenRepositoryProvider = authyTokenRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.healthCheckUseCaseProvider = healthCheckUseCaseProvider;
    this.oneTouchCollectionAdapterProvider = oneTouchCollectionAdapterProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.syncOneTouchAccountsUseCaseProvider = syncOneTouchAccountsUseCaseProvider;
  }

  @Override
  public SyncAuthyTokenUseCase get() {
    // Java evaluates arguments left to right, so the providers are called in declaration order; if
    // one throws, the later ones are never asked. No result is kept, so every call to get goes
    // back through the module method.
    return provideSyncAuthyTokenUseCase(authyTokenRepositoryProvider.get(), deviceRepositoryProvider.get(), userRepositoryProvider.get(), lockManagerProvider.get(), healthCheckUseCaseProvider.get(), oneTouchCollectionAdapterProvider.get(), analyticsControllerProvider.get(), syncOneTouchAccountsUseCaseProvider.get());
  }

  public static SyncModule_ProvideSyncAuthyTokenUseCaseFactory create(
      Provider<AuthyTokenRepository> authyTokenRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<HealthCheckUseCase> healthCheckUseCaseProvider,
      Provider<OneTouchCollectionAdapter> oneTouchCollectionAdapterProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<SyncOneTouchAccountsUseCase> syncOneTouchAccountsUseCaseProvider) {
    // Same as calling the constructor, as a static entry point taking the same eight providers in
    // the same order.
    return new SyncModule_ProvideSyncAuthyTokenUseCaseFactory(authyTokenRepositoryProvider, deviceRepositoryProvider, userRepositoryProvider, lockManagerProvider, healthCheckUseCaseProvider, oneTouchCollectionAdapterProvider, analyticsControllerProvider, syncOneTouchAccountsUseCaseProvider);
  }

  public static SyncAuthyTokenUseCase provideSyncAuthyTokenUseCase(
      AuthyTokenRepository authyTokenRepository, DeviceRepository deviceRepository,
      UserRepository userRepository, LockManager lm, HealthCheckUseCase hcuc,
      OneTouchCollectionAdapter otca, AnalyticsController act,
      SyncOneTouchAccountsUseCase sotauc) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws a
    // NullPointerException when SyncModule returns null, so callers of this method never receive
    // null.
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.provideSyncAuthyTokenUseCase(authyTokenRepository, deviceRepository, userRepository, lm, hcuc, otca, act, sotauc));
  }
}
