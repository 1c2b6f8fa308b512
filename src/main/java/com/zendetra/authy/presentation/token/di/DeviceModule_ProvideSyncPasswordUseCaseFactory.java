/*
 * Supplies a SyncPasswordUseCase that DeviceModule builds from an authenticator token repository,
 * a user repository and an analytics controller. The three providers are stored untouched at
 * construction and resolved only when get() is called. get() then delegates to the static provide
 * method, which rejects a null result.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository;
import com.zendetra.authy.data.user.repository.UserRepository;
import com.zendetra.authy.domain.token.use_case.SyncPasswordUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideSyncPasswordUseCaseFactory implements Factory<SyncPasswordUseCase> {
  /**
   * Token data reaches the use case through this provider rather than a direct reference, so the
   * binding is resolved at get() time.
   */
  private final Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public DeviceModule_ProvideSyncPasswordUseCaseFactory(
      Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.authenticatorTokenRepositoryProvider = authenticatorTokenRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public SyncPasswordUseCase get() {
    // No result is kept between calls; each get() does fresh provider lookups and a new module
    // call.
    return provideSyncPasswordUseCase(authenticatorTokenRepositoryProvider.get(), userRepositoryProvider.get(), analyticsControllerProvider.get());
  }

  public static DeviceModule_ProvideSyncPasswordUseCaseFactory create(
      Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new DeviceModule_ProvideSyncPasswordUseCaseFactory(authenticatorTokenRepositoryProvider, userRepositoryProvider, analyticsControllerProvider);
  }

  public static SyncPasswordUseCase provideSyncPasswordUseCase(
      AuthenticatorTokenRepository authenticatorTokenRepository, UserRepository userRepository,
      AnalyticsController analyticsController) {
    // checkNotNullFromProvides makes a null module result fail with a NullPointerException, so
    // callers never see null.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideSyncPasswordUseCase(authenticatorTokenRepository, userRepository, analyticsController));
  }
}
