/*
 * Supplies DeviceRestorationUseCase through UserVerificationModule's
 * provideDeviceRestorationUseCase. get() draws a DeleteTokensUseCase, a TokensCountUseCase and an
 * AnalyticsController from the providers passed to create(). It forwards them to the static
 * method, which calls the module's shared INSTANCE. The factory stores only the providers, so each
 * get() asks the module again, and any reuse of the result comes from elsewhere.
 */
package com.zendetra.authy.presentation.user.verification.di;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.domain.device_invalidation.DeviceRestorationUseCase;
import com.zendetra.authy.domain.tokens.DeleteTokensUseCase;
import com.zendetra.authy.domain.tokens.TokensCountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserVerificationModule_ProvideDeviceRestorationUseCaseFactory implements Factory<DeviceRestorationUseCase> {
  private final Provider<DeleteTokensUseCase> deleteTokensUseCaseProvider;

  private final Provider<TokensCountUseCase> tokensCountUseCaseProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public UserVerificationModule_ProvideDeviceRestorationUseCaseFactory(
      Provider<DeleteTokensUseCase> deleteTokensUseCaseProvider,
      Provider<TokensCountUseCase> tokensCountUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.deleteTokensUseCaseProvider = deleteTokensUseCaseProvider;
    this.tokensCountUseCaseProvider = tokensCountUseCaseProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public DeviceRestorationUseCase get() {
    // Providers are called in the order the module method expects its arguments; the order of
    // these calls has to match the static method's parameter list.
    return provideDeviceRestorationUseCase(deleteTokensUseCaseProvider.get(), tokensCountUseCaseProvider.get(), analyticsControllerProvider.get());
  }

  public static UserVerificationModule_ProvideDeviceRestorationUseCaseFactory create(
      Provider<DeleteTokensUseCase> deleteTokensUseCaseProvider,
      Provider<TokensCountUseCase> tokensCountUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new UserVerificationModule_ProvideDeviceRestorationUseCaseFactory(deleteTokensUseCaseProvider, tokensCountUseCaseProvider, analyticsControllerProvider);
  }

  public static DeviceRestorationUseCase provideDeviceRestorationUseCase(
      DeleteTokensUseCase deleteTokensUseCase, TokensCountUseCase tokensCountUseCase,
      AnalyticsController analyticsController) {
    // A null return from the module is turned into a NullPointerException here rather than being
    // handed on to whatever depends on the use case.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideDeviceRestorationUseCase(deleteTokensUseCase, tokensCountUseCase, analyticsController));
  }
}
