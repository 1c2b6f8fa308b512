/*
 * Creates ConcreteAccessTokenProvider instances for Dagger, each given a GetAccessTokenUseCase
 * taken from the held provider.
 */
package com.zendetra.authy.models.analytics.authentication;

import com.zendetra.authy.domain.access_token.GetAccessTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConcreteAccessTokenProvider_Factory implements Factory<ConcreteAccessTokenProvider> {
  private final Provider<GetAccessTokenUseCase> getAccessTokenUseCaseProvider;

  public ConcreteAccessTokenProvider_Factory(
      Provider<GetAccessTokenUseCase> getAccessTokenUseCaseProvider) {
    this.getAccessTokenUseCaseProvider = getAccessTokenUseCaseProvider;
  }

  @Override
  public ConcreteAccessTokenProvider get() {
    // Unlike the Lazy-based factories, the use case is fetched eagerly, on every get(). Whether
    // instances share one use case depends on how that provider is scoped.
    return newInstance(getAccessTokenUseCaseProvider.get());
  }

  public static ConcreteAccessTokenProvider_Factory create(
      Provider<GetAccessTokenUseCase> getAccessTokenUseCaseProvider) {
    return new ConcreteAccessTokenProvider_Factory(getAccessTokenUseCaseProvider);
  }

  public static ConcreteAccessTokenProvider newInstance(
      GetAccessTokenUseCase getAccessTokenUseCase) {
    return new ConcreteAccessTokenProvider(getAccessTokenUseCase);
  }
}
