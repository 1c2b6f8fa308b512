/*
 * Supplies ClearTokensMarkedAsNewCallbacks objects to the Dagger graph. Each get() resolves the
 * ClearTokensMarkedAsNewUseCase provider and hands the result to the callbacks constructor. No
 * instance is cached, so any sharing comes from the provider's scope.
 */
package com.zendetra.authy.activities.lifecycleCallbacks;

import com.zendetra.authy.domain.token.use_case.ClearTokensMarkedAsNewUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearTokensMarkedAsNewCallbacks_Factory implements Factory<ClearTokensMarkedAsNewCallbacks> {
  private final Provider<ClearTokensMarkedAsNewUseCase> clearTokensMarkedAsNewUseCaseProvider;

  public ClearTokensMarkedAsNewCallbacks_Factory(
      Provider<ClearTokensMarkedAsNewUseCase> clearTokensMarkedAsNewUseCaseProvider) {
    this.clearTokensMarkedAsNewUseCaseProvider = clearTokensMarkedAsNewUseCaseProvider;
  }

  @Override
  public ClearTokensMarkedAsNewCallbacks get() {
    // The use case is looked up again on each call rather than once at construction.
    return newInstance(clearTokensMarkedAsNewUseCaseProvider.get());
  }

  public static ClearTokensMarkedAsNewCallbacks_Factory create(
      Provider<ClearTokensMarkedAsNewUseCase> clearTokensMarkedAsNewUseCaseProvider) {
    return new ClearTokensMarkedAsNewCallbacks_Factory(clearTokensMarkedAsNewUseCaseProvider);
  }

  /**
   * Builds the callbacks from an already-resolved use case, so callers outside the provider path
   * get the same construction as get().
   */
  public static ClearTokensMarkedAsNewCallbacks newInstance(
      ClearTokensMarkedAsNewUseCase clearTokensMarkedAsNewUseCase) {
    return new ClearTokensMarkedAsNewCallbacks(clearTokensMarkedAsNewUseCase);
  }
}
